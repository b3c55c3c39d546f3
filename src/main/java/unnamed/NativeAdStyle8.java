package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 8: the plain native layout. */
public class NativeAdStyle8 extends BannerAdBase {
    public NativeAdStyle8(Context context, ViewGroup container) {
        super(context, container);
    }
}
