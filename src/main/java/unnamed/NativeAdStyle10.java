package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 10: the plain native layout. */
public class NativeAdStyle10 extends BannerAdBase {
    public NativeAdStyle10(Context context, ViewGroup container) {
        super(context, container);
    }
}
