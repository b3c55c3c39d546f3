package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 3: the plain native layout. */
public class NativeAdStyle3 extends BannerAdBase {
    public NativeAdStyle3(Context context, ViewGroup container) {
        super(context, container);
    }
}
