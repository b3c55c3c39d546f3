package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 7: the plain native layout. */
public class NativeAdStyle7 extends BannerAdBase {
    public NativeAdStyle7(Context context, ViewGroup container) {
        super(context, container);
    }
}
