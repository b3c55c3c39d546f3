/* Stand-in for the Baidu ad SDK (com.baidu.mobads), an ad service: the view a feed ad's video plays in, here a plain placeholder. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class XNativeView extends FrameLayout {
    private NativeResponse nativeItem;

    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int height) {
    }

    public void setNativeItem(NativeResponse item) {
        nativeItem = item;
    }

    public void render() {
        TextView ad = PlaceholderAd.adView(getContext());
        if (nativeItem != null) {
            ad.setText(nativeItem.getTitle());
        }
        addView(ad, new LayoutParams(-1, -1));
    }
}
