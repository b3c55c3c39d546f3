package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 14: the plain native layout. */
public class NativeAdStyle14 extends BannerAdBase {
    public NativeAdStyle14(Context context, ViewGroup container) {
        super(context, container);
    }
}
