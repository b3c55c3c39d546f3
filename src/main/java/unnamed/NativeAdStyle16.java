package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 16: the plain native layout. */
public class NativeAdStyle16 extends BannerAdBase {
    public NativeAdStyle16(Context context, ViewGroup container) {
        super(context, container);
    }
}
