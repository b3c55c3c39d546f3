package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 46: the plain native layout. */
public class NativeAdStyle46 extends BannerAdBase {
    public NativeAdStyle46(Context context, ViewGroup container) {
        super(context, container);
    }
}
