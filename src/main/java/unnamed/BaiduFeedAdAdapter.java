/*
 * Loads one Baidu native feed ad through a reused BaiduNativeManager and wraps the first response
 * in a BaiduNativeAd stored as the inherited shower. Load outcomes go to the inherited listener.
 * loadAd must succeed before showAd has anything to show, because showAd only wires up a listener
 * when the load callback has set shower. The anonymous feed listener reaches adapter state only
 * through the static accessors at the bottom of the class, which read or write posId, context,
 * listener, shower and nativeResponse. Every failure path records an error message before calling
 * dispatchFailure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

public class BaiduFeedAdAdapter extends BiddingAdLoader {
    /**
     * Holds the first response from the last successful load and is null until then; getAdObject
     * returns it as is.
     */
    private NativeResponse nativeResponse;
    /**
     * Created once in the constructor from the app context and the inherited sdkVersion, then
     * reused by every loadAd call.
     */
    private BaiduNativeManager baiduNativeManager;

    public BaiduFeedAdAdapter(Context appContext, AdRequest2 sdk, PositionConfigBean.PositionConfigItem positionConfig, AdCallback adSlot, AdContainer adConfig, String positionId) {
        super(appContext, sdk, positionConfig, adSlot, adConfig, positionId);
        baiduNativeManager = new BaiduNativeManager(appContext, sdkVersion);
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public void loadAd() {
        // The parameters come unchanged from the inherited builder.
        RequestParameters requestParameters = buildRequestParameters().build();

        // The app sid is read from the global config on each load and set before loadFeedAd, so
        // each request uses the current value.
        baiduNativeManager.setAppSid(AppSdk.getConfig().getAppSid());

        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> adResponses) {
                AppLog.logInfo(getPositionIdAlt(BaiduFeedAdAdapter.this), StringDecoder.decode(""));

                // A null or empty list counts as a failure, not a load, and the error message is
                // recorded before dispatchFailure runs.
                if (adResponses == null || adResponses.size() == 0) {
                    setErrorMessageFromEmpty(BaiduFeedAdAdapter.this, StringDecoder.decode(""));
                    notifyAdFailedForEmptyList(BaiduFeedAdAdapter.this);
                } else {
                    // Only the first response is kept; any further entries in the list are
                    // dropped.
                    setNativeResponse(BaiduFeedAdAdapter.this, adResponses.get(0));
                    // eCPM is stored only when isBidSuccess() is true, after the SDK's ECPM level
                    // string goes through parsePrice.
                    if (isBidSuccess()) {
                        double price = parsePrice(getNativeResponse(BaiduFeedAdAdapter.this).getECPMLevel());
                        setEcpmValue(BaiduFeedAdAdapter.this, price);
                    }

                    // Style type 37 carries video material, which is preloaded
                    if (getNativeResponse(BaiduFeedAdAdapter.this).getStyleType() == 37) {
                        AppLog.logInfo(getPositionIdRaw(BaiduFeedAdAdapter.this), StringDecoder.decode(""));
                        // The cast on the next line requires this response to be an
                        // XAdNativeResponse; any other type throws ClassCastException inside the
                        // callback.
                        setAdContent(BaiduFeedAdAdapter.this,new BaiduNativeAd(getAppContext(BaiduFeedAdAdapter.this), getNativeResponse(BaiduFeedAdAdapter.this), getAdSlotForMaterial(BaiduFeedAdAdapter.this)));
                        ((XAdNativeResponse) getNativeResponse(BaiduFeedAdAdapter.this)).preloadVideoMaterial();
                    } else {
                        AppLog.logInfo(getPositionIdText(BaiduFeedAdAdapter.this), StringDecoder.decode(""));
                        // Other styles get the same wrapper but no preload.
                        setAdContentChecked(BaiduFeedAdAdapter.this,new BaiduNativeAd(getAppContext(BaiduFeedAdAdapter.this), getNativeResponse(BaiduFeedAdAdapter.this), getAdSlotForCreation(BaiduFeedAdAdapter.this)));
                    }

                    // onAdLoaded fires only when a listener exists, and only after shower is set,
                    // so a listener that calls showAd from it finds the ad ready.
                    if (getAdSlotForListener(BaiduFeedAdAdapter.this) != null) {
                        getAdSlot(BaiduFeedAdAdapter.this).onAdLoaded();
                    }
                }
            }

            @Override
            public void onNativeFail(int reasonCode, String message) {
                // The SDK message is prefixed with reasonCode and a decoded separator before it is
                // logged and stored.
                message = reasonCode + StringDecoder.decode("") + message;
                AppLog.logError(getPositionIdForLog(BaiduFeedAdAdapter.this), StringDecoder.decode("") + message);
                setErrorMessageFromNativeFail(BaiduFeedAdAdapter.this, message);
                notifyAdFailedForNativeFail(BaiduFeedAdAdapter.this);

            }

            @Override
            public void onNoAd(int reasonCode, String message) {
                // Handled the same way as onNativeFail: the message gets the same prefix, and the
                // call ends in dispatchFailure.
                message = reasonCode + StringDecoder.decode("") + message;
                AppLog.logError(getPositionIdCopy(BaiduFeedAdAdapter.this), StringDecoder.decode("") + message);
                setErrorMessageFromNoAd(BaiduFeedAdAdapter.this, message);
                notifyAdFailedForNoAd(BaiduFeedAdAdapter.this);
            }

            @Override
            public void onVideoDownloadSuccess() {

                // Only logs, and no adapter state changes here.
                AppLog.logInfo(getPositionIdLabel(BaiduFeedAdAdapter.this), StringDecoder.decode(""));

            }

            @Override
            public void onLpClosed() {

                AppLog.logInfo(getPositionId(BaiduFeedAdAdapter.this), StringDecoder.decode(""));

            }

            @Override
            public void onVideoDownloadFailed() {

                // A failed video download is only logged; the loaded ad stays set and no failure
                // is dispatched.
                AppLog.logInfo(getPositionIdSafe(BaiduFeedAdAdapter.this), StringDecoder.decode(""));


            }
        });
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void showAd(Activity activty) {
        // When no ad was loaded, shower is null and only markShown runs.
        if (shower != null) {
            // The wrapper was built with the app context; for BaiduNativeAd, the showing activity
            // replaces it before display.
            if (shower instanceof BaiduNativeAd) {
                ((BaiduNativeAd) shower).setContext(activty);
            }

            // The override only calls super, so close handling is whatever AdCallback3 does with
            // the wrapped listener.
            shower.setListener(new AdCallback3(listener, null) {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
        }
        // Runs whether or not there was an ad to show.
        markShown();
    }

    @Override
    public Object getAdObject() {
        return nativeResponse;
    }

    @Override
    public Object loadAdObject() throws Throwable {
        // Reads a field, named by a decoded string, from the stored response through ReflectUtils;
        // any reflection failure propagates as the declared Throwable.
        ReflectUtils reflectUtils = ReflectUtils.reflect(getNativeResponse(BaiduFeedAdAdapter.this));
        return reflectUtils.field(StringDecoder.decode("")).get();
    }

    /**
     * All three notify helpers make the same dispatchFailure call and differ only by which
     * callback uses them.
     */
    public static void notifyAdFailedForNoAd(BaiduFeedAdAdapter baiduFeedAdAdapter) {
        baiduFeedAdAdapter.dispatchFailure();
    }

    /**
     * All the getAdSlot variants return the same listener field.
     */
    public static AdCallback getAdSlot(BaiduFeedAdAdapter baiduFeedAdAdapter) {
        return baiduFeedAdAdapter.listener;
    }

    public static AdCallback getAdSlotForListener(BaiduFeedAdAdapter baiduFeedAdAdapter) {
        return baiduFeedAdAdapter.listener;
    }

    /**
     * Assigns shower and returns the new value; setAdContentChecked below does exactly the same
     * with no extra check.
     */
    public static BaseNativeAd setAdContent(BaiduFeedAdAdapter baiduFeedAdAdapter,BaseNativeAd bannerItem) {
        return baiduFeedAdAdapter.shower = bannerItem;
    }

    /**
     * parsePrice's result arrives boxed here and is passed to setEcpm.
     */
    public static void setEcpmValue(BaiduFeedAdAdapter baiduFeedAdAdapter,Double value) {
        baiduFeedAdAdapter.setEcpm(value);
    }

    /**
     * All three setErrorMessage helpers forward to the same setErrorMessage.
     */
    public static void setErrorMessageFromNoAd(BaiduFeedAdAdapter baiduFeedAdAdapter,String message) {
        baiduFeedAdAdapter.setErrorMessage(message);
    }

    public static void setErrorMessageFromEmpty(BaiduFeedAdAdapter baiduFeedAdAdapter,String message) {
        baiduFeedAdAdapter.setErrorMessage(message);
    }

    /**
     * Returns the value just assigned, which the load callback ignores.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAdAdapter baiduFeedAdAdapter,NativeResponse nativeResponse) {
        return baiduFeedAdAdapter.nativeResponse = nativeResponse;
    }

    public static void setErrorMessageFromNativeFail(BaiduFeedAdAdapter baiduFeedAdAdapter,String message) {
        baiduFeedAdAdapter.setErrorMessage(message);
    }

    public static NativeResponse getNativeResponse(BaiduFeedAdAdapter baiduFeedAdAdapter) {
        return baiduFeedAdAdapter.nativeResponse;
    }

    /**
     * All the getPositionId variants return posId unchanged; they exist only as separate call
     * sites for the log lines.
     */
    public static String getPositionId(BaiduFeedAdAdapter baiduFeedAdAdapter) {
        return baiduFeedAdAdapter.posId;
    }

    public static String getPositionIdAlt(BaiduFeedAdAdapter baiduFeedAdAdapter) {
        return baiduFeedAdAdapter.posId;
    }

    /**
     * Returns the app context passed to the constructor, which the wrappers are built with.
     */
    public static Context getAppContext(BaiduFeedAdAdapter baiduFeedAdAdapter) {
        return baiduFeedAdAdapter.context;
    }

    public static String getPositionIdSafe(BaiduFeedAdAdapter baiduFeedAdAdapter) {
        return baiduFeedAdAdapter.posId;
    }

    public static String getPositionIdRaw(BaiduFeedAdAdapter baiduFeedAdAdapter) {
        return baiduFeedAdAdapter.posId;
    }

    public static String getPositionIdCopy(BaiduFeedAdAdapter baiduFeedAdAdapter) {
        return baiduFeedAdAdapter.posId;
    }

    public static BaseNativeAd setAdContentChecked(BaiduFeedAdAdapter baiduFeedAdAdapter,BaseNativeAd bannerItem) {
        return baiduFeedAdAdapter.shower = bannerItem;
    }

    public static String getPositionIdForLog(BaiduFeedAdAdapter baiduFeedAdAdapter) {
        return baiduFeedAdAdapter.posId;
    }

    public static AdCallback getAdSlotForMaterial(BaiduFeedAdAdapter baiduFeedAdAdapter) {
        return baiduFeedAdAdapter.listener;
    }

    public static void notifyAdFailedForNativeFail(BaiduFeedAdAdapter baiduFeedAdAdapter) {
        baiduFeedAdAdapter.dispatchFailure();
    }

    public static String getPositionIdText(BaiduFeedAdAdapter baiduFeedAdAdapter) {
        return baiduFeedAdAdapter.posId;
    }

    public static AdCallback getAdSlotForCreation(BaiduFeedAdAdapter baiduFeedAdAdapter) {
        return baiduFeedAdAdapter.listener;
    }

    public static String getPositionIdLabel(BaiduFeedAdAdapter baiduFeedAdAdapter) {
        return baiduFeedAdAdapter.posId;
    }

    public static void notifyAdFailedForEmptyList(BaiduFeedAdAdapter baiduFeedAdAdapter) {
        baiduFeedAdAdapter.dispatchFailure();
    }

}
