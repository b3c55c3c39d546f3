/*
 * Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service: the base of its ads, with the price of a loaded ad,
 * the win and loss notices of a server-side bid (kept, not sent: there is no ad server here), and what the ads show
 * here: a plain placeholder (the word "Ad" on a solid colour, one button in another colour).
 */
package com.qq.e.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public abstract class LiteAbstractAD {
    protected int ecpm = -1;
    protected String ecpmLevel = "";
    private int winPrice = -1;
    private int lossPrice = -1;

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return ecpmLevel;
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

    /** The placeholder's face: the word "Ad" on a solid colour. */
    public static TextView placeholderView(Context context) {
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(48);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(33, 97, 140));
        return ad;
    }

    /** The placeholder's button: its word in black on another solid colour. */
    public static TextView buttonView(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.BLACK);
        button.setBackgroundColor(Color.rgb(255, 204, 0));
        button.setPadding(24, 12, 24, 12);
        return button;
    }

    /** Puts the placeholder over {@code parent}: a click on the ad runs onClick, the button takes it away and runs onButton. */
    protected static void showPlaceholder(ViewGroup parent, String button, Runnable onClick, Runnable onButton) {
        Context context = parent.getContext();
        FrameLayout view = new FrameLayout(context);
        TextView ad = placeholderView(context);
        ad.setOnClickListener(v -> onClick.run());
        view.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        TextView action = buttonView(context, button);
        action.setOnClickListener(v -> {
            parent.removeView(view);
            onButton.run();
        });
        view.addView(action, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        parent.addView(view, new FrameLayout.LayoutParams(-1, -1));
    }
}
