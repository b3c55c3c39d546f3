/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads), an ad service: a splash ad. A load is answered on the main thread
 * (no network): with an ad place id it is loaded and cached, without one it fails. Shown, it covers the activity with a
 * plain placeholder (the word "Ad" and a skip button); a click on the ad and a skip fire the listener's events.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SplashAd extends BiddingAd {
    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String appSid;
    private boolean loaded;
    private FrameLayout adView;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void load() {
        handler.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed("no ad place id");
                return;
            }
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(Activity activity) {
        if (!loaded || adView != null) {
            listener.onAdFailed("no ad loaded");
            return;
        }
        adView = new FrameLayout(activity);
        adView.setBackgroundColor(Color.rgb(33, 97, 140));
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(48);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(v -> listener.onAdClick());
        adView.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        TextView skip = new TextView(activity);
        skip.setText("Skip");
        skip.setTextColor(Color.BLACK);
        skip.setBackgroundColor(Color.rgb(255, 204, 0));
        skip.setPadding(24, 12, 24, 12);
        skip.setOnClickListener(v -> {
            listener.onAdSkip();
            close();
        });
        adView.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(adView, new FrameLayout.LayoutParams(-1, -1));
        listener.onAdPresent();
        listener.onAdExposed();
    }

    private void close() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
        listener.onAdDismissed();
    }

    public void destroy() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
        loaded = false;
    }
}
