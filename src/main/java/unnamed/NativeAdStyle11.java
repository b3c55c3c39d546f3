package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 11: the plain native layout. */
public class NativeAdStyle11 extends BannerAdBase {
    public NativeAdStyle11(Context context, ViewGroup container) {
        super(context, container);
    }
}
