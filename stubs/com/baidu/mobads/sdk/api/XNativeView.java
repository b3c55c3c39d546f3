/* Stand-in for the Baidu ad SDK (com.baidu.mobads), an ad service: the view a feed ad's video plays in, here a plain placeholder. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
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
        TextView ad = new TextView(getContext());
        ad.setText(nativeItem != null ? nativeItem.getTitle() : "Ad");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(48);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(33, 97, 140));
        addView(ad, new LayoutParams(-1, -1));
    }
}
