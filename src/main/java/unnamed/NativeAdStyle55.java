package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 55: the plain native layout. */
public class NativeAdStyle55 extends BannerAdBase {
    public NativeAdStyle55(Context context, ViewGroup container) {
        super(context, container);
    }
}
