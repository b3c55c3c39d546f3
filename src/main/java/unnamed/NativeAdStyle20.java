package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 20: the plain native layout. */
public class NativeAdStyle20 extends BannerAdBase {
    public NativeAdStyle20(Context context, ViewGroup container) {
        super(context, container);
    }
}
