package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 36: the plain native layout. */
public class NativeAdStyle36 extends BannerAdBase {
    public NativeAdStyle36(Context context, ViewGroup container) {
        super(context, container);
    }
}
