package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 23: the plain native layout, its title in {@code titleLines} lines. */
public class NativeAdStyle23 extends BannerAdBase {
    public NativeAdStyle23(Context context, ViewGroup container, int titleLines) {
        super(context, container);
        setMaxLines(titleLines);
    }
}
