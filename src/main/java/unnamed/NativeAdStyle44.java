package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 44: the plain native layout. */
public class NativeAdStyle44 extends BannerAdBase {
    public NativeAdStyle44(Context context, ViewGroup container) {
        super(context, container);
    }
}
