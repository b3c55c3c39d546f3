package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 49: the plain native layout. */
public class NativeAdStyle49 extends BannerAdBase {
    public NativeAdStyle49(Context context, ViewGroup container) {
        super(context, container);
    }
}
