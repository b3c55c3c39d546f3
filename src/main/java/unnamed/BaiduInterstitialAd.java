/*
 * Adapts the SDK's ExpressInterstitialAd to the BiddingAdLoader contract so that an interstitial
 * can be loaded, shown and inspected through the shared loader interface. loadAd builds the SDK
 * object, registers a listener that maps SDK events onto the AdCallback and the base-class failure
 * helpers, and then starts the request. showAd, getAdObject and loadAdObject all work on the `ad`
 * field that loadAd sets, so loadAd must run before them. The success path reports a bid price,
 * when bidding succeeded, before it signals that the ad has loaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class BaiduInterstitialAd extends BiddingAdLoader {
    /**
     * Null until loadAd runs, and replaced by a fresh SDK object on every loadAd call; showAd
     * guards against null, but getAdObject and loadAdObject do not.
     */
    private ExpressInterstitialAd ad;

    /**
     * Holds no state of its own beyond `ad`, so every argument goes straight to the base loader.
     */
    public BaiduInterstitialAd(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback listener, AdContainer container, String adapterClazz) {
        super(context, adRequest, positionConfigItem, listener, container, adapterClazz);
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        // Validity is decided entirely by the base class; this override adds only the elapsed-time
        // check around it.
        boolean retObj = super.isValid();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1738832707307L) {
            System.out.println(endTime + "");
        }
        return retObj;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // Uses the context and sdkVersion inherited from the base loader; any earlier instance is
        // dropped without being released here.
        ad = new ExpressInterstitialAd(context, sdkVersion);
        // The app sid is read from the global config on every load, so a config change takes
        // effect at the next loadAd call.
        ad.setAppSid(AppSdk.getConfig().getAppSid());
        // Each SDK event is turned into a log entry, an AdCallback call, a base-class failure
        // helper, or some mix of these; events with no matching callback are only logged.
        ad.setLoadListener(new ExpressInterstitialListener() {
            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                // The price is reported only after a won bid, and before onAdLoaded, so the
                // listener sees the ECPM already recorded; the SDK's ECPM level is turned into a
                // number by parsePrice.
                if (isBidSuccess()) {
                    reportEcpm(parsePrice(ad.getECPMLevel()));
                }
                // This is the only callback that calls onAdLoaded, so the caller learns of success
                // when the video download finishes, not from onADLoaded.
                if (listener != null) {
                    String tag = TAG;
                    String msg = StringDecoder.decode("");
                    AppLog.logInfo(tag, msg);
                    listener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1738832707306L) {
                    System.out.println(endTime + "");
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                // A failed video download is only logged; it neither calls finishFailed nor
                // notifies the listener, so the load stays open until the SDK sends another event.
                long startTime = System.currentTimeMillis();
        
                String tag = TAG;
                String msg = StringDecoder.decode("");
                AppLog.logInfo(tag, msg);
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1738832707306L) {
                    System.out.println(endTime + "");
                }
            }

            @Override
            public void onAdFailed(int errorCode, String message) {
                long startTime = System.currentTimeMillis();
        
                String tag = TAG;
                String msg = StringDecoder.decode("");
                AppLog.logInfo(tag, msg);
                // The error is recorded first and the load is closed second; onNoAd follows the
                // same two steps, so both failure events end the load in the same way.
                handleAdFailed(errorCode, message);
                finishFailed();
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1738832707306L) {
                    System.out.println(endTime + "");
                }
            }

            @Override
            public void onAdCacheSuccess() {
                // Cache success and cache failure are both log-only and change no loader state.
                long startTime = System.currentTimeMillis();
        
                String tag = TAG;
                String msg = StringDecoder.decode("");
                AppLog.logInfo(tag, msg);
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1738832707306L) {
                    System.out.println(endTime + "");
                }
            }

            @Override
            public void onAdCacheFailed() {
                long startTime = System.currentTimeMillis();
        
                String tag = TAG;
                String msg = StringDecoder.decode("");
                AppLog.logInfo(tag, msg);
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1738832707306L) {
                    System.out.println(endTime + "");
                }
            }

            @Override
            public void onADLoaded() {
                // Only logged, because the loaded notification is sent from
                // onVideoDownloadSuccess.
                long startTime = System.currentTimeMillis();
        
                String tag = TAG;
                String msg = StringDecoder.decode("");
                AppLog.logInfo(tag, msg);
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1738832707306L) {
                    System.out.println(endTime + "");
                }
            }

            @Override
            public void onADExposed() {
                long startTime = System.currentTimeMillis();
        
                String tag = TAG;
                String msg = StringDecoder.decode("");
                AppLog.logInfo(tag, msg);
                // Exposure is forwarded only when a listener is attached; otherwise the event is
                // just logged.
                if (listener != null) {
                    listener.onAdExposed();
                }
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1738832707306L) {
                    System.out.println(endTime + "");
                }
            }

            @Override
            public void onADExposureFailed() {
                long startTime = System.currentTimeMillis();
        
                // Uses the same -100 code that showAd sends when the ad is not ready, so the
                // caller cannot tell a failed exposure from a failed show by code alone.
                notifyError(-100, StringDecoder.decode(""));
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1738832707306L) {
                    System.out.println(endTime + "");
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
        
                String tag = TAG;
                String msg = StringDecoder.decode("");
                AppLog.logInfo(tag, msg);
                // Clicks and closes are passed straight to the listener with no state change in
                // this class.
                if (listener != null) {
                    listener.onAdClicked();
                }
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1738832707306L) {
                    System.out.println(endTime + "");
                }
            }

            @Override
            public void onAdClose() {
                long startTime = System.currentTimeMillis();
        
                String tag = TAG;
                String msg = StringDecoder.decode("");
                AppLog.logInfo(tag, msg);
                if (listener != null) {
                    listener.onAdClosed();
                }
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1738832707306L) {
                    System.out.println(endTime + "");
                }
            }

            @Override
            public void onLpClosed() {
                // Closing the landing page is only logged and is not passed to the listener.
                long startTime = System.currentTimeMillis();
        
                String tag = TAG;
                String msg = StringDecoder.decode("");
                AppLog.logInfo(tag, msg);
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1738832707306L) {
                    System.out.println(endTime + "");
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                long startTime = System.currentTimeMillis();
        
                // The SDK sends this when it has no fill; it is handled the same way as
                // onAdFailed.
                String tag = TAG;
                String msg = StringDecoder.decode("");
                AppLog.logInfo(tag, msg);
                handleAdFailed(errorCode, message);
                finishFailed();
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1738832707306L) {
                    System.out.println(endTime + "");
                }
            }
        });
        // The listener and parameters are set before load() so that they are in place when the
        // request starts.
        ad.setRequestParameters(buildRequestParameters().build());
        ad.load();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1738832707307L) {
            System.out.println(endTime + "");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always INTERACTION, whatever the position config holds.
        AdSourceType retObj = AdSourceType.INTERACTION;

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1738832707307L) {
            System.out.println(endTime + "");
        }
        return retObj;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Showing needs both a created ad and a ready state from the SDK; calling showAd before
        // loading finishes gives a -100 error through notifyError instead of throwing.
        if (ad != null && ad.isReady()) {
            ad.show(activity);
        } else {
            notifyError(-100, StringDecoder.decode(""));
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1738832707307L) {
            System.out.println(endTime + "");
        }
    }

    @Override
    public Object getAdObject() {
        long startTime = System.currentTimeMillis();
        // Returns the raw SDK object, which is null if loadAd has not run yet.
        Object retObj = ad;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1738832707307L) {
            System.out.println(endTime + "");
        }
        return retObj;
    }

    // Reads a nested object out of the SDK ad via two reflective field lookups.
    @Override
    public Object loadAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The first lookup reads a field from the SDK ad, and any failure in it, such as a missing
        // field, goes to the caller through the declared Throwable.
        Object adLoader = ReflectUtils.reflect(ad).field(StringDecoder.decode("")).get();
        // The second lookup runs on the object that the first one returned, and its value is what
        // this method returns.
        Object adBean = ReflectUtils.reflect(adLoader).field(StringDecoder.decode("")).get();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1738832707307L) {
            System.out.println(endTime + "");
        }
        return adBean;
    }
}
