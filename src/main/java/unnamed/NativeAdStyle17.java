package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 17: the plain native layout. */
public class NativeAdStyle17 extends BannerAdBase {
    public NativeAdStyle17(Context context, ViewGroup container) {
        super(context, container);
    }
}
