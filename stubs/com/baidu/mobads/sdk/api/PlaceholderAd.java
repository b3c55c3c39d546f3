/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads), an ad service: what its ads show here, a plain placeholder over
 * the activity (the word "Ad" on a solid colour, and one button in another colour) with no network behind it.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class PlaceholderAd {
    private FrameLayout view;

    /** The placeholder's face: the word "Ad" on a solid colour. */
    static TextView adView(Context context) {
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(48);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(33, 97, 140));
        return ad;
    }

    /** Covers the activity; a click on the ad runs onClick, the button removes the placeholder and runs onButton. */
    void show(Activity activity, String button, Runnable onClick, Runnable onButton) {
        view = new FrameLayout(activity);
        TextView ad = adView(activity);
        ad.setOnClickListener(v -> onClick.run());
        view.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        TextView action = new TextView(activity);
        action.setText(button);
        action.setTextColor(Color.BLACK);
        action.setBackgroundColor(Color.rgb(255, 204, 0));
        action.setPadding(24, 12, 24, 12);
        action.setOnClickListener(v -> {
            remove();
            onButton.run();
        });
        view.addView(action, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(-1, -1));
    }

    boolean isShowing() {
        return view != null;
    }

    void remove() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
