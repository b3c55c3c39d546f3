package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 1: the plain native layout. */
public class NativeAdStyle1 extends BannerAdBase {
    public NativeAdStyle1(Context context, ViewGroup container) {
        super(context, container);
    }
}
