package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 35: the plain native layout. */
public class NativeAdStyle35 extends BannerAdBase {
    public NativeAdStyle35(Context context, ViewGroup container) {
        super(context, container);
    }
}
