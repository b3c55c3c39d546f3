package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 48: the plain native layout. */
public class NativeAdStyle48 extends BannerAdBase {
    public NativeAdStyle48(Context context, ViewGroup container) {
        super(context, container);
    }
}
