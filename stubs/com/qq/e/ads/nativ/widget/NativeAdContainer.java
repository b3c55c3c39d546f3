/* Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service: the layout a native ad's views must sit in. */
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
