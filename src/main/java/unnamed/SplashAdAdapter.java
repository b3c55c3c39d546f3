/*
 * Wraps a single splash ad from the imported ad SDK behind the BiddingAdLoader contract. loadAd
 * builds request parameters sized to the screen, creates the SplashAd with a listener that
 * forwards SDK events to the shared listener, and starts loading. showAd later displays the ad in
 * the container's activity. When bidding succeeded, the cache-success callback reports the parsed
 * eCPM before announcing the load. destroy releases the SDK object, and loadAdObject reaches into
 * it by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAdAdapter extends BiddingAdLoader {
    /**
     * Assigned only in loadAd and null until then, so showAd and loadAdObject depend on loadAd
     * having run first.
     */
    private SplashAd splashAd;

    public SplashAdAdapter(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem item, AdCallback callback, AdContainer container, String adAppId) {
        super(context, request, item, callback, container, adAppId);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The null check covers destroy being called before any load happened.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public void loadAd() {
        // Width and height come from the current configuration in dp, not pixels, and three extra
        // key/value pairs are added on top of the base parameters.
        RequestParameters.Builder builder = buildRequestParameters()
            .setHeight(context.getResources().getConfiguration().screenHeightDp) //设备屏幕宽高（单位为dp）
            .setWidth(context.getResources().getConfiguration().screenWidthDp)
            .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            .addExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        splashAd = new SplashAd(context.getApplicationContext(), sdkVersion, builder.build(), new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
            }

            @Override
            public void onAdPresent() {
                AppLog.logInfo(TAG, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdPresent();
                }
            }

            @Override
            public void onAdDismissed() {
                AppLog.logInfo(TAG, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String arg0) {
                AppLog.logError(TAG, StringDecoder.decode("") + arg0);
                // The SDK's error text is reported through handleFailure first, and only then does
                // cleanupAfterFailure run.
                handleFailure(arg0);
                cleanupAfterFailure();
            }

            @Override
            public void onAdClick() {
                AppLog.logInfo(TAG, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onLpClosed() {
                AppLog.logInfo(TAG, StringDecoder.decode(""));
            }

            @Override
            public void onAdSkip() {
                AppLog.logInfo(TAG, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onAdExposed() {
                AppLog.logInfo(TAG, StringDecoder.decode(""));
            }

            @Override
            public void onAdCacheSuccess() {
                AppLog.logInfo(TAG, StringDecoder.decode(""));
                // The price is parsed from the SDK's eCPM level string and sent only for a
                // successful bid, and this happens before onAdLoaded, so the price is already
                // reported when listeners see the ad as loaded.
                if (isBidSuccess()) {
                    double ecpm = parsePrice(splashAd.getECPMLevel());
                    sendEcpm(ecpm);
                }
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdCacheFailed() {
            }
        });
        // The app sid from the global SDK config is set on the ad before load() is called.
        splashAd.setAppSid(AppSdk.getConfig().getAppSid());
        splashAd.load();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void showAd(Activity activity) {
        // The ad is shown in the container's activity, and the activity argument is ignored; if
        // the container has no activity, the failure goes to handleShowFailure and show is never
        // reached.
        if (adContainer.getActivity() == null) {
            String msg = StringDecoder.decode("");
            AppLog.logError(TAG, msg);
            handleShowFailure(msg);
            return;
        }
        splashAd.show(adContainer.getActivity());
    }

    @Override
    public Object getAdObject() {
        return splashAd;
    }

    @Override
    public Object loadAdObject() throws Throwable {
        Object obj = splashAd;
        // Follows two nested fields, named by decoded strings, starting from the SplashAd.
        // ReflectUtils throws when a field is absent, and that exception propagates through the
        // declared Throwable.
        obj = ReflectUtils.reflect(obj).field(StringDecoder.decode("")).get();
        obj = ReflectUtils.reflect(obj).field(StringDecoder.decode("")).get();
        return obj;
    }

}
