package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 45: the plain native layout. */
public class NativeAdStyle45 extends BannerAdBase {
    public NativeAdStyle45(Context context, ViewGroup container) {
        super(context, container);
    }
}
