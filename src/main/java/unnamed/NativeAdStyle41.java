package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 41: the plain native layout. */
public class NativeAdStyle41 extends BannerAdBase {
    public NativeAdStyle41(Context context, ViewGroup container) {
        super(context, container);
    }
}
