package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 6: the plain native layout. */
public class NativeAdStyle6 extends BannerAdBase {
    public NativeAdStyle6(Context context, ViewGroup container) {
        super(context, container);
    }
}
