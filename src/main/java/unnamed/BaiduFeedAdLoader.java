/*
 * Loads one Baidu native feed ad per request through BaiduNativeManager and hands it to the
 * bidding base class. loadAd sets the app SID and starts the request, and results come back only
 * through the listener. On success the listener stores the first NativeResponse, reports its eCPM
 * if the bid succeeded, wraps it in a BaiduNativeAd as shower, then calls onAdLoaded. An empty
 * result, a load failure and a no-fill all end with handleFailure followed by cleanupAfterFailure.
 * showAd has a delegate to attach only after a successful load, and getAdObject and loadAdObject
 * read the stored response; static helpers give the anonymous listener access to loader fields and
 * base methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

/**
 * 竞价 Feed 广告加载器
 */
public class BaiduFeedAdLoader extends BiddingAdLoader {

    /**
     * Created once in the constructor and reused by every loadAd call, so each request goes
     * through the same manager instance.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * First ad of the latest successful load, null until onNativeLoad stores one; read by
     * getAdObject, loadAdObject and the BaiduNativeAd built from it.
     */
    private NativeResponse nativeResponse;

    /**
     * Passes all arguments to the bidding base, then builds the manager from the context and the
     * base's sdkVersion as it stands after the base constructor has run.
     */
    public BaiduFeedAdLoader(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem config,
                             AdCallback listener, AdContainer container, String placementKey) {
        super(context, request, config, listener, container, placementKey);
        nativeManager = new BaiduNativeManager(context, sdkVersion);
    }

    /**
     * Returns the base class answer unchanged; this loader adds no readiness check of its own.
     */
    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean ready = super.isReady();
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > 1738832707316L) System.out.println(exceed + "");
        return ready;
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        RequestParameters params = buildRequestParameters().build();
        // The app SID is read from the global config and set before every request, so a changed
        // config applies from the next load on.
        nativeManager.setAppSid(AppSdk.getConfig().getAppSid());
        // loadAd returns without an ad; success, failure and no-fill are reported only through
        // this listener.
        nativeManager.loadFeedAd(params, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(getErrorMessage(BaiduFeedAdLoader.this), StringDecoder.decode(""));
                // A null or empty list is treated as a failure: handleFailure records the reason,
                // then cleanupAfterFailure ends the request, the same two steps onNativeFail and
                // onNoAd take.
                if (null == nativeResponses || nativeResponses.size() == 0) {
                    setErrorMessage(BaiduFeedAdLoader.this,StringDecoder.decode(""));
                    notifyAdFailed(BaiduFeedAdLoader.this);
                } else {
                    // The response must be stored first, since the price report and the
                    // BaiduNativeAd below both read it back through getNativeResponse.
                    setNativeResponse(BaiduFeedAdLoader.this, nativeResponses.get(0)); // 不支持多个广告返回

                    if (isBidSuccess()) { // 本次广告请求竞价成功时上报价格
                        // parsePrice turns the SDK's eCPM level into the value given to
                        // reportEcpm; the delegate below is set whether or not the bid succeeded.
                        double price = parsePrice(getNativeResponse(BaiduFeedAdLoader.this).getECPMLevel());
                        reportPrice(BaiduFeedAdLoader.this, price);
                    }

                    // The delegate wraps the loader's construction context, the stored response
                    // and the listener; showAd later swaps in the showing activity and a wrapping
                    // listener.
                    setAdDelegate(BaiduFeedAdLoader.this,new BaiduNativeAd(getContext(BaiduFeedAdLoader.this), getNativeResponse(BaiduFeedAdLoader.this), getAdHandler(BaiduFeedAdLoader.this)));

                    // onAdLoaded fires only after shower is set, so a listener that shows the ad
                    // at once finds the delegate ready; a null listener skips the notice but the
                    // ad stays stored.
                    if(getAdCallback(BaiduFeedAdLoader.this) != null) {
                        getAdListener(BaiduFeedAdLoader.this).onAdLoaded();
                    }
                }
                long exceed = System.currentTimeMillis() - currentTimeMillis;
                if (exceed > 1738832707315L) System.out.println(exceed + "");
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                long exceed = System.currentTimeMillis() - currentTimeMillis;
                if (exceed > 1738832707315L) System.out.println(exceed + "");
            }

            @Override
            public void onNativeFail(int errCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // The log text is the code, the decoded separator, then the message, e.g. code 3
                // and message "timeout" give "3", the separator, "timeout".
                String errLog = errCode + StringDecoder.decode("") + message;
                AppLog.logError(getPlacementKey(BaiduFeedAdLoader.this),StringDecoder.decode("") + errLog);
                // Records the reason with handleFailure, then ends the request with
                // cleanupAfterFailure.
                setFailMessage(BaiduFeedAdLoader.this,errLog);
                finishRequest(BaiduFeedAdLoader.this);
                long exceed = System.currentTimeMillis() - currentTimeMillis;
                if (exceed > 1738832707315L) System.out.println(exceed + "");
            }

            @Override
            public void onNoAd(int errCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // A no-fill follows the same path as a load failure: same log format, then
                // handleFailure and cleanupAfterFailure through its own helper names.
                String errLog = errCode + StringDecoder.decode("") + message;
                AppLog.logError(getPlacementId(BaiduFeedAdLoader.this),StringDecoder.decode("") + errLog);
                setNoAdMessage(BaiduFeedAdLoader.this,errLog);
                notifyAdNoFill(BaiduFeedAdLoader.this);
                long exceed = System.currentTimeMillis() - currentTimeMillis;
                if (exceed > 1738832707315L) System.out.println(exceed + "");
            }

            @Override
            public void onVideoDownloadSuccess() {
                // The video cache result is only logged; it neither marks the ad loaded nor fails
                // the request.
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(getPlacementTag(BaiduFeedAdLoader.this), StringDecoder.decode(""));
                long exceed = System.currentTimeMillis() - currentTimeMillis;
                if (exceed > 1738832707315L) System.out.println(exceed + "");
            }

            @Override
            public void onVideoDownloadFailed() {
                // A failed video download is only logged and leaves the already stored ad and
                // delegate in place.
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logError(getAdCode(BaiduFeedAdLoader.this),StringDecoder.decode(""));
                long exceed = System.currentTimeMillis() - currentTimeMillis;
                if (exceed > 1738832707315L) System.out.println(exceed + "");
            }
        });
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > 1738832707316L) System.out.println(exceed + "");
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always FEED, whatever the loaded response contains.
        AdSourceType type = AdSourceType.FEED;
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > 1738832707316L) System.out.println(exceed + "");
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Before a successful load shower is null and nothing is attached, yet markShown below
        // still runs.
        if (shower != null) {
            // Baidu delegates get the showing activity as their context, replacing the context
            // they were built with.
            if (shower instanceof BaiduNativeAd) {
                ((BaiduNativeAd) shower).setContext(activity);
            }


            // Wraps the loader's listener in an AdCallback3 with a null second argument; the
            // onAdShowed override only forwards to the parent, so the behaviour is AdCallback3's
            // own.
            shower.setListener(new AdCallback3(listener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShowed();
                    long exceed = System.currentTimeMillis() - currentTimeMillis;
                    if (exceed > 1738832707316L) System.out.println(exceed + "");
                }
            });
        }
        // Runs on every call, including when no delegate exists.
        markShown();
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > 1738832707316L) System.out.println(exceed + "");
    }

    @Override
    public Object getAdObject() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the raw SDK response, or null before a successful load.
        NativeResponse response = nativeResponse;
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > 1738832707316L) System.out.println(exceed + "");
        return response;
    }

    @Override
    public Object loadAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a field of the response by its decoded name through reflection; a lookup failure
        // surfaces as an exception, passed on through the declared Throwable.
        Object rawAd = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > 1738832707316L) System.out.println(exceed + "");
        return rawAd;
    }

    /**
     * The static helpers from here on let the anonymous listener in loadAd reach loader state
     * through an explicit instance, each doing one read, write or call; this one stores the
     * response and returns it.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAdLoader baiduFeedAdLoader, NativeResponse response) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader.nativeResponse = response;
        long threshold = 1738832707316L;
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > threshold) System.out.println(exceed + "");
        return response;
    }

    /**
     * Forwards the price to the inherited reportEcpm.
     */
    public static void reportPrice(BaiduFeedAdLoader baiduFeedAdLoader, Double price) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader.reportEcpm(price);
        long threshold = 1738832707316L;
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > threshold) System.out.println(exceed + "");
    }

    /**
     * setErrorMessage, setFailMessage and setNoAdMessage all pass the text to handleFailure and
     * differ only in which callback uses them.
     */
    public static void setErrorMessage(BaiduFeedAdLoader baiduFeedAdLoader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader.handleFailure(str);
        long threshold = 1738832707316L;
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > threshold) System.out.println(exceed + "");
    }

    /**
     * Sets the inherited shower that showAd attaches to, returning the same object.
     */
    public static BaseNativeAd setAdDelegate(BaiduFeedAdLoader baiduFeedAdLoader, BaseNativeAd baseNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader.shower = baseNativeAd;
        long threshold = 1738832707316L;
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > threshold) System.out.println(exceed + "");
        return baseNativeAd;
    }

    /**
     * getAdCallback, getAdListener and getAdHandler all return the same inherited listener field.
     */
    public static AdCallback getAdCallback(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback adCallback = baiduFeedAdLoader.listener;
        long threshold = 1738832707316L;
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > threshold) System.out.println(exceed + "");
        return adCallback;
    }

    public static void setFailMessage(BaiduFeedAdLoader baiduFeedAdLoader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader.handleFailure(str);
        long threshold = 1738832707316L;
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > threshold) System.out.println(exceed + "");
    }

    /**
     * getPlacementTag, getPlacementId, getAdCode, getErrorMessage and getPlacementKey all return
     * TAG, which the callbacks use as their log tag.
     */
    public static String getPlacementTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAdLoader.TAG;
        long threshold = 1738832707316L;
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > threshold) System.out.println(exceed + "");
        return str;
    }

    /**
     * finishRequest, notifyAdNoFill and notifyAdFailed all call cleanupAfterFailure.
     */
    public static void finishRequest(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader.cleanupAfterFailure();
        long threshold = 1738832707316L;
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > threshold) System.out.println(exceed + "");
    }

    public static String getPlacementId(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAdLoader.TAG;
        long threshold = 1738832707316L;
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > threshold) System.out.println(exceed + "");
        return str;
    }

    public static void setNoAdMessage(BaiduFeedAdLoader baiduFeedAdLoader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader.handleFailure(str);
        long threshold = 1738832707316L;
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > threshold) System.out.println(exceed + "");
    }

    public static AdCallback getAdListener(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback adCallback = baiduFeedAdLoader.listener;
        long threshold = 1738832707316L;
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > threshold) System.out.println(exceed + "");
        return adCallback;
    }

    public static String getAdCode(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String uuid = baiduFeedAdLoader.TAG;
        long threshold = 1738832707316L;
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > threshold) System.out.println(exceed + "");
        return uuid;
    }

    /**
     * Reads the stored response, null until onNativeLoad has run with a non-empty list.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse response = baiduFeedAdLoader.nativeResponse;
        long threshold = 1738832707316L;
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > threshold) System.out.println(exceed + "");
        return response;
    }

    public static AdCallback getAdHandler(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback adCallback = baiduFeedAdLoader.listener;
        long threshold = 1738832707316L;
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > threshold) System.out.println(exceed + "");
        return adCallback;
    }

    public static String getErrorMessage(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAdLoader.TAG;
        long threshold = 1738832707316L;
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > threshold) System.out.println(exceed + "");
        return str;
    }

    /**
     * Returns the context given at construction, not the activity later passed to showAd.
     */
    public static Context getContext(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = baiduFeedAdLoader.context;
        long threshold = 1738832707316L;
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > threshold) System.out.println(exceed + "");
        return context;
    }

    /**
     * Used by onNoAd after setNoAdMessage has recorded the reason.
     */
    public static void notifyAdNoFill(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader.cleanupAfterFailure();
        long threshold = 1738832707316L;
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > threshold) System.out.println(exceed + "");
    }

    /**
     * Used by onNativeFail as its log tag.
     */
    public static String getPlacementKey(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAdLoader.TAG;
        long threshold = 1738832707316L;
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > threshold) System.out.println(exceed + "");
        return str;
    }

    /**
     * Used by onNativeLoad when the list is null or empty.
     */
    public static void notifyAdFailed(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader.cleanupAfterFailure();
        long threshold = 1738832707316L;
        long exceed = System.currentTimeMillis() - currentTimeMillis;
        if (exceed > threshold) System.out.println(exceed + "");
    }
}
