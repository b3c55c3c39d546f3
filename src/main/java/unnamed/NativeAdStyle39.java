package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 39: the plain native layout. */
public class NativeAdStyle39 extends BannerAdBase {
    public NativeAdStyle39(Context context, ViewGroup container) {
        super(context, container);
    }
}
