package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 19: the plain native layout. */
public class NativeAdStyle19 extends BannerAdBase {
    public NativeAdStyle19(Context context, ViewGroup container) {
        super(context, container);
    }
}
