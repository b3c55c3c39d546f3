package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 43: the plain native layout. */
public class NativeAdStyle43 extends BannerAdBase {
    public NativeAdStyle43(Context context, ViewGroup container) {
        super(context, container);
    }
}
