/*
 * Loads one Baidu express feed ad through BaiduNativeManager, keeps the first response, renders
 * it, and later places its view in the ad container. loadAd sets the app sid and sends the
 * request. On load, the first response is stored, its price is reported if the bid succeeded, an
 * interaction listener is attached, and render() is called. The listener hears onAdLoaded only
 * after render succeeds. No-ad, native failure, an empty result and render failure each call
 * handleFailure and then cleanupAfterFailure. showAd, getAdObject and loadAdObject read the stored
 * response, so they only have an ad after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

/**
 * Baidu feeds
 */
public class BaiduExpressAd extends BiddingAdLoader {

    /**
     * Style type of express ad that is shown at three quarters of the screen width
     */
    private static final int EXPRESS_STYLE_TYPE = 41;

    /**
     * Null until onNativeLoad stores the first returned response. showAd, getAdObject and
     * loadAdObject all read it, and it is never cleared here.
     */
    private ExpressResponse expressResponse;
    /**
     * Created once per loader and reused by loadAd. It is bound to the posId that is set up when
     * the superclass is constructed.
     */
    private final BaiduNativeManager nativeManager;

    public BaiduExpressAd(Context context,
                          AdRequest2 req,
                          PositionConfigBean.PositionConfigItem positionConfigItem,
                          AdCallback listener,
                          AdContainer container,
                          String sdkVersion) {
        super(context, req, positionConfigItem, listener, container, sdkVersion);
        // posId is read here, after the superclass constructor has run.
        nativeManager = new BaiduNativeManager(context, posId);
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // Readiness is decided entirely by the superclass; this class adds no check of its own.
        boolean ready = super.isReady();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832707318L) {
            System.out.println(elapsed + "");
        }
        return ready;
    }

    @Override
    public void loadAd() {
        // Only sends the request and returns. Every outcome arrives later through the
        // ExpressAdListener callbacks below.
        long startTime = System.currentTimeMillis();
        // The builder comes from the superclass and gets no extra settings for this ad type.
        RequestParameters parameters = buildRequestParameters()
                .build();
        // The app sid from the global config is set on the manager before loadExpressAd, so that
        // this request carries it.
        nativeManager.setAppSid(AppSdk.getConfig().getAppSid());
        nativeManager.loadExpressAd(parameters, new BaiduNativeManager.ExpressAdListener() {

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(logTag, StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832707317L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onNativeFail(int nativeErrorCode, String nativeErrorMessage) {
                long startTime = System.currentTimeMillis();
                String msg = nativeErrorCode + StringDecoder.decode("") + nativeErrorMessage;
                AppLog.logError(logTag, StringDecoder.decode("") + msg);
                handleFailure(msg);
                cleanupAfterFailure();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832707317L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onNativeLoad(final List<ExpressResponse> nativeExpressResponses) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(logTag, StringDecoder.decode(""));
                // A null or empty list counts as a failure. The early return keeps get(0) from
                // being reached with no element.
                if (nativeExpressResponses == null || nativeExpressResponses.size() == 0) {
                    handleFailure(StringDecoder.decode(""));
                    cleanupAfterFailure();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1738832707317L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }

                // Only the first response is used, and any further responses in the list are
                // ignored.
                expressResponse = nativeExpressResponses.get(0);
                // The price is sent only when the bid succeeded. parsePrice turns the response's
                // ECPM level string into a double.
                if (isBidSuccess()) {
                    double ecpm = parsePrice(expressResponse.getECPMLevel());
                    sendEcpm(ecpm);
                }
                // 在这里设置监听扩展功能
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logError(logTag, StringDecoder.decode(""));
                        // The outer listener may be null, so each forwarded event is guarded.
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1738832707317L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logError(logTag, StringDecoder.decode(""));
                        if (listener != null) {
                            listener.onAdExposed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1738832707317L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String reason, int errorCode) {
                        long startTime = System.currentTimeMillis();
                        String msg = errorCode + StringDecoder.decode("") + reason;
                        AppLog.logError(logTag, StringDecoder.decode("") + msg);
                        handleFailure(msg);
                        cleanupAfterFailure();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1738832707317L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        AppLog.logError(logTag, StringDecoder.decode("") + width + StringDecoder.decode("") + height);
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1738832707317L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logError(logTag, StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1738832707317L) {
                            System.out.println(elapsed + "");
                        }
                    }
                });
                // 开始渲染
                expressResponse.render();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832707317L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onNoAd(int nativeErrorCode, String nativeErrorMessage) {
                long startTime = System.currentTimeMillis();
                String msg = nativeErrorCode + StringDecoder.decode("") + nativeErrorMessage;
                AppLog.logError(logTag, StringDecoder.decode("") + msg);
                handleFailure(msg);
                cleanupAfterFailure();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832707317L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(logTag, StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832707317L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(logTag, StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832707317L) {
                    System.out.println(elapsed + "");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832707318L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832707318L) {
            System.out.println(elapsed + "");
        }
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (expressResponse != null && expressResponse.isAdAvailable()) {
            View adView = expressResponse.getExpressAdView();
            if (adContainer.getContainerView() != null && adView != null) {
                ViewGroup.LayoutParams params;
                // Style 41 is sized at three quarters of the screen width, with -2, which is
                // WRAP_CONTENT, as height. For example, a 1080 px screen gives 1080*3/4 = 810.
                // Multiplying before dividing keeps integer rounding small: 1081 gives 3243/4 =
                // 810. Any other style fills the parent's width.
                if (expressResponse.getStyleType() == EXPRESS_STYLE_TYPE) {
                    params = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, -2);
                } else {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The activity is bound before the view is added, so that interactions with the
                // displayed view have that activity.
                expressResponse.bindInteractionActivity(activity);
                adContainer.getContainerView().addView(adView, params);
            } else {
                notifyError(-100, StringDecoder.decode(""));
            }
        } else {
            notifyError(-100, StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832707318L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public Object getAdObject() {
        long startTime = System.currentTimeMillis();
        ExpressResponse response = expressResponse;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832707318L) {
            System.out.println(elapsed + "");
        }
        return response;
    }

    @Override
    public Object loadAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object field = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode("")).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832707318L) {
            System.out.println(elapsed + "");
        }
        return field;
    }
}
