/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads), an ad service: a reward video ad. A load is answered on the main thread (no
 * network): with an ad place id it is loaded and its video downloaded, without one it fails. Shown over the activity
 * it was made with, it is the placeholder (PlaceholderAd) with a close button: closing plays it to its end, and on close the reward is verified.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RewardVideoAd extends BiddingAd {
    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlaceholderAd placeholder = new PlaceholderAd();
    private String appSid;
    private RequestParameters parameters;
    private int downloadPolicy;
    private String userId;
    private String extraInfo;
    private boolean ready;

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdFailed(String reason);

        void onAdShow();

        void onAdClick();

        void onAdSkip(float playScale);

        void playCompletion();

        void onRewardVerify(boolean rewarded);

        void onAdClose(float playScale);
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        this.downloadPolicy = policy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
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
        placeholder.show((Activity) context, "Close", listener::onAdClick, () -> {
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
        listener.onAdShow();
    }
}
