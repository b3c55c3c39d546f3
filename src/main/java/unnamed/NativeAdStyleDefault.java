package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** The native ad style of a style id the factory does not know: the plain native layout. */
public class NativeAdStyleDefault extends BannerAdBase {
    public NativeAdStyleDefault(Context context, ViewGroup container) {
        super(context, container);
    }
}
