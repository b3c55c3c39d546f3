/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads), an ad service: an interstitial ad. A load is answered on the main
 * thread (no network): with an ad place id it is loaded, cached and its video downloaded, without one there is no ad.
 * Shown, it is the placeholder (PlaceholderAd) with a close button.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class ExpressInterstitialAd extends BiddingAd {
    private final String adPlaceId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlaceholderAd placeholder = new PlaceholderAd();
    private ExpressInterstitialListener listener;
    private String appSid;
    private RequestParameters parameters;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void load() {
        handler.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNoAd(-1, "no ad place id");
                return;
            }
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready && !placeholder.isShowing();
    }

    public void show(Activity activity) {
        if (!isReady()) {
            listener.onADExposureFailed();
            return;
        }
        ready = false;
        placeholder.show(activity, "Close", listener::onAdClick, listener::onAdClose);
        listener.onADExposed();
    }
}
