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

public abstract class VideoAd extends BiddingAd {
    private final Context context;
    private final String adPlaceId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlaceholderAd placeholder = new PlaceholderAd();
    private String appSid;
    private RequestParameters parameters;
    private boolean ready;

    VideoAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    abstract void loaded();

    abstract void failed(String reason);

    abstract void shown();

    abstract void clicked();

    /** Played to its end and closed. */
    abstract void finished();

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void load() {
        handler.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                failed("no ad place id");
                return;
            }
            ready = true;
            loaded();
        });
    }

    public void show() {
        if (!ready || !(context instanceof Activity)) {
            failed("no ad to show here");
            return;
        }
        ready = false;
        placeholder.show((Activity) context, "Close", this::clicked, this::finished);
        shown();
    }
}
