/*
 * Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service: a loaded express feed ad, a view. Rendered, it
 * holds a plain placeholder (the word "Ad" on a solid colour, a "Close" button in another colour); on the screen it
 * reports its exposure, and its click and close fire the listener. Win and loss notices are kept, not sent.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private int winPrice = -1;
    private int lossPrice = -1;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return -1;
            }

            @Override
            public String getECPMLevel() {
                return "";
            }
        };
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason, String winner) {
        lossPrice = price;
    }

    public void render() {
        removeAllViews();
        TextView ad = LiteAbstractAD.placeholderView(getContext());
        ad.setTextSize(32);
        ad.setOnClickListener(v -> listener.onADClicked(this));
        addView(ad, new LayoutParams(-1, 240));
        TextView close = LiteAbstractAD.buttonView(getContext(), "Close");
        close.setOnClickListener(v -> listener.onADClosed(this));
        addView(close, new LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        listener.onRenderSuccess(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure(this);
    }

    public void destroy() {
        removeAllViews();
    }
}
