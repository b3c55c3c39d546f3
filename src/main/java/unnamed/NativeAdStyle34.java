package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 34: the plain native layout. */
public class NativeAdStyle34 extends BannerAdBase {
    public NativeAdStyle34(Context context, ViewGroup container) {
        super(context, container);
    }
}
