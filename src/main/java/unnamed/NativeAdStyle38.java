package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 38: the plain native layout. */
public class NativeAdStyle38 extends BannerAdBase {
    public NativeAdStyle38(Context context, ViewGroup container) {
        super(context, container);
    }
}
