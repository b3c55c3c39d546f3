/*
 * Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), an ad service: what its ads show here, a plain
 * placeholder (the word "Ad" on a solid colour, and one button in another colour) with no network behind it.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class PlaceholderAd {

    /** The placeholder: a click on the ad runs onClick, the button takes it off the screen and runs onButton. */
    static View view(Context context, String button, Runnable onClick, Runnable onButton) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(30, 90, 160));
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(48);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(v -> onClick.run());
        view.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        TextView action = new TextView(context);
        action.setText(button);
        action.setTextColor(Color.BLACK);
        action.setBackgroundColor(Color.rgb(255, 204, 0));
        action.setPadding(24, 12, 24, 12);
        action.setOnClickListener(v -> {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            onButton.run();
        });
        view.addView(action, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return view;
    }

    /** Covers the activity with the placeholder. */
    static void show(Activity activity, String button, Runnable onClick, Runnable onButton) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view(activity, button, onClick, onButton), new FrameLayout.LayoutParams(-1, -1));
    }

    /** Runs {@code shown} when the view is put on the screen. */
    static void onShown(View view, Runnable shown) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                shown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
