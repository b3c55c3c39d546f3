package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 4: the plain native layout. */
public class NativeAdStyle4 extends BannerAdBase {
    public NativeAdStyle4(Context context, ViewGroup container) {
        super(context, container);
    }
}
