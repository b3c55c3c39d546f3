package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 25: the plain native layout. */
public class NativeAdStyle25 extends BannerAdBase {
    public NativeAdStyle25(Context context, ViewGroup container) {
        super(context, container);
    }
}
