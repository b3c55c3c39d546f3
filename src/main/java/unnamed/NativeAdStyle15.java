package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 15: the plain native layout. */
public class NativeAdStyle15 extends BannerAdBase {
    public NativeAdStyle15(Context context, ViewGroup container) {
        super(context, container);
    }
}
