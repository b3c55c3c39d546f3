package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 18: the plain native layout. */
public class NativeAdStyle18 extends BannerAdBase {
    public NativeAdStyle18(Context context, ViewGroup container) {
        super(context, container);
    }
}
