package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** The text style of a style id the factory does not know: the plain native layout. */
public class NativeAdStyleFallback extends BannerAdBase {
    public NativeAdStyleFallback(Context context, ViewGroup container) {
        super(context, container);
    }
}
