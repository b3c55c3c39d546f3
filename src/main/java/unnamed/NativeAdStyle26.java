package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Native ad style 26: the plain native layout. */
public class NativeAdStyle26 extends BannerAdBase {
    public NativeAdStyle26(Context context, ViewGroup container) {
        super(context, container);
    }
}
