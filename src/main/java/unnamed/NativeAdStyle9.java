package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 9: the plain native layout. */
public class NativeAdStyle9 extends BannerAdBase {
    public NativeAdStyle9(Context context, ViewGroup container) {
        super(context, container);
    }
}
