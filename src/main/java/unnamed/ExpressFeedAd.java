/*
 * Loads, renders and shows one native express feed ad through the TTAdSdk, on top of the bidding
 * base class CsjBidAd. createAdSlot builds the request, sized from the container's current width,
 * and is used in two places: getPositionCode fetches a bidding token with it, and reportNoFill
 * loads the ad with it. After a load, the first returned ad is stored, given an interaction
 * listener and rendered. A successful render stores the view and its pixel size and only then
 * reports loaded, so showAd has a view to attach. destroy releases the SDK ad; the static helpers
 * let the anonymous callbacks read and write this instance's fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

import org.json.JSONObject;

/**
 * One instance holds at most one loaded ad at a time, and its fields are filled in stages: the ad
 * on load, the listener right after, and the view and size on render success.
 */
public class ExpressFeedAd extends CsjBidAd {
    /**
     * Created in onNativeExpressAdLoad and kept here so that showAd can attach it to the ad again;
     * it stays null until a load returns at least one ad.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    /**
     * The first ad of the last load; it is null before any load and again after destroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Set only in onRenderSuccess; showAd adds it to the container only while it has no parent.
     */
    private View adView;
    /**
     * Rendered size in pixels, converted from dp; both stay 0 until a render succeeds, and in that
     * case showAd falls back to default layout params.
     */
    private int expressWidth, expressHeight;

    public ExpressFeedAd(Context context, AdRequest2 adRequest,
                         PositionConfigBean.PositionConfigItem adConfig,
                         AdCallback adListener, AdContainer adContainer,
                         String tag) {
        // All request, config, listener and container state lives in the superclass; this
        // constructor sets none of its own.
        super(context, adRequest, adConfig, adListener, adContainer, tag);
    }

    /**
     * 通过反射从广告对象内部读取 JSONObject
     */
    public JSONObject getMediaExtraJson() throws Throwable {
        // Before a load or after destroy there is no ad, so null is returned. Otherwise the value
        // is reached by reading two fields in turn and then calling a method on the inner object.
        // Any failed reflective lookup is thrown to the caller as a Throwable.
        if (expressAd == null) {
            return null;
        }
        Object outerValue = ReflectUtils.reflect(expressAd).field(StringDecoder.decode("")).get();
        Object innerValue = ReflectUtils.reflect(outerValue).field(StringDecoder.decode("")).get();
        // ReflectUtils returns a generic value, so this assignment is where the result is cast; a
        // non-JSONObject result throws ClassCastException here.
        JSONObject mediaExtra = ReflectUtils.reflect(innerValue).method(StringDecoder.decode("")).get();
        return mediaExtra;
    }

    @Override
    public Object getResponse() throws Throwable {
        // Inherits the null result of getMediaExtraJson when no ad is loaded.
        return getMediaExtraJson();
    }

    /**
     * Built fresh on each call, so the requested width follows the container's width at that
     * moment.
     */
    private AdSlot createAdSlot() {
        // 100 dp is kept when there is no container view or it has not been laid out yet (width 0
        // or less).
        int dp = 100;
        // 按容器可用宽度（扣除内边距）换算 dp，最多 100
        if (adContainer != null && adContainer.getContainerView() != null) {
            ViewGroup parent = adContainer.getContainerView();
            // Example: a 1080 px wide container with 24 px padding on each side gives 1032 px; at
            // density 3 that is 344 dp, which is capped to 100. A 240 px content width at density
            // 3 gives 80 dp, which is used as is.
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            if (width > 0) {
                dp = SizeUtils.px2dp(width);
                dp = (dp > 100) ? 100 : dp;
            }
        }
        // 创建 广告位置参数
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .supportIconStyle()
                .setExpressViewAcceptedSize(dp, 0);
        // TextUtils.isEmpty treats null and "" the same, so the bid payload is attached only when
        // it has content; otherwise the slot is a plain request.
        if (!TextUtils.isEmpty(bidAdMeta)) {
            builder.withBid(bidAdMeta);
        }
        // Runs just before build, so the built slot carries whatever the superclass adds to the
        // builder.
        applyAdSlotConfig(builder);
        return builder.build();
    }

    /**
     * 获取竞价 token
     */
    @Override
    public String getPositionCode() {
        // Creates its own slot, so the token request uses the same code id, size and bid settings
        // as a later load made under the same conditions; the extra arguments are passed through
        // unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 5);
    }

    /**
     * 加载广告
     */
    @Override
    public void reportNoFill() {
        AdSlot adSlot = createAdSlot();
        // The ad native object comes from the superclass; results arrive later through the
        // listener below.
        createAdNative2().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // Failure goes in order: the listener hears the code and message, the error is
                // logged, and the ad is marked finished.
                notifyLoadFailed(ExpressFeedAd.this, code + StringDecoder.decode("") + message);
                AppLog.logError(getTagForError(ExpressFeedAd.this),
                        StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                finishLoadError(ExpressFeedAd.this);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result only marks the ad finished; unlike onError, no message
                // is passed to notifyLoadFailed.
                if (ads == null || ads.isEmpty()) {
                    failLoad(ExpressFeedAd.this);
                    return;
                }
                AppLog.logInfo(getTagForLoad(ExpressFeedAd.this), StringDecoder.decode(""));
                // Only the first ad is kept, even though the slot asks for a count of 1 and any
                // extras would be ignored.
                setExpressAd(ExpressFeedAd.this, ads.get(0));
                // The ad's media extra info is saved before rendering starts.
                saveMapConfig(getExpressAd(ExpressFeedAd.this).getMediaExtraInfo());
                getExpressAd(ExpressFeedAd.this).setDownloadListener(new AdDownloadListener(ExpressFeedAd.this));
                // Stored in a field so that showAd can set the same listener on the ad again.
                setInteractionListener(ExpressFeedAd.this, new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // Clicks and shows are forwarded only when a listener was given to the
                        // superclass.
                        if (getClickCallbackRef(ExpressFeedAd.this) != null) {
                            getClickCallback(ExpressFeedAd.this).onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (getShowCallback(ExpressFeedAd.this) != null) {
                            getShowCallbackRef(ExpressFeedAd.this).onAdShow();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // On render failure, adView stays null, so a later showAd attaches
                        // nothing; failure is reported with the code placed before the message.
                        AppLog.logError(getTagForRenderFail(ExpressFeedAd.this), StringDecoder.decode("") + msg);
                        reportRenderError(ExpressFeedAd.this, code + StringDecoder.decode("") + msg);
                        finishRenderError(ExpressFeedAd.this);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The SDK reports width and height in dp and they are stored in px, for
                        // example 100 x 150 dp at density 3 becomes 300 x 450 px.
                        setAdView(ExpressFeedAd.this, view);
                        //返回view的宽高 单位 dp
                        setExpressWidth(ExpressFeedAd.this, SizeUtils.dp2px(width));
                        setExpressHeight(ExpressFeedAd.this, SizeUtils.dp2px(height));
                        AppLog.logInfo(getTagForRender(ExpressFeedAd.this),
                                StringDecoder.decode("") + width + StringDecoder.decode("") + height);
                        // Loaded is reported only after rendering succeeds, not when the load
                        // returns, so the listener is told only once a view exists.
                        if (getLoadCallbackCheck(ExpressFeedAd.this) != null) {
                            getLoadCallback(ExpressFeedAd.this).onAdLoaded();
                        }
                    }
                });
                // Render results are delivered through this listener, so it is set before render()
                // is called.
                getExpressAd(ExpressFeedAd.this).setExpressInteractionListener(getInteractionListener(ExpressFeedAd.this));
                getExpressAd(ExpressFeedAd.this).render();
            }
        });
    }

    /**
     * Each static helper from here on reads one field or forwards one call for the anonymous
     * classes; setters return the value they stored.
     */
    public static View setAdView(ExpressFeedAd expressFeedAd, View adView) {
        long startTime = System.currentTimeMillis();
        expressFeedAd.adView = adView;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return adView;
    }

    public static TTNativeExpressAd.ExpressAdInteractionListener getInteractionListener(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        TTNativeExpressAd.ExpressAdInteractionListener mInteractionListener = expressFeedAd.interactionListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return mInteractionListener;
    }

    public static TTNativeExpressAd getExpressAd(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        TTNativeExpressAd mExpressAd = expressFeedAd.expressAd;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return mExpressAd;
    }

    public static TTNativeExpressAd setExpressAd(ExpressFeedAd expressFeedAd, TTNativeExpressAd ad) {
        long startTime = System.currentTimeMillis();
        expressFeedAd.expressAd = ad;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return ad;
    }

    public static TTNativeExpressAd.ExpressAdInteractionListener setInteractionListener(ExpressFeedAd expressFeedAd, TTNativeExpressAd.ExpressAdInteractionListener listener) {
        long startTime = System.currentTimeMillis();
        expressFeedAd.interactionListener = listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return listener;
    }

    public static int setExpressWidth(ExpressFeedAd expressFeedAd, int width) {
        long startTime = System.currentTimeMillis();
        expressFeedAd.expressWidth = width;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return width;
    }

    public static int setExpressHeight(ExpressFeedAd expressFeedAd, int height) {
        long startTime = System.currentTimeMillis();
        expressFeedAd.expressHeight = height;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return height;
    }

    /**
     * Forwards to the instance notifyLoadFailed, the same path load errors use, so a render
     * failure reaches the listener as a load failure.
     */
    public static void reportRenderError(ExpressFeedAd expressFeedAd, String reportError) {
        long startTime = System.currentTimeMillis();
        expressFeedAd.notifyLoadFailed(reportError);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return;
    }

    /**
     * Render failure, load error and empty load each end with markFinished.
     */
    public static void finishRenderError(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        expressFeedAd.markFinished();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return;
    }

    /**
     * The click, show, load and close getters all return the same listener field; the null check
     * and the call read it separately.
     */
    public static AdCallback getClickCallback(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = expressFeedAd.listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return adListener;
    }

    public static AdCallback getShowCallback(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = expressFeedAd.listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return adListener;
    }

    public static AdCallback getLoadCallback(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = expressFeedAd.listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return adListener;
    }

    /**
     * All tag getters return the single logTag field, whatever stage they are named for.
     */
    public static String getTagForError(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        String tag = expressFeedAd.logTag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return tag;
    }

    public static String getTagForLoad(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        String tag = expressFeedAd.logTag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return tag;
    }

    public static void finishLoadError(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        expressFeedAd.markFinished();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return;
    }

    /**
     * Static entry point so the load listener can reach the instance method that takes only the
     * message.
     */
    public static void notifyLoadFailed(ExpressFeedAd expressFeedAd, String reportError) {
        long startTime = System.currentTimeMillis();
        expressFeedAd.notifyLoadFailed(reportError);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return;
    }

    /**
     * Used for an empty load result; it marks the ad finished without passing on a message.
     */
    public static void failLoad(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        expressFeedAd.markFinished();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return;
    }

    public static String getTagForRenderFail(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        String tag = expressFeedAd.logTag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return tag;
    }

    public static AdCallback getClickCallbackRef(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = expressFeedAd.listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return adListener;
    }

    public static AdCallback getShowCallbackRef(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = expressFeedAd.listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return adListener;
    }

    public static AdCallback getLoadCallbackCheck(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = expressFeedAd.listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return adListener;
    }

    public static String getTagForRender(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        String tag = expressFeedAd.logTag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return tag;
    }

    /**
     * 展示广告
     */
    @Override
    public void showAd(Activity activity) {
        // A null activity is logged and ends the call before any listener, dislike callback or
        // view is set up.
        if (activity == null) {
            AppLog.logError(logTag, ExpressFeedAd.class.getSimpleName() + StringDecoder.decode(""));
            return;
        }
        // Listeners are set again on each show, with a new download listener each time, so the ad
        // reports to this instance whichever callbacks were set before.
        if (expressAd != null) {
            expressAd.setDownloadListener(new AdDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            // When the user picks a dislike reason, the ad view is passed to AdMarqueeHelper and
            // then the close is forwarded; cancel and show do nothing.
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    if (getExpressAd(ExpressFeedAd.this) != null) {
                        AdMarqueeHelper.prepareView(getExpressAd(ExpressFeedAd.this).getExpressAdView());
                    }
                    if (getCloseCallback(ExpressFeedAd.this) != null) {
                        getCloseCallbackRef(ExpressFeedAd.this).onAdClosed();
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {

                }
            });
        }
        // Requiring no parent keeps repeated showAd calls from adding the view twice; Android's
        // addView throws IllegalStateException for a child that already has a parent.
        if (adView != null && adView.getParent() == null && adContainer != null && adContainer.getContainerView() != null) {
            ViewGroup container = adContainer.getContainerView();
            // The rendered pixel size is used only when both sides are positive; otherwise addView
            // without params lets the container build default layout params.
            if (expressWidth > 0 && expressHeight > 0) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(expressWidth, expressHeight);
                container.addView(adView, params);
            } else {
                container.addView(adView);
            }
        }
    }

    /**
     * 获取广告源类型
     */
    @Override
    public AdSourceType getAdSourceType() {
        // Reports this source as a feed ad no matter how the ad was loaded.
        return AdSourceType.FEED;
    }

    @Override
    public void destroy() {
        // The superclass is released first and then the SDK ad; nulling it makes getMediaExtraJson
        // return null and showAd skip its listener setup.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    /**
     * Read twice by the dislike callback, once for the null check and once for the call.
     */
    public static AdCallback getCloseCallback(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = expressFeedAd.listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return adListener;
    }

    public static AdCallback getCloseCallbackRef(ExpressFeedAd expressFeedAd) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = expressFeedAd.listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1738832703404L) {
            System.out.println(duration + "");
        }
        return adListener;
    }
}
