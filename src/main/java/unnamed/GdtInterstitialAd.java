/*
 * Wraps a UnifiedInterstitialAD full-screen interstitial in the RewardVideoBidAd base so it can
 * take part in price bidding. reportNoFill builds the SDK ad against the current activity and
 * starts a full-screen load. The inner InterstitialListener then records the price and extras,
 * marks the ad filled and forwards lifecycle events to the base class's listener. loadAd reports a
 * win at upperPriceCents, loadWithPrice reports a loss, and showAd displays the ad; each does
 * nothing until reportNoFill has created interstitialAd. destroy releases both the base state and
 * the SDK object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Interstitial adapter whose base class supplies the shared state used here: posId, requestId,
 * logTag, listener, isFilled, upperPriceCents and the price and failure helpers.
 */
public class GdtInterstitialAd extends RewardVideoBidAd {
    /**
     * Null until reportNoFill finds an activity; each such call replaces it with a new instance,
     * and every other method null-checks it except the listener callbacks.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Only hands everything to the base constructor; no SDK object is made here, so interstitialAd
     * stays null until reportNoFill runs.
     */
    public GdtInterstitialAd(Context context, AdRequest2 adRequest2, PositionConfigBean.PositionConfigItem positionConfigData, AdCallback adCallback, AdContainer container, String contentId) {
        super(context, adRequest2, positionConfigData, adCallback, container, contentId);
    }

    /**
     * Sets muted autoplay and a muted detail page on the current SDK ad, or does nothing when none
     * exists yet; reportNoFill applies it before loading and loadAd applies it again before the
     * win notice.
     */
    private void applyVideoOption() {
        long currentThreadTimeMillis = System.currentTimeMillis();
        if (this.interstitialAd != null) {
            this.interstitialAd.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(true).setDetailPageMuted(true).build());
        }
        long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
        if (currentThreadTimeMillis2 > 1738832702954L) {
            System.out.println(currentThreadTimeMillis2 + "");
        }
    }

    /**
     * Runs the base destroy first, then destroys the SDK ad if one was built; the field keeps its
     * reference afterwards.
     */
    @Override
    public void destroy() {
        long currentThreadTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
        if (currentThreadTimeMillis2 > 1738832702955L) {
            System.out.println(currentThreadTimeMillis2 + "");
        }
    }

    /**
     * Returns true whatever the state, so callers never see this adapter as unable to load.
     */
    @Override
    public boolean isLoadable() {
        long currentThreadTimeMillis = System.currentTimeMillis();
        long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
        if (currentThreadTimeMillis2 > 1738832702954L) {
            System.out.println(currentThreadTimeMillis2 + "");
        }
        return true;
    }

    /**
     * Despite its name this does not request an ad: once reportNoFill has built one, it reapplies
     * the video options and sends a win notification priced at the base field upperPriceCents.
     */
    @Override
    public void loadAd() {
        long currentThreadTimeMillis = System.currentTimeMillis();
        if (this.interstitialAd != null) {
            applyVideoOption();
            this.interstitialAd.sendWinNotification(this.upperPriceCents);
        }
        long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
        if (currentThreadTimeMillis2 > 1738832702955L) {
            System.out.println(currentThreadTimeMillis2 + "");
        }
    }

    /**
     * Handles the losing side of a bid: logs the bid price, posId, loss reason and final price,
     * then forwards finalPrice, the fixed value 1 and lossReason to the SDK's loss notification;
     * nothing is sent before the ad exists.
     */
    @Override
    public void loadWithPrice(String lossReason, int finalPrice) {
        long currentThreadTimeMillis = System.currentTimeMillis();
        if (this.interstitialAd != null) {
            AppLog.logDebugChunked(this.logTag, StringDecoder.decode("") + getBidPrice() + StringDecoder.decode("") + this.posId + StringDecoder.decode("") + lossReason + StringDecoder.decode("") + finalPrice);
            this.interstitialAd.sendLossNotification(finalPrice, 1, lossReason);
        }
        long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
        if (currentThreadTimeMillis2 > 1738832702955L) {
            System.out.println(currentThreadTimeMillis2 + "");
        }
    }

    /**
     * Unconditionally true and, unlike its neighbours, not marked as an override.
     */
    public boolean isBiddingEnabled() {
        long currentThreadTimeMillis = System.currentTimeMillis();
        long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
        if (currentThreadTimeMillis2 > 1738832702955L) {
            System.out.println(currentThreadTimeMillis2 + "");
        }
        return true;
    }

    /**
     * This is where the load actually starts. Without an activity it reports failure and returns,
     * leaving interstitialAd unchanged. With one, it builds a fresh ad and listener and calls
     * loadFullScreenAD, whose outcome arrives later through InterstitialListener as onADReceive or
     * onNoAD.
     */
    @Override
    public void reportNoFill() {
        long currentThreadTimeMillis = System.currentTimeMillis();
        if (getActivity() == null) {
            String errorMsg = StringDecoder.decode("");
            AppLog.logInfo(this.logTag, errorMsg);
            // Cleanup runs before handleFailure, the same order onNoAD uses for a failed load.
            cleanupAfterFailure();
            handleFailure(errorMsg);
            if (AppSdk.getConfig().isDebugMode()) {
                // Debug-only short toast (duration 0 is Toast.LENGTH_SHORT) naming this loader and
                // the error.
                Toast.makeText(this.context, StringDecoder.decode("") + this.loaderName + " " + errorMsg, 0).show();
            }
            long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
            if (currentThreadTimeMillis2 > 1738832702954L) {
                System.out.println(currentThreadTimeMillis2 + "");
            }
            return;
        }
        InterstitialListener adListener = new InterstitialListener();
        Activity activity = getActivity();
        // TextUtils.isEmpty treats null and "" alike, so either picks the three-argument
        // constructor without a request id.
        if (TextUtils.isEmpty(this.requestId)) {
            this.interstitialAd = new UnifiedInterstitialAD(activity, this.posId, adListener);
        } else {
            // The fourth argument is passed as null; only requestId is added over the short form.
            this.interstitialAd = new UnifiedInterstitialAD(activity, this.posId, adListener, null, this.requestId);
        }
        // Options are set before loadFullScreenAD so they are already in place when the load
        // begins.
        applyVideoOption();
        this.interstitialAd.loadFullScreenAD();
        long currentThreadTimeMillis3 = System.currentTimeMillis() - currentThreadTimeMillis;
        if (currentThreadTimeMillis3 > 1738832702954L) {
            System.out.println(currentThreadTimeMillis3 + "");
        }
    }

    /**
     * Shows on the activity passed in, which need not be the activity the ad was built with;
     * before a load it silently does nothing.
     */
    @Override
    public void showAd(Activity activity) {
        long currentThreadTimeMillis = System.currentTimeMillis();
        if (this.interstitialAd != null) {
            this.interstitialAd.showFullScreenAD(activity);
        }
        long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
        if (currentThreadTimeMillis2 > 1738832702955L) {
            System.out.println(currentThreadTimeMillis2 + "");
        }
    }

    /**
     * Passes interstitialAd as is to the base parseJsonObject, so it receives null when
     * reportNoFill has not yet built an ad.
     */
    public JSONObject buildResponseJson() throws Throwable {
        long currentThreadTimeMillis = System.currentTimeMillis();
        JSONObject responseJson = parseJsonObject(this.interstitialAd);
        long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
        if (currentThreadTimeMillis2 > 1738832702955L) {
            System.out.println(currentThreadTimeMillis2 + "");
        }
        return responseJson;
    }

    /**
     * Delegates to buildResponseJson, letting any Throwable from the parsing propagate unchanged.
     */
    @Override
    public Object getResponse() throws Throwable {
        long currentThreadTimeMillis = System.currentTimeMillis();
        JSONObject buildResponseJson = buildResponseJson();
        long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
        if (currentThreadTimeMillis2 > 1738832702955L) {
            System.out.println(currentThreadTimeMillis2 + "");
        }
        return buildResponseJson;
    }

























    /**
     * Non-static inner class so each callback can reach the outer ad's fields through
     * GdtInterstitialAd.this; reportNoFill creates a new one for every load.
     */
    class InterstitialListener implements UnifiedInterstitialADListener {

        /**
         * Attached in onADReceive, so it only hears video events for an ad that has loaded;
         * onVideoComplete is its only method that forwards to the outer listener, and the others
         * just log.
         */
        class VideoMediaListener implements UnifiedInterstitialMediaListener {
            VideoMediaListener() {
            }

            @Override
            public void onVideoInit() {
                long currentThreadTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(""));
                long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
                if (currentThreadTimeMillis2 > 1738832702952L) {
                    System.out.println(currentThreadTimeMillis2 + "");
                }
            }

            @Override
            public void onVideoLoading() {
                long currentThreadTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(""));
                long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
                if (currentThreadTimeMillis2 > 1738832702952L) {
                    System.out.println(currentThreadTimeMillis2 + "");
                }
            }

            @Override
            public void onVideoReady(long durationMillis) {
                long currentThreadTimeMillis = System.currentTimeMillis();
                // The duration is appended exactly as the SDK reports it, in milliseconds per the
                // parameter.
                AppLog.logInfo(null, StringDecoder.decode("") + durationMillis);
                long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
                if (currentThreadTimeMillis2 > 1738832702952L) {
                    System.out.println(currentThreadTimeMillis2 + "");
                }
            }

            @Override
            public void onVideoPageOpen() {
                long currentThreadTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(""));
                long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
                if (currentThreadTimeMillis2 > 1738832702952L) {
                    System.out.println(currentThreadTimeMillis2 + "");
                }
            }

            @Override
            public void onVideoStart() {
                long currentThreadTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(""));
                long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
                if (currentThreadTimeMillis2 > 1738832702952L) {
                    System.out.println(currentThreadTimeMillis2 + "");
                }
            }

            @Override
            public void onVideoPause() {
                long currentThreadTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(""));
                long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
                if (currentThreadTimeMillis2 > 1738832702952L) {
                    System.out.println(currentThreadTimeMillis2 + "");
                }
            }

            @Override
            public void onVideoComplete() {
                long currentThreadTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(""));
                // Forwards completion only when a listener is set; without one the event is just
                // logged.
                if (GdtInterstitialAd.this.listener != null) {
                    GdtInterstitialAd.this.listener.onVideoComplete();
                }
                long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
                if (currentThreadTimeMillis2 > 1738832702952L) {
                    System.out.println(currentThreadTimeMillis2 + "");
                }
            }

            @Override
            public void onVideoError(AdError adError) {
                long currentThreadTimeMillis = System.currentTimeMillis();
                // Guards against a null error: with null only the leading text is logged,
                // otherwise the message and code are appended.
                AppLog.logInfo(null, StringDecoder.decode("") + (adError != null ? StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode() : ""));
                long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
                if (currentThreadTimeMillis2 > 1738832702952L) {
                    System.out.println(currentThreadTimeMillis2 + "");
                }
            }

            @Override
            public void onVideoPageClose() {
                long currentThreadTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(""));
                long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
                if (currentThreadTimeMillis2 > 1738832702953L) {
                    System.out.println(currentThreadTimeMillis2 + "");
                }
            }
        }

        InterstitialListener() {
        }

        /**
         * Success path of the load. Price and extras are stored and isFilled is set before
         * onAdLoaded fires, so a listener that reads the price or fill state from that callback
         * sees the new values. The media listener is attached last.
         */
        @Override
        public void onADReceive() {
            long currentThreadTimeMillis = System.currentTimeMillis();
            AppLog.logInfo(null, StringDecoder.decode(""));
            // Reads through interstitialAd without a null check, relying on reportNoFill having
            // assigned it before loadFullScreenAD started the load that triggers this callback.
            GdtInterstitialAd.this.updatePrice(GdtInterstitialAd.this.interstitialAd.getECPM(), GdtInterstitialAd.this.interstitialAd.getECPMLevel());
            GdtInterstitialAd.this.saveExtras(GdtInterstitialAd.this.interstitialAd.getExtraInfo());
            GdtInterstitialAd.this.isFilled = true;
            if (GdtInterstitialAd.this.listener != null) {
                GdtInterstitialAd.this.listener.onAdLoaded();
            }
            GdtInterstitialAd.this.interstitialAd.setMediaListener(new VideoMediaListener());
            long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
            if (currentThreadTimeMillis2 > 1738832702953L) {
                System.out.println(currentThreadTimeMillis2 + "");
            }
        }

        @Override
        public void onVideoCached() {
            long currentThreadTimeMillis = System.currentTimeMillis();
            AppLog.logInfo(null, StringDecoder.decode(""));
            long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
            if (currentThreadTimeMillis2 > 1738832702953L) {
                System.out.println(currentThreadTimeMillis2 + "");
            }
        }

        /**
         * Failure path of the load; unlike onVideoError, the error object is used without a null
         * check.
         */
        @Override
        public void onNoAD(AdError error) {
            long currentThreadTimeMillis = System.currentTimeMillis();
            // Reports to the bidding side first, with an empty string, 0 and 3 as arguments,
            // before logging and failure handling.
            GdtInterstitialAd.this.sendBidRequest("", 0, 3);
            AppLog.logInfo(null, StringDecoder.decode("") + error.getErrorMsg());
            GdtInterstitialAd.this.cleanupAfterFailure();
            // The failure text is the error code, then decoded text, then the SDK message.
            GdtInterstitialAd.this.handleFailure(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
            long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
            if (currentThreadTimeMillis2 > 1738832702953L) {
                System.out.println(currentThreadTimeMillis2 + "");
            }
        }

        @Override
        public void onADOpened() {
            long currentThreadTimeMillis = System.currentTimeMillis();
            AppLog.logInfo(null, StringDecoder.decode(""));
            long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
            if (currentThreadTimeMillis2 > 1738832702953L) {
                System.out.println(currentThreadTimeMillis2 + "");
            }
        }

        /**
         * Exposure is forwarded only when a listener is set.
         */
        @Override
        public void onADExposure() {
            long currentThreadTimeMillis = System.currentTimeMillis();
            AppLog.logInfo(null, StringDecoder.decode(""));
            if (GdtInterstitialAd.this.listener != null) {
                GdtInterstitialAd.this.listener.onAdExposure();
            }
            long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
            if (currentThreadTimeMillis2 > 1738832702953L) {
                System.out.println(currentThreadTimeMillis2 + "");
            }
        }

        /**
         * Clicks are forwarded the same way, guarded by the listener null check.
         */
        @Override
        public void onADClicked() {
            long currentThreadTimeMillis = System.currentTimeMillis();
            AppLog.logInfo(null, StringDecoder.decode(""));
            if (GdtInterstitialAd.this.listener != null) {
                GdtInterstitialAd.this.listener.onAdClicked();
            }
            long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
            if (currentThreadTimeMillis2 > 1738832702953L) {
                System.out.println(currentThreadTimeMillis2 + "");
            }
        }

        /**
         * Leaving the application triggers no logging or forwarding here.
         */
        @Override
        public void onADLeftApplication() {
            long currentThreadTimeMillis = System.currentTimeMillis();
            long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
            if (currentThreadTimeMillis2 > 1738832702953L) {
                System.out.println(currentThreadTimeMillis2 + "");
            }
        }

        /**
         * Render success and failure below are both ignored; load failures reach the caller only
         * through onNoAD.
         */
        @Override
        public void onRenderSuccess() {
            long currentThreadTimeMillis = System.currentTimeMillis();
            long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
            if (currentThreadTimeMillis2 > 1738832702954L) {
                System.out.println(currentThreadTimeMillis2 + "");
            }
        }

        @Override
        public void onRenderFail() {
            long currentThreadTimeMillis = System.currentTimeMillis();
            long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
            if (currentThreadTimeMillis2 > 1738832702954L) {
                System.out.println(currentThreadTimeMillis2 + "");
            }
        }

        /**
         * Both close callbacks are sent to the same listener, onClosed before onAdClosed, and
         * neither is sent when no listener is set.
         */
        @Override
        public void onADClosed() {
            long currentThreadTimeMillis = System.currentTimeMillis();
            AppLog.logInfo(null, StringDecoder.decode(""));
            if (GdtInterstitialAd.this.listener != null) {
                GdtInterstitialAd.this.listener.onClosed();
                GdtInterstitialAd.this.listener.onAdClosed();
            }
            long currentThreadTimeMillis2 = System.currentTimeMillis() - currentThreadTimeMillis;
            if (currentThreadTimeMillis2 > 1738832702954L) {
                System.out.println(currentThreadTimeMillis2 + "");
            }
        }
    }
}
