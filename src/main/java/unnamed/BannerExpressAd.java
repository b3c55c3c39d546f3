/*
 * Loads, renders and shows one banner express ad through the ad SDK, and reports its events to the
 * shared listener. Both getPositionCode and reportNoFill build a slot sized to the container's
 * inner width. getPositionCode turns that slot into a bidding token. reportNoFill loads an ad with
 * it, keeps only the first result, renders it and forwards render, impression and click events.
 * showAd must come after a successful load: it attaches the rendered view to the container and
 * handles dislike. destroy releases the ad, after which showAd does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class BannerExpressAd extends CsjBidAd {
    /**
     * The single loaded ad, set by the first successful load callback and cleared by destroy;
     * showAd and toJson read it.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Kept in a field so showAd can attach the same event handlers again before adding the view.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;
    /**
     * Passed as the accepted height in buildAdSlot2's setExpressViewAcceptedSize call.
     */
    public int retryCount = 0;
    /**
     * Counts non-empty load callbacks, so only the first delivered ad is used; the shown code
     * never resets it.
     */
    private final AtomicInteger loadCount = new AtomicInteger(0);
    /**
     * Counts impression callbacks, so the listener hears onAdShow at most once per instance.
     */
    private final AtomicInteger showCount = new AtomicInteger(0);
    private boolean isLoading;
    private boolean hasShown;

    public BannerExpressAd(
            Context context,
            AdRequest2 adRequest,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            AdCallback adCallback,
            AdContainer adContainer,
            String adm
    ) {
        super(context, adRequest, positionConfigItem, adCallback, adContainer, adm);
    }

    /**
     * Falls back to a width of 320 dp when there is no container or it has no usable inner width.
     * A view not yet laid out reports width 0, so the fallback applies. With an inner width of
     * 1080 px at density 3.0, px2dp gives 360.
     */
    private AdSlot buildAdSlot2() {
        long time;
        time = System.currentTimeMillis();
        int width = 320;
        if (adContainer != null && adContainer.getContainerView() != null) {
            ViewGroup viewGroup = adContainer.getContainerView();
            int measuredWidth = viewGroup.getWidth() - viewGroup.getPaddingStart() - viewGroup.getPaddingEnd();
            if (measuredWidth > 0) {
                width = SizeUtils.px2dp(measuredWidth);
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, retryCount)
                .setImageAcceptedSize(640, 320);
        // Bid metadata is attached only when present; a null or empty value leaves an ordinary
        // non-bid request.
        if (!TextUtils.isEmpty(bidAdMeta)) {
            builder.withBid(bidAdMeta);
        }

        // Runs before build, so any settings applyAdSlotConfig puts on the builder end up in the
        // returned slot.
        applyAdSlotConfig(builder);

        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1738832703393L) System.out.println(elapsed + "");
        return adSlot;
    }

    @Override
    public String getPositionCode() {
        long time = System.currentTimeMillis();
        AdSlot adSlot2 = buildAdSlot2();
        String bean = TTAdSdk.getAdManager().getBiddingToken(adSlot2, true, 1);
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1738832703392L) System.out.println(elapsed + "");
        return bean;
    }

    @Override
    public void reportNoFill() {
        long time = System.currentTimeMillis();
        AdSlot adSlot2 = buildAdSlot2();
        TTAdNative adNative2 = createAdNative2();
        // The load completes asynchronously, so this method returns before either callback runs.
        adNative2.loadBannerExpressAd(adSlot2, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {

                // A load error is logged, stored as code plus message, and reported through the
                // same failure path as a render failure.
                long time = System.currentTimeMillis();
                AppLog.logInfo(logTag, StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                setErrorMessage(code + StringDecoder.decode("") + message);
                dispatchFailure();
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1738832703391L) System.out.println(elapsed + "");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long time = System.currentTimeMillis();
                if (ads != null && !ads.isEmpty()) {
                    // A second non-empty callback gives a count of 2 and returns here, so the
                    // first ad is never replaced.
                    int count = loadCount.incrementAndGet();
                    AppLog.logInfo(logTag, StringDecoder.decode("") + count);
                    if (count > 1) {
                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1738832703392L) System.out.println(elapsed + "");
                        return;
                    }

                    // Only the first ad of the list is used, which matches the ad count of 1 set
                    // on the slot.
                    expressAd = ads.get(0);
                    saveMapConfig(expressAd.getMediaExtraInfo());

                    // Apply the configured refresh interval (seconds) to the banner
                    if (AppSdk.getConfig() != null && AppSdk.getConfig().getSlideIntervalTime() > 0) {
                        // The configured interval is in seconds and the SDK call takes
                        // milliseconds, so 30 becomes 30000.
                        int slideIntervalTime = AppSdk.getConfig().getSlideIntervalTime();
                        AppLog.logInfo(logTag, StringDecoder.decode("") + slideIntervalTime);
                        if (slideIntervalTime > 0) {
                            expressAd.setSlideIntervalTime(slideIntervalTime * 1000);
                        }
                    }
                    expressAd.setDownloadListener(new AdDownloadListener(BannerExpressAd.this));
                    // Built only once an ad exists and stored before render, so render events and
                    // a later showAd both use these handlers.
                    expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            long time = System.currentTimeMillis();
                            if (listener != null) {
                                listener.onAdClicked();
                            }
                            AppLog.logInfo(logTag, StringDecoder.decode(""));
                            long elapsed = System.currentTimeMillis() - time;
                            if (elapsed > 1738832703391L) System.out.println(elapsed + "");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            long time = System.currentTimeMillis();
                            int count = showCount.incrementAndGet();
                            AppLog.logInfo(logTag, StringDecoder.decode("") + count);
                            if (count > 1) {
                                long elapsed = System.currentTimeMillis() - time;
                                if (elapsed > 1738832703391L) System.out.println(elapsed + "");
                                return;
                            }

                            // The first impression clears both flags before the listener is told.
                            isLoading = false;
                            hasShown = false;
                            if (listener != null) {
                                listener.onAdShow();
                            }
                            AppLog.logInfo(logTag, StringDecoder.decode(""));
                            long elapsed = System.currentTimeMillis() - time;
                            if (elapsed > 1738832703391L) System.out.println(elapsed + "");
                        }

                        @Override
                        public void onRenderFail(View view, String message, int code) {
                            long time = System.currentTimeMillis();
                            // A render failure counts as a failed load for this ad.
                            dispatchFailure();
                            AppLog.logError(logTag, StringDecoder.decode(""));
                            long elapsed = System.currentTimeMillis() - time;
                            if (elapsed > 1738832703391L) System.out.println(elapsed + "");
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            long time = System.currentTimeMillis();
                            // The listener hears onAdLoaded only once rendering has succeeded, not
                            // when the load callback arrives.
                            if (listener != null) {
                                listener.onAdLoaded();
                            }
                            AppLog.logInfo(logTag, StringDecoder.decode(""));
                            long elapsed = System.currentTimeMillis() - time;
                            if (elapsed > 1738832703391L) System.out.println(elapsed + "");
                        }
                    };
                    expressAd.setExpressInteractionListener(expressInteractionListener);
                    // Rendering is asynchronous and ends in onRenderSuccess or onRenderFail above.
                    expressAd.render();
                    long elapsed = System.currentTimeMillis() - time;
                    if (elapsed > 1738832703392L) System.out.println(elapsed + "");
                    return;
                }

                // A null or empty list reaches this point without any success or failure being
                // dispatched.
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1738832703391L) System.out.println(elapsed + "");
            }
        });

        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1738832703393L) System.out.println(elapsed + "");
    }

    /**
     * Builds the response from whatever ad is currently held; before a load or after destroy, that
     * field is null.
     */
    public JSONObject toJson() throws Throwable {
        long time = System.currentTimeMillis();
        JSONObject jsonObject = extractJson(expressAd);
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1738832703393L) System.out.println(elapsed + "");
        return jsonObject;
    }

    @Override
    public void showAd(Activity activity) {
        long time = System.currentTimeMillis();
        // The parent check stops a second call from adding the same view again; Android throws if
        // a view that already has a parent is added. It also skips the call entirely before a load
        // or after destroy.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null && adContainer != null
                && adContainer.getContainerView() != null) {
            // Listeners are set again just before attaching, so download and interaction events
            // are reported by this instance.
            expressAd.setDownloadListener(new AdDownloadListener(this));
            expressAd.setExpressInteractionListener(expressInteractionListener);
            // The dislike dialog is tied to the given activity, so a valid activity is needed when
            // the ad is shown.
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    long time = System.currentTimeMillis();
                    AppLog.logInfo(logTag, StringDecoder.decode(""));
                    long elapsed = System.currentTimeMillis() - time;
                    if (elapsed > 1738832703392L) System.out.println(elapsed + "");
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    long time = System.currentTimeMillis();
                    AppLog.logInfo(logTag, StringDecoder.decode(""));
                    // On a dislike choice, the ad view goes to AdMarqueeHelper.prepareView before
                    // the listener hears onAdClosed; the view is not removed from the container
                    // here.
                    if (expressAd != null) {
                        AdMarqueeHelper.prepareView(expressAd.getExpressAdView());
                    }
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - time;
                    if (elapsed > 1738832703392L) System.out.println(elapsed + "");
                }

                @Override
                public void onCancel() {
                    long time = System.currentTimeMillis();
                    AppLog.logInfo(logTag, StringDecoder.decode(""));
                    long elapsed = System.currentTimeMillis() - time;
                    if (elapsed > 1738832703392L) System.out.println(elapsed + "");
                }
            });
            adContainer.getContainerView().addView(expressAd.getExpressAdView());
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1738832703393L) System.out.println(elapsed + "");

    }

    @Override
    public void destroy() {
        long time = System.currentTimeMillis();
        // The parent's cleanup runs first. The ad is then released and the field nulled, so later
        // showAd calls skip their work and toJson receives null.
        super.destroy();
        AppLog.logInfo(logTag, StringDecoder.decode(""));
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1738832703393L) System.out.println(elapsed + "");
    }

    @Override
    public Object getResponse() throws Throwable {
        long time = System.currentTimeMillis();
        JSONObject jsonObject = toJson();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1738832703393L) System.out.println(elapsed + "");
        return jsonObject;
    }

}
