package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 21: the plain native layout, its title in {@code titleLines} lines. */
public class NativeAdStyle21 extends BannerAdBase {
    public NativeAdStyle21(Context context, ViewGroup container, int titleLines) {
        super(context, container);
        setMaxLines(titleLines);
    }
}
