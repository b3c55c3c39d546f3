/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads), an ad service: a splash ad. A load is answered on the main thread
 * (no network): with an ad place id it is loaded and cached, without one it fails. Shown, it covers the activity with its
 * placeholder (PlaceholderAd, with a skip button); a click on the ad and a skip fire the listener's events.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class SplashAd extends BiddingAd {
    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String appSid;
    private boolean loaded;
    private final PlaceholderAd placeholder = new PlaceholderAd();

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
        if (!loaded || placeholder.isShowing()) {
            listener.onAdFailed("no ad loaded");
            return;
        }
        placeholder.show(activity, "Skip", listener::onAdClick, () -> {
            listener.onAdSkip();
            listener.onAdDismissed();
        });
        listener.onAdPresent();
        listener.onAdExposed();
    }

    public void destroy() {
        placeholder.remove();
        loaded = false;
    }
}
