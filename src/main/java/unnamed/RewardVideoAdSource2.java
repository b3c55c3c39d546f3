/*
 * Wraps a Baidu reward-video ad for one position as a bidding ad source, relaying the SDK's
 * lifecycle callbacks to the inherited listener. loadAd must run first: it creates the ad,
 * configures it and starts the request, and showAd, getAdObject and loadAdObject all use the
 * rewardVideoAd it assigns. The listener hears onAdLoaded from onVideoDownloadSuccess, after the
 * price may be reported, not from the SDK's own onAdLoaded. Both failure callbacks store an error
 * message and then call destroyAdAfterFail.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class RewardVideoAdSource2 extends BiddingAdLoader {
    /**
     * Null until loadAd runs, so calling showAd earlier throws a NullPointerException.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoAdSource2(Context context, AdRequest2 adRequest,
                              PositionConfigBean.PositionConfigItem configItem,
                              AdCallback adCallback, AdContainer adContainer, String appId) {
        super(context, adRequest, configItem, adCallback, adContainer, appId);
    }

    @Override
    public void loadAd() {
        this.rewardVideoAd = new RewardVideoAd(context, posId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                AppLog.logInfo(TAG, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                AppLog.logInfo(TAG, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float v) {
                AppLog.logInfo(TAG, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String s) {
                // The SDK's failure text is logged and also kept as the error message before
                // cleanup.
                AppLog.logError(TAG, StringDecoder.decode("") + s);
                setErrorMessage(s);
                destroyAdAfterFail();
            }

            @Override
            public void onAdSkip(float skipPlayProgress) {
                AppLog.logInfo(TAG, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void playCompletion() {
                AppLog.logInfo(TAG, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdComplete();
                }
            }

            @Override
            public void onRewardVerify(boolean b) {
            }

            @Override
            public void onAdLoaded() {
                AppLog.logInfo(TAG, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLog.logInfo(TAG, StringDecoder.decode(""));
                // The ECPM level is read from the ad, parsed to a double and reported before the
                // listener learns the ad is loaded.
                if (shouldReportEcpm()) {
                    double ecpm = parsePrice(rewardVideoAd.getECPMLevel());
                    reportEcpm(ecpm);
                }

                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // No reason comes from the SDK here, so a fixed message is stored as the error
                // instead.
                AppLog.logError(TAG, StringDecoder.decode(""));
                setErrorMessage(StringDecoder.decode(""));
                destroyAdAfterFail();
            }
        }, false);
        // Configuration must be set before load() is called.
        rewardVideoAd.setAppSid(AppSdk.getConfig().getAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(getUserId());
        rewardVideoAd.setExtraInfo(buildExtraInfo(true));
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        rewardVideoAd.load();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    public void showAd(Activity activity) {
        rewardVideoAd.show();
    }

    @Override
    public Object getAdObject() {
        return rewardVideoAd;
    }

    // Reads the inner ad object through two levels of reflected fields.
    @Override
    public Object loadAdObject() throws Throwable {
        // Any failure to find or read either field propagates to the caller through the throws
        // clause.
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
    }

    @Override
    public boolean isAdReady() {
        // Readiness comes entirely from the inherited check, not from the SDK ad's own state.
        return super.isAdReady();
    }

}
