package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 40: the plain native layout. */
public class NativeAdStyle40 extends BannerAdBase {
    public NativeAdStyle40(Context context, ViewGroup container) {
        super(context, container);
    }
}
