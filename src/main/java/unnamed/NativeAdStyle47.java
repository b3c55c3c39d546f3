package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 47: the plain native layout. */
public class NativeAdStyle47 extends BannerAdBase {
    public NativeAdStyle47(Context context, ViewGroup container) {
        super(context, container);
    }
}
