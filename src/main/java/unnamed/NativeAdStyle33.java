package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 33: the plain native layout. */
public class NativeAdStyle33 extends BannerAdBase {
    public NativeAdStyle33(Context context, ViewGroup container) {
        super(context, container);
    }
}
