/*
 * Loads one feed-style native ad through BaiduNativeManager and hands it to the BiddingAdLoader
 * framework. The constructor builds the manager from the inherited posId; loadAd then requests an
 * ad sized to the screen width. On success the anonymous listener stores the first NativeResponse,
 * reports its eCPM when bidding succeeded, wraps it in a BaiduNativeAd kept in the inherited
 * shower field, and notifies the listener. Every failure callback, and the showAd path without a
 * container, records an error message before dispatching failure. The public static helpers give
 * the anonymous classes access to fields and methods of the outer instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

/**
 * 百度信息流广告加载器。
 */
public class AdLoader2 extends BiddingAdLoader {

    /**
     * 广告对象。
     */
    private NativeResponse response;

    /**
     * 百度原生广告管理对象。
     */
    private final BaiduNativeManager manager;

    /**
     * Everything except the manager is handed to BiddingAdLoader. The manager is created after
     * super returns because it reads posId, which this class never assigns and so relies on the
     * superclass having set.
     */
    public AdLoader2(Context context, AdRequest2 param, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback listener, AdContainer adContainer, String sdkVersion) {
        super(context, param, positionConfigItem, listener, adContainer, sdkVersion);
        manager = new BaiduNativeManager(context, posId, true);
    }

    // 以下静态方法供匿名内部类访问本类的字段和方法
    public static void reloadAd(AdLoader2 adLoader) {
        // Only dispatches failure through the superclass; no new request is made here. Called from
        // onNativeLoad when the result list is null or empty, right after reportError has stored
        // the message.
        long startTimeMillis = System.currentTimeMillis();
        adLoader.dispatchFailure();
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
        return;
    }

    /**
     * Returns the inherited TAG, used as the log tag in onNoAd; getRequestId, getPlacementId,
     * getAdTag, getFailTag and getVideoTag return the same field.
     */
    public static String getSlotId(AdLoader2 adLoader2) {
        long startTimeMillis = System.currentTimeMillis();
        String uuid = adLoader2.TAG;
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
        return uuid;
    }

    /**
     * Same body as reloadAd, dispatching failure; this one is called from onNativeFail after the
     * message has been stored.
     */
    public static void retryLoad(AdLoader2 adLoader) {
        long startTimeMillis = System.currentTimeMillis();
        adLoader.dispatchFailure();
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
        return;
    }

    /**
     * Returns the listener; onNativeLoad uses it only to check for null before calling onAdLoaded.
     */
    public static AdCallback getAdCallback(AdLoader2 adLoader) {
        long startTimeMillis = System.currentTimeMillis();
        AdCallback listener = adLoader.listener;
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
        return listener;
    }

    /**
     * Returns TAG; used as the log tag when onLpClosed fires.
     */
    public static String getRequestId(AdLoader2 adLoader) {
        long startTimeMillis = System.currentTimeMillis();
        String adRequestUuid = adLoader.TAG;
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
        return adRequestUuid;
    }

    /**
     * Stores the message on the loader; used for the empty-result path so the failure dispatched
     * next can carry it.
     */
    public static void reportError(AdLoader2 adLoader, String errorStatus) {
        long startTimeMillis = System.currentTimeMillis();
        adLoader.setErrorMessage(errorStatus);
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
        return;
    }

    /**
     * Despite its name this returns the listener, not a position config item; onNativeLoad passes
     * it as the third argument of the BaiduNativeAd constructor.
     */
    public static AdCallback getPositionItem(AdLoader2 adLoader2) {
        long startTimeMillis = System.currentTimeMillis();
        AdCallback listener = adLoader2.listener;
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
        return listener;
    }

    /**
     * Dispatches failure for the onNoAd callback, after reportNoAd has stored the message.
     */
    public static void retryOnNoAd(AdLoader2 adLoader2) {
        long startTimeMillis = System.currentTimeMillis();
        adLoader2.dispatchFailure();
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
    }

    /**
     * Returns the context held by the superclass, which becomes the wrapper's initial context
     * until showAd replaces it with the Activity.
     */
    public static Context getContext(AdLoader2 adLoader2) {
        long startTimeMillis = System.currentTimeMillis();
        Context context = adLoader2.context;
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
        return context;
    }

    /**
     * Returns TAG; used as the log tag for the successful-load log line.
     */
    public static String getPlacementId(AdLoader2 adLoader2) {
        long startTimeMillis = System.currentTimeMillis();
        String uuid = adLoader2.TAG;
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
        return uuid;
    }

    /**
     * Replaces the stored response and returns the same object; onNativeLoad ignores the return
     * value and reads the field back through getNativeResponse.
     */
    public static NativeResponse setNativeResponse(AdLoader2 adLoader2, NativeResponse nativeResponse) {
        long startTimeMillis = System.currentTimeMillis();
        adLoader2.response = nativeResponse;
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
        return nativeResponse;
    }

    /**
     * Stores the message for the onNoAd path, before retryOnNoAd dispatches failure.
     */
    public static void reportNoAd(AdLoader2 adLoader2, String errorMessage) {
        long startTimeMillis = System.currentTimeMillis();
        adLoader2.setErrorMessage(errorMessage);
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
        return;
    }

    /**
     * Assigns the inherited shower field that showAd later checks and configures; returns the
     * wrapper unchanged.
     */
    public static BaseNativeAd setAdWrapper(AdLoader2 adLoader2, BaseNativeAd shower) {
        long startTimeMillis = System.currentTimeMillis();
        adLoader2.shower = shower;
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
        return shower;
    }

    /**
     * Returns TAG; used as the log tag when video download fails.
     */
    public static String getAdTag(AdLoader2 adLoader) {
        long startTimeMillis = System.currentTimeMillis();
        String adTag = adLoader.TAG;
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
        return adTag;
    }

    /**
     * Returns TAG; used as the log tag in onNativeFail.
     */
    public static String getFailTag(AdLoader2 adLoader2) {
        long startTimeMillis = System.currentTimeMillis();
        String tag = adLoader2.TAG;
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
        return tag;
    }

    /**
     * Forwards the parsed price to the inherited reportEcpm; the primitive double from
     * onNativeLoad is boxed to Double at the call.
     */
    public static void setEcpm(AdLoader2 adLoader2, Double ecpm) {
        long startTimeMillis = System.currentTimeMillis();
        adLoader2.reportEcpm(ecpm);
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
        return;
    }

    /**
     * Returns TAG; used as the log tag when video download succeeds.
     */
    public static String getVideoTag(AdLoader2 adLoader) {
        long startTimeMillis = System.currentTimeMillis();

        String tag = adLoader.TAG;

        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }

        return tag;
    }

    /**
     * This two-argument static overload calls the one-argument instance setErrorMessage; the arity
     * difference is what keeps the call from recursing into itself.
     */
    public static void setErrorMessage(AdLoader2 adLoader, String errorMessage) {
        long startTimeMillis = System.currentTimeMillis();
        adLoader.setErrorMessage(errorMessage);
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
        return;
    }

    /**
     * Returns the same listener as getAdCallback; onNativeLoad calls onAdLoaded on it after the
     * null check.
     */
    public static AdCallback getAdListener(AdLoader2 adLoader) {
        long startTimeMillis = System.currentTimeMillis();
        AdCallback listener = adLoader.listener;
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
        return listener;
    }

    /**
     * Returns null until a load has delivered a non-empty list.
     */
    public static NativeResponse getNativeResponse(AdLoader2 adLoader2) {
        long startTimeMillis = System.currentTimeMillis();
        NativeResponse response = adLoader2.response;
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
        return response;
    }

    @Override
    public boolean isReady() {
        long startTimeMillis = System.currentTimeMillis(); // 记录开始时间
        // Readiness is decided entirely by the superclass; this override adds no condition of its
        // own.
        boolean isAvailable = super.isReady(); // 获取父类方法的返回值
        long endTimeMillis = System.currentTimeMillis(); // 记录结束时间
        long durationMillis = endTimeMillis - startTimeMillis; // 计算消耗的时间

        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }

        return isAvailable; // 返回父类方法的返回值
    }

    @Override
    public void loadAd() {
        long startTimeMillis = System.currentTimeMillis();

        // Height is derived as width / 1.7777778 and truncated by the int cast, a 16:9 box; for a
        // width of 1080 the quotient is about 607.49 and the height becomes 607.
        int screenWidth = ScreenUtils.getAppScreenWidth();
        RequestParameters requestParameters = buildRequestParameters().setWidth(screenWidth).setHeight((int) (screenWidth / 1.7777778f)).build();
        // The app sid is read from the global config and set on the manager before every request.
        manager.setAppSid(AppSdk.getConfig().getAppSid());
        // The outcome arrives only through these callbacks; loadAd itself reports neither success
        // nor failure.
        manager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {

                long startTimeMillis = System.currentTimeMillis();

                AppLog.logInfo(getPlacementId(AdLoader2.this), StringDecoder.decode(""));
                // A null or empty list is handled as a failure: the message is stored, failure is
                // dispatched and the method returns before response or shower change, so both keep
                // whatever an earlier load left.
                if (null == list || list.size() == 0) {
                    // 没有广告返回
                    String errorMessage = StringDecoder.decode("");
                    reportError(AdLoader2.this, errorMessage);
                    reloadAd(AdLoader2.this);

                    long endTimeMillis = System.currentTimeMillis();
                    long durationMillis = endTimeMillis - startTimeMillis;
                    if (durationMillis > 1738832707318L) {
                        System.out.println(durationMillis + "");
                    }
                    return;
                }
                // Only the first response is kept; any further entries in the list are ignored.
                setNativeResponse(AdLoader2.this, list.get(0));
                // The eCPM is reported only when the inherited bid check passes; the price comes
                // from parsing the response's ECPM level string with parsePrice.
                if (isBidSuccess()) {
                    double ecpm = parsePrice(getNativeResponse(AdLoader2.this).getECPMLevel());
                    setEcpm(AdLoader2.this, ecpm);
                }

                // The wrapper is built from the stored response before the listener is told, so
                // showAd finds shower set once onAdLoaded has fired.
                setAdWrapper(AdLoader2.this, new BaiduNativeAd(getContext(AdLoader2.this), getNativeResponse(AdLoader2.this), getPositionItem(AdLoader2.this)));
                ((XAdNativeResponse) getNativeResponse(AdLoader2.this)).preloadVideoMaterial();
                // With no listener the ad is still stored, wrapped and its video preloaded, but no
                // one is notified.
                if (getAdCallback(AdLoader2.this) != null) {
                    getAdListener(AdLoader2.this).onAdLoaded();
                }

                long endTimeMillis = System.currentTimeMillis();
                long durationMillis = endTimeMillis - startTimeMillis;
                if (durationMillis > 1738832707318L) {
                    System.out.println(durationMillis + "");
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long startTimeMillis = System.currentTimeMillis();

                // The message joins the numeric error code, a decoded separator and the SDK's
                // text.
                String errorMessage = i + StringDecoder.decode("") + s;
                AppLog.logError(getFailTag(AdLoader2.this), StringDecoder.decode("") + errorMessage);
                setErrorMessage(AdLoader2.this, errorMessage);
                // The message is stored before failure is dispatched, the same order used by the
                // empty-list and no-ad paths.
                retryLoad(AdLoader2.this);

                long endTimeMillis = System.currentTimeMillis();
                long durationMillis = endTimeMillis - startTimeMillis;
                if (durationMillis > 1738832707318L) {
                    System.out.println(durationMillis + "");
                }
            }

            @Override
            public void onNoAd(int statusCode, String s) {
                long startTimeMillis = System.currentTimeMillis();

                // Built the same way as in onNativeFail, from the status code, a decoded separator
                // and the SDK's text.
                String errorMessage = statusCode + StringDecoder.decode("") + s;
                AppLog.logError(getSlotId(AdLoader2.this), StringDecoder.decode("") + errorMessage);
                reportNoAd(AdLoader2.this, errorMessage);
                // Handled exactly like onNativeFail: message stored, then failure dispatched.
                retryOnNoAd(AdLoader2.this);

                long endTimeMillis = System.currentTimeMillis();
                long durationMillis = endTimeMillis - startTimeMillis;
                if (durationMillis > 1738832707318L) {
                    System.out.println(durationMillis + "");
                }
            }

            @Override
            public void onLpClosed() {
                long startTimeMillis = System.currentTimeMillis();

                // Closing the landing page is only logged; no loader state changes.
                AppLog.logInfo(getRequestId(AdLoader2.this), StringDecoder.decode(""));
                long endTimeMillis = System.currentTimeMillis();
                long durationMillis = endTimeMillis - startTimeMillis;
                if (durationMillis > 1738832707318L) {
                    System.out.println(durationMillis + "");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTimeMillis = System.currentTimeMillis();

                // Video download results are only logged; they affect neither readiness nor the
                // listener.
                AppLog.logInfo(getVideoTag(AdLoader2.this), StringDecoder.decode(""));
                long endTimeMillis = System.currentTimeMillis();
                long durationMillis = endTimeMillis - startTimeMillis;
                if (durationMillis > 1738832707318L) {
                    System.out.println(durationMillis + "");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTimeMillis = System.currentTimeMillis();

                AppLog.logInfo(getAdTag(AdLoader2.this), StringDecoder.decode(""));
                long endTimeMillis = System.currentTimeMillis();
                long durationMillis = endTimeMillis - startTimeMillis;
                if (durationMillis > 1738832707318L) {
                    System.out.println(durationMillis + "");
                }
            }
        });
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
    }

    public boolean isCacheable() {
        long startTimeMillis = System.currentTimeMillis();
        boolean cacheable = true;
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
        return cacheable;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTimeMillis = System.currentTimeMillis();
        // Always FEED, matching the feed request made in loadAd.
        AdSourceType type = AdSourceType.FEED;
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        long startTimeMillis = System.currentTimeMillis();
        // Without a container or its view the ad cannot be shown: the message is logged and
        // stored, failure is dispatched and the method returns before markShown.
        if (adContainer == null || adContainer.getContainerView() == null) {
            String logMessage = StringDecoder.decode("");
            AppLog.logError(TAG, logMessage);
            setErrorMessage(logMessage);
            dispatchFailure();

            long endTimeMillis = System.currentTimeMillis();
            long durationMillis = endTimeMillis - startTimeMillis;
            if (durationMillis > 1738832707319L) {
                System.out.println(durationMillis + "");
            }
            return;
        }
        // When no wrapper was stored no listener is attached, yet markShown below still runs.
        if (shower != null) {
            // The wrapper gets the showing Activity in place of the context it was built with.
            if (shower instanceof BaiduNativeAd) {
                ((BaiduNativeAd) shower).setContext(activity);
            }

            // AdCallback3 receives the loader's listener and null; the onAdShown override only
            // calls super, adding nothing.
            shower.setListener(new AdCallback3(listener, null) {

                @Override
                public void onAdShown() {
                    long startTimeMillis = System.currentTimeMillis();
                    super.onAdShown();
                    long endTimeMillis = System.currentTimeMillis();
                    long durationMillis = endTimeMillis - startTimeMillis;
                    if (durationMillis > 1738832707319L) {
                        System.out.println(durationMillis + "");
                    }
                }

            });
        }

        // Reached whenever a container view exists, whether or not a wrapper was present.
        markShown();

        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
    }

    @Override
    public Object getAdObject() {
        long startTimeMillis = System.currentTimeMillis(); // 记录开始时间
        // Returns the raw response, null before any successful load.
        Object response = AdLoader2.this.response;
        long endTimeMillis = System.currentTimeMillis(); // 记录结束时间
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
        return response;
    }

    @Override
    public Object loadAdObject() throws Throwable {
        // Reads a named field from the stored response by reflection, the name produced by
        // StringDecoder; any reflection failure leaves through the declared Throwable.
        long startTimeMillis = System.currentTimeMillis();
        // 通过反射读取广告对象的内部字段
        ReflectUtils field = ReflectUtils.reflect(response).field(StringDecoder.decode(""));
        // The value is read from the response as it is at this call, so a later load changes what
        // the next call returns.
        Object fieldValue = field.get();
        long endTimeMillis = System.currentTimeMillis();
        long durationMillis = endTimeMillis - startTimeMillis;
        if (durationMillis > 1738832707319L) {
            System.out.println(durationMillis + "");
        }
        return fieldValue;
    }

}
