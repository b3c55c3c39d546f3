package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.talratra.guang.pack.view.AdMarqueeView;

/** The native ad views' helpers: a view moved into an ad's container, a running-light border stopped. */
public final class AdMarqueeHelper {
    private AdMarqueeHelper() {
    }

    /** Takes {@code view} from the layout it stands in, so that it can go into another. */
    public static void prepareView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void stopMarquee(View marqueeView) {
        if (marqueeView instanceof AdMarqueeView) {
            ((AdMarqueeView) marqueeView).stop();
        }
    }
}
