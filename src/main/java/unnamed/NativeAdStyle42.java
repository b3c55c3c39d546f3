package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 42: the plain native layout. */
public class NativeAdStyle42 extends BannerAdBase {
    public NativeAdStyle42(Context context, ViewGroup container) {
        super(context, container);
    }
}
