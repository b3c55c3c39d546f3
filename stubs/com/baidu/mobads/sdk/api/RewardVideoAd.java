/* Stand-in for the Baidu ad SDK (com.baidu.mobads), an ad service: a reward video ad (VideoAd); on close the reward is verified. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends VideoAd {
    private final RewardVideoAdListener listener;
    private int downloadPolicy;
    private String userId;
    private String extraInfo;

    public interface RewardVideoAdListener extends VideoAd.Listener {
        void onRewardVerify(boolean rewarded);
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(context, adPlaceId, listener);
        this.listener = listener;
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

    @Override
    void finished() {
        listener.playCompletion();
        listener.onRewardVerify(true);
        listener.onAdClose(1f);
    }
}
