/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads), an ad service: what its video ads share. A load is answered on the
 * main thread (no network): with an ad place id the ad is loaded and its video downloaded, without one it fails.
 * Shown over the activity it was made with, it is the placeholder (PlaceholderAd) with a close button: closing plays
 * it to its end.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class VideoAd extends BiddingAd {
    private final Context context;
    private final String adPlaceId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlaceholderAd placeholder = new PlaceholderAd();
    private String appSid;
    private RequestParameters parameters;
    private final Listener listener;
    private boolean ready;

    /** The events of a video ad; each kind's listener adds its own. */
    public interface Listener {
        void onAdLoaded();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdFailed(String reason);

        void onAdShow();

        void onAdClick();

        void onAdSkip(float playScale);

        void playCompletion();

        void onAdClose(float playScale);
    }

    VideoAd(Context context, String adPlaceId, Listener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /** Played to its end and closed. */
    void finished() {
        listener.playCompletion();
        listener.onAdClose(1f);
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void load() {
        handler.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed("no ad place id");
                return;
            }
            ready = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        if (!ready || !(context instanceof Activity)) {
            listener.onAdFailed("no ad to show here");
            return;
        }
        ready = false;
        placeholder.show((Activity) context, "Close", listener::onAdClick, this::finished);
        listener.onAdShow();
    }
}
