/*
 * Adapts the SDK's native unified ad to the inherited bidding flow. reportNoFill creates a
 * NativeUnifiedAD and asks for one ad. On success its listener stores the first result in adData,
 * takes the price from that ad's eCPM and saves its extras. It then builds a GdtNativeAdWrapper as
 * shower, sets isFilled and calls the listener's onAdLoaded. loadAd, loadWithPrice, fillStyleInfo,
 * onResume and destroy all read adData, so each does its SDK work only after a load has stored an
 * ad. The static accessors let the anonymous listener read and write fields of the outer instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.pack.view.style.NativeAdStyle29;

import java.util.List;

import org.json.JSONObject;

/**
 * Reuses RewardVideoBidAd's bid handling and overrides loading, win and loss notices, showing and
 * lifecycle hooks for a native ad.
 */
public class GdtNativeAd extends RewardVideoBidAd {


    /**
     * Holds the single ad kept from the last successful load and stays null until onADLoaded
     * stores one. Every reader checks it for null except toJsonObject, which passes it to
     * parseJsonObject as it is.
     */
    private NativeUnifiedADData adData;

    public GdtNativeAd(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem positionConfig, AdCallback callback, AdContainer container, String slotId) {
        super(context, request, positionConfig, callback, container, slotId);
    }

    /**
     * Returns true in every case.
     */
    @Override
    public boolean isLoadable() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702971L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return true;
    }

    /**
     * Returns true in every case.
     */
    @Override
    public boolean hasActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702971L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return true;
    }

    /**
     * A NativeAdStyle29 listener gets its app info filled in before the base class wraps it. Any
     * other listener goes straight to the base wrapper. The info is copied only if an ad is
     * already loaded.
     */
    @Override
    public AdLoaderListener wrapLoaderListener(AdLoaderListener adLoaderListener) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adLoaderListener instanceof NativeAdStyle29) {
            fillStyleInfo((NativeAdStyle29) adLoaderListener);
        }
        AdLoaderListener adLoaderListener2 = super.wrapLoaderListener(adLoaderListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702972L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adLoaderListener2;
    }

    /**
     * Sends the loaded ad a win notification with the inherited upperPriceCents. It does nothing
     * when no ad has loaded.
     */
    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        NativeUnifiedADData nativeUnifiedADData = adData;
        if (nativeUnifiedADData != null) {
            nativeUnifiedADData.sendWinNotification(upperPriceCents);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702972L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Reports a lost bid to the loaded ad. i is passed as the first argument, the fixed value 1 as
     * the second and str as the third. With no loaded ad nothing is logged or sent.
     */
    @Override
    public void loadWithPrice(String str, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adData != null) {
            // The debug line joins the source type, posId, str and i, so the loss report can be
            // traced in logs.
            AppLog.logDebugChunked(logTag, StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") + posId + StringDecoder.decode("") + str + StringDecoder.decode("") + i);
            adData.sendLossNotification(i, 1, str);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702971L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Copies the version name, author name, privacy agreement and permissions URL from the ad's
     * app info into the style. If no ad is loaded, or the ad has no app info, the style is left
     * unchanged.
     */
    public void fillStyleInfo(NativeAdStyle29 nativeAdStyle29) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adData != null && adData.getAppMiitInfo() != null) {
            nativeAdStyle29.setVersionName(adData.getAppMiitInfo().getVersionName());
            nativeAdStyle29.setAuthorName(adData.getAppMiitInfo().getAuthorName());
            nativeAdStyle29.setPrivacyAgreement(adData.getAppMiitInfo().getPrivacyAgreement());
            nativeAdStyle29.setPermissionsUrl(adData.getAppMiitInfo().getPermissionsUrl());
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702972L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    @Override
    public void reportNoFill() {
        long currentTimeMillis = System.currentTimeMillis();
        // Load results arrive later through this listener. Both branches work on the outer
        // instance through the static accessors below.
        NativeADUnifiedListener nativeUnifiedADListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list is treated as no fill. Only cleanupAfterFailure runs, so
                // price, shower, isFilled and the callback stay untouched.
                if (list == null || list.isEmpty()) {
                    GdtNativeAd.handleEmptyResult(GdtNativeAd.this);
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1738832702970L) {
                        System.out.println(currentTimeMillis2 + "");
                        return;
                    }
                    return;
                }
                // Only the first ad is kept. Other ads in the list are ignored, and loadData(1)
                // asks for one ad anyway.
                GdtNativeAd.setAdData(GdtNativeAd.this, list.get(0));
                // The price comes from the ad's eCPM together with its eCPM level, then the ad's
                // extra info is saved. Both steps finish before onAdLoaded is called below.
                GdtNativeAd.this.updatePrice(GdtNativeAd.getAdData(GdtNativeAd.this).getECPM(), GdtNativeAd.getAdData(GdtNativeAd.this).getECPMLevel());
                GdtNativeAd.this.saveExtras(GdtNativeAd.getAdData(GdtNativeAd.this).getExtraInfo());
                GdtNativeAd gdtNativeAd = GdtNativeAd.this;
                // The wrapper receives adData, loaderName (through getSlotId), the source type,
                // posId and listener. showAd later attaches its own callback to this shower.
                GdtNativeAd.setShower(gdtNativeAd, new GdtNativeAdWrapper(GdtNativeAd.getAdData(gdtNativeAd), GdtNativeAd.getSlotId(GdtNativeAd.this), GdtNativeAd.this.getAdSource().getSourceType(), GdtNativeAd.getPosId(GdtNativeAd.this), GdtNativeAd.getCallback(GdtNativeAd.this)));
                // isFilled is set before the callback fires, so code reacting to onAdLoaded sees
                // the ad as filled.
                GdtNativeAd.setLoaded(GdtNativeAd.this, true);
                // getCallbackRef and getLoadCallback both return listener, so this null check
                // guards the same object that is called next.
                if (GdtNativeAd.getCallbackRef(GdtNativeAd.this) != null) {
                    GdtNativeAd.getLoadCallback(GdtNativeAd.this).onAdLoaded();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1738832702970L) {
                    System.out.println(currentTimeMillis3 + "");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                // On failure it sends a bid request with an empty string, 0 and 3. It then logs
                // the error code and message, runs cleanupAfterFailure, and finally hands the code
                // and message to handleFailure.
                GdtNativeAd.this.sendBidRequest("", 0, 3);
                AppLog.logError(GdtNativeAd.getLogTag(GdtNativeAd.this), StringDecoder.decode("") + adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                GdtNativeAd.handleNoAd(GdtNativeAd.this);
                GdtNativeAd gdtNativeAd = GdtNativeAd.this;
                GdtNativeAd.reportError(gdtNativeAd, adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1738832702970L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }
        };
        // An empty or null requestId selects the three-argument constructor; otherwise requestId
        // is passed as the fourth argument.
        NativeUnifiedAD nativeUnifiedAD = TextUtils.isEmpty(requestId) ? new NativeUnifiedAD(appId, posId, nativeUnifiedADListener) : new NativeUnifiedAD(appId, posId, nativeUnifiedADListener, requestId);
        // Starts the request for exactly one ad. This method returns right away, before either
        // listener method has run.
        nativeUnifiedAD.loadData(1);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702971L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * When shower is set, it gets an AdCallback3 built around listener. When shower is null, only
     * markShown runs.
     */
    @Override
    public void showAd(final Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        BaseNativeAd baseNativeAd = shower;
        if (baseNativeAd != null) {
            baseNativeAd.setListener(new AdCallback3(listener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShowed();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1738832702971L) {
                        System.out.println(currentTimeMillis2 + "");
                    }
                }
            });
        }
        markShown();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702972L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Turns the loaded ad into JSON through the inherited parseJsonObject. getResponse returns
     * this same object.
     */
    public JSONObject toJsonObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject parseJsonObject = parseJsonObject(adData);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702972L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return parseJsonObject;
    }

    /**
     * Runs the base resume first, then resumes the SDK ad if one has loaded.
     */
    @Override
    public void onResume() {
        long currentTimeMillis = System.currentTimeMillis();
        super.onResume();
        NativeUnifiedADData nativeUnifiedADData = adData;
        if (nativeUnifiedADData != null) {
            nativeUnifiedADData.resume();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702972L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Runs the base destroy first, then destroys the SDK ad if one has loaded.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        NativeUnifiedADData nativeUnifiedADData = adData;
        if (nativeUnifiedADData != null) {
            nativeUnifiedADData.destroy();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702972L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * The response for this source is the JSON built by toJsonObject, and any exception from it
     * passes through unchanged.
     */
    @Override
    public Object getResponse() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject json = toJsonObject();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702972L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return json;
    }

    /**
     * Returns listener. getCallbackRef and getLoadCallback return the same field.
     */
    public static AdCallback getCallback(GdtNativeAd gdtNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback adCallback = gdtNativeAd.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702972L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adCallback;
    }

    /**
     * Returns logTag for the listener's error log.
     */
    public static String getLogTag(GdtNativeAd gdtNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = gdtNativeAd.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702972L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Called when the SDK reports no ad; runs cleanupAfterFailure.
     */
    public static void handleNoAd(GdtNativeAd gdtNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        gdtNativeAd.cleanupAfterFailure();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702972L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Passes the joined error code and message to handleFailure.
     */
    public static void reportError(GdtNativeAd gdtNativeAd, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        gdtNativeAd.handleFailure(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702972L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Called when the SDK returns a null or empty list; like handleNoAd, it runs
     * cleanupAfterFailure.
     */
    public static void handleEmptyResult(GdtNativeAd gdtNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        gdtNativeAd.cleanupAfterFailure();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702972L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Reads adData. In onADLoaded it is only called after setAdData, so the reads there are
     * non-null.
     */
    public static NativeUnifiedADData getAdData(GdtNativeAd gdtNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeUnifiedADData nativeUnifiedADData = gdtNativeAd.adData;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702972L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return nativeUnifiedADData;
    }

    /**
     * Stores the ad and returns the same value.
     */
    public static NativeUnifiedADData setAdData(GdtNativeAd gdtNativeAd, NativeUnifiedADData nativeUnifiedADData) {
        long currentTimeMillis = System.currentTimeMillis();
        gdtNativeAd.adData = nativeUnifiedADData;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702972L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return nativeUnifiedADData;
    }

    /**
     * Returns loaderName, which onADLoaded passes as the wrapper's second argument.
     */
    public static String getSlotId(GdtNativeAd gdtNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = gdtNativeAd.loaderName;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702972L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Replaces shower, which showAd reads, and returns the new value.
     */
    public static BaseNativeAd setShower(GdtNativeAd gdtNativeAd, BaseNativeAd baseNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        gdtNativeAd.shower = baseNativeAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702972L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return baseNativeAd;
    }

    /**
     * Returns posId for the wrapper.
     */
    public static String getPosId(GdtNativeAd gdtNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = gdtNativeAd.posId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702972L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    public static AdCallback getCallbackRef(GdtNativeAd gdtNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback adCallback = gdtNativeAd.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702972L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adCallback;
    }

    /**
     * Writes isFilled and returns the value written.
     */
    public static boolean setLoaded(GdtNativeAd gdtNativeAd, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        gdtNativeAd.isFilled = z;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702972L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return z;
    }

    /**
     * Returns listener, whose onAdLoaded signals a successful fill.
     */
    public static AdCallback getLoadCallback(GdtNativeAd gdtNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback adCallback = gdtNativeAd.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1738832702973L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adCallback;
    }
}
