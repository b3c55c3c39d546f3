package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 50: the plain native layout. */
public class NativeAdStyle50 extends BannerAdBase {
    public NativeAdStyle50(Context context, ViewGroup container) {
        super(context, container);
    }
}
