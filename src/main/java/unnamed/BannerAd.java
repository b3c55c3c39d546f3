/*
 * Wraps a UnifiedBannerView as a banner that can take part in bidding, built on RewardVideoBidAd.
 * reportNoFill builds the view, attaches a listener and starts the load. The listener's first
 * receive callback stores the price and extras and tells the AdCallback the ad loaded, and its
 * first no-ad callback reports the failure once. After bidding, loadAd sends the view a win
 * notification or loadWithPrice sends a loss notification, showAd puts the view into the
 * container, and destroy releases it. loadAd, loadWithPrice, showAd and destroy skip the view
 * while it is null, so their view work happens only after reportNoFill has created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 广点通的Banner广告
 */
public class BannerAd extends RewardVideoBidAd {
    /**
     * Null until reportNoFill runs with an activity; each such run replaces it with a new view.
     */
    private UnifiedBannerView bannerView;
    /**
     * Latch written only through setAdFailed, which onNoAD calls with true, so the no-ad failure
     * path runs at most once per object.
     */
    private boolean adFailed;

    /**
     * Counts onADReceive calls for the life of this object; only the call that takes it to 1
     * stores the price and raises onAdLoaded. It is not reset when reportNoFill builds a new view.
     */
    private final AtomicInteger receiveCounter = new AtomicInteger(0);
    /**
     * Same scheme as receiveCounter but for onADExposure: only the first exposure is forwarded to
     * the AdCallback.
     */
    private final AtomicInteger exposureCounter = new AtomicInteger(0);

    public BannerAd(
            Context context,
            AdRequest2 adRequest2,
            PositionConfigBean.PositionConfigItem item,
            AdCallback listener,
            AdContainer adContainer,
            String sdkTypeName) {
        super(context, adRequest2, item, listener, adContainer, sdkTypeName);
    }

    /**
     * Returns true without checking the view, activity or config.
     */
    @Override
    public boolean isLoadable() {
        long startTime = System.currentTimeMillis();

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702947L) {
            System.out.println(cost + "");
        }
        return true;
    }

    /**
     * Does not start a load; reportNoFill does that. Once the view exists, this sends it a win
     * notification carrying upperPriceCents, a field inherited from the superclass.
     */
    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        if (bannerView != null) {
            bannerView.sendWinNotification(upperPriceCents);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702947L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Delegates to getBannerJson, so the result depends on the view built by reportNoFill.
     */
    @Override
    public Object getResponse() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject templateJson = getBannerJson();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702947L) {
            System.out.println(cost + "");
        }
        return templateJson;
    }

    /**
     * Handles a lost bid: logs the container name, position id, winning sdkName and price, then
     * passes price and sdkName unchanged to the view's loss notification, with the constant 1
     * between them. Nothing is sent before the view exists.
     */
    @Override
    public void loadWithPrice(final String sdkName, final int price) {
        long startTime = System.currentTimeMillis();
        if (bannerView != null) {
            AppLog.logDebugChunked(
                    logTag,
                    StringDecoder.decode("")
                            + getConfig().getContainerName()
                            + StringDecoder.decode("")
                            + posId
                            + StringDecoder.decode("")
                            + sdkName
                            + StringDecoder.decode("")
                            + price);
            bannerView.sendLossNotification(price, 1, sdkName);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702947L) {
            System.out.println(cost + "");
        }
    }

    /**
     * The activity argument is unused. The view is attached only when the view, the container
     * holder and its ViewGroup all exist and the view has no parent, so repeated calls add it
     * once.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (bannerView != null && adContainer != null && adContainer.getContainer() != null) {
            if (bannerView.getParent() == null) {
                adContainer.getContainer().addView(bannerView);
                // Hands destroy to RemoveListenerHelper for this container and child, linking
                // teardown to the view being removed from the container.
                RemoveListenerHelper.observeChildRemoval(
                        adContainer.getContainer(), bannerView, this::destroy);
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702947L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Converts the current view with the inherited parseJsonObject. The view can still be null
     * here if reportNoFill has not built it.
     */
    public JSONObject getBannerJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject result = parseJsonObject(bannerView);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702947L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * Builds and starts loading the banner. Without an activity it fails at once: it logs, runs
     * cleanupAfterFailure, calls handleFailure with the same message and, in debug config, shows a
     * short toast with the ad name. No view is created on that path.
     */
    @Override
    public void reportNoFill() {

        long startTime = System.currentTimeMillis();
        if (getActivity() == null) {
            String msg = StringDecoder.decode("");
            AppLog.logInfo(logTag, msg);
            cleanupAfterFailure();
            handleFailure(msg);

            if (AppSdk.getConfig().isDebug()) {
                // 开启debug模式,弹出提示.
                Toast.makeText(
                                context,
                                StringDecoder.decode("") + getAdName() + " " + msg,
                                Toast.LENGTH_SHORT)
                        .show();
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1738832702947L) {
                System.out.println(cost + "");
            }
            return;
        }
        // A new listener is made for each build. Its callbacks reach this object's fields through
        // the static accessors at the end of the class.
        UnifiedBannerADListener listener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(
                        getNoAdTag(BannerAd.this),
                        StringDecoder.decode("") + adError.getErrorCode());
                // Only the first no-ad callback reports. It calls sendBidRequest with the fixed
                // arguments shown, runs cleanup, and passes handleFailure the error code, a
                // decoded string and the error message. Later callbacks are only logged.
                if (!isAdFailed(BannerAd.this)) {
                    sendBidRequest("", 0, 3);
                    resetAdState(BannerAd.this);
                    reportError(BannerAd.this, adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                    // Set after the failure is reported, so a callback arriving during reporting
                    // would still see false.
                    setAdFailed(BannerAd.this, true);
                }
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1738832702946L) {
                    System.out.println(cost + "");
                }
            }

            // Leaving the application triggers no action.
            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1738832702946L) {
                    System.out.println(cost + "");
                }
            }

            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                // Example: the first receive makes the counter 1 and continues; a second one makes
                // it 2 and returns after logging the eCPM and level.
                int counter = getReceiveCounter(BannerAd.this).incrementAndGet();
                AppLog.logInfo(
                        getReceiveTag(BannerAd.this),
                        StringDecoder.decode("")
                                + counter
                                + StringDecoder.decode("")
                                + getBannerView(BannerAd.this).getECPM()
                                + StringDecoder.decode("")
                                + getBannerView(BannerAd.this).getECPMLevel());
                // Later receives are only logged: the stored price and extras stay those from the
                // first receive, and onAdLoaded is not raised again.
                if (counter > 1) {
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1738832702946L) {
                        System.out.println(cost + "");
                    }
                    return;
                }
                // The eCPM, its level and the extra info are stored before onAdLoaded is raised.
                updatePrice(
                        getBannerView(BannerAd.this).getECPM(),
                        getBannerView(BannerAd.this).getECPMLevel());
                saveExtras(getBannerView(BannerAd.this).getExtraInfo());

                // The ...Check accessor and the plain accessor read the same listener field, so
                // this null check guards the call that follows.
                if (getLoadListenerCheck(BannerAd.this) != null) {
                    getLoadListener(BannerAd.this).onAdLoaded();
                }
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1738832702946L) {
                    System.out.println(cost + "");
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                // Uses the same first-call-only guard as onADReceive, with its own counter.
                int counter = getExposureCounter(BannerAd.this).incrementAndGet();
                AppLog.logInfo(
                        getExposureTag(BannerAd.this), StringDecoder.decode("") + counter);
                if (counter > 1) {
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1738832702946L) {
                        System.out.println(cost + "");
                    }
                    return;
                }

                if (getExposureListenerCheck(BannerAd.this) != null) {
                    getExposureListener(BannerAd.this).onAdExposure();
                }
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1738832702946L) {
                    System.out.println(cost + "");
                }
            }

            // Close events have no counter and are forwarded on every call.
            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(getCloseTag(BannerAd.this), StringDecoder.decode(""));
                if (getCloseListenerCheck(BannerAd.this) != null) {
                    getCloseListener(BannerAd.this).onAdClosed();
                }
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1738832702946L) {
                    System.out.println(cost + "");
                }
            }

            // Clicks are also forwarded on every call, with no counter.
            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(getClickTag(BannerAd.this), StringDecoder.decode(""));
                if (getClickListenerCheck(BannerAd.this) != null) {
                    getClickListener(BannerAd.this).onAdClicked();
                }
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1738832702946L) {
                    System.out.println(cost + "");
                }
            }
        };
        final Activity activity = getActivity();
        // TextUtils.isEmpty covers both null and "", so either one selects the constructor without
        // requestId. Otherwise null and requestId are passed as the last two arguments.
        if (TextUtils.isEmpty(requestId)) {
            bannerView = new UnifiedBannerView(activity, posId, listener);
        } else {
            bannerView = new UnifiedBannerView(activity, posId, listener, null, requestId);
        }

        // The refresh interval from config is clamped at zero, so -5 becomes 0 and 30 stays 30.
        // With no config, 0 is used.
        if (AppSdk.getConfig() != null) {
            int refreshInterval = AppSdk.getConfig().getSlideIntervalTime();
            AppLog.logInfo(logTag, StringDecoder.decode("") + refreshInterval);
            // getConfig() is read again here rather than cached, so the value comes from whatever
            // config is current at this point.
            bannerView.setRefresh(Math.max(refreshInterval, 0));
        } else {
            bannerView.setRefresh(0);
        }
        // Results arrive only through the listener above; nothing is returned here.
        bannerView.loadAD();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702947L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Superclass teardown runs first, then the view is destroyed if one was built. showAd's
     * removal hook also leads here.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        // Logs with a null tag, unlike the other log calls, which use logTag.
        AppLog.logInfo(null, StringDecoder.decode(""));
        if (bannerView != null) {
            bannerView.destroy();
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702947L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Like the accessors below it, this only reads one field of the given instance, so the
     * anonymous listener can reach it through BannerAd.this.
     */
    public static AtomicInteger getReceiveCounter(BannerAd receiverCounterAdBanner) {
        long startTime = System.currentTimeMillis();

        AtomicInteger atomicInteger = receiverCounterAdBanner.receiveCounter;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702948L) {
            System.out.println(cost + "");
        }
        return atomicInteger;
    }

    public static String getReceiveTag(BannerAd receiverTag) {
        long startTime = System.currentTimeMillis();

        String str = receiverTag.logTag;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702948L) {
            System.out.println(cost + "");
        }
        return str;
    }

    /**
     * Returns the view as it is now, so listener callbacks see the newest view if reportNoFill has
     * replaced it.
     */
    public static UnifiedBannerView getBannerView(BannerAd bannerView) {
        long startTime = System.currentTimeMillis();

        UnifiedBannerView unifiedBannerView = bannerView.bannerView;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702948L) {
            System.out.println(cost + "");
        }
        return unifiedBannerView;
    }

    /**
     * Returns the value that was passed in, not the previous flag.
     */
    public static boolean setAdFailed(BannerAd isAdFailed, boolean adFailed) {
        long startTime = System.currentTimeMillis();

        isAdFailed.adFailed = adFailed;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702948L) {
            System.out.println(cost + "");
        }
        return adFailed;
    }

    public static String getExposureTag(BannerAd exposurTag) {
        long startTime = System.currentTimeMillis();

        String str = exposurTag.logTag;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702948L) {
            System.out.println(cost + "");
        }
        return str;
    }

    public static String getCloseTag(BannerAd closeTag) {
        long startTime = System.currentTimeMillis();

        String str = closeTag.logTag;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702948L) {
            System.out.println(cost + "");
        }
        return str;
    }

    /**
     * The read half of the adFailed latch, checked by onNoAD before it reports.
     */
    public static boolean isAdFailed(BannerAd adFailed) {
        long startTime = System.currentTimeMillis();

        boolean z = adFailed.adFailed;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702947L) {
            System.out.println(cost + "");
        }
        return z;
    }

    public static String getClickTag(BannerAd adClickTag) {
        long startTime = System.currentTimeMillis();

        String str = adClickTag.logTag;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702948L) {
            System.out.println(cost + "");
        }
        return str;
    }

    public static String getNoAdTag(BannerAd logTag) {
        long startTime = System.currentTimeMillis();

        String str = logTag.logTag;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702947L) {
            System.out.println(cost + "");
        }
        return str;
    }

    /**
     * Forwards the text to handleFailure, the same method the no-activity path in reportNoFill
     * uses.
     */
    public static void reportError(BannerAd showError, String errorCode) {
        long startTime = System.currentTimeMillis();

        showError.handleFailure(errorCode);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702948L) {
            System.out.println(cost + "");
        }
    }

    /**
     * All eight AdCallback accessors in this class return the same listener field. The Check and
     * non-Check variants differ only in name.
     */
    public static AdCallback getClickListenerCheck(BannerAd listener) {
        long startTime = System.currentTimeMillis();

        AdCallback adCallback = listener.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702948L) {
            System.out.println(cost + "");
        }
        return adCallback;
    }

    public static AtomicInteger getExposureCounter(BannerAd exposureCounter) {
        long startTime = System.currentTimeMillis();

        AtomicInteger atomicInteger = exposureCounter.exposureCounter;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702948L) {
            System.out.println(cost + "");
        }
        return atomicInteger;
    }

    /**
     * Runs cleanupAfterFailure, the same cleanup the no-activity path in reportNoFill uses.
     */
    public static void resetAdState(BannerAd resetAd) {
        long startTime = System.currentTimeMillis();

        resetAd.cleanupAfterFailure();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702947L) {
            System.out.println(cost + "");
        }
    }

    public static AdCallback getLoadListener(BannerAd listener) {
        long startTime = System.currentTimeMillis();

        AdCallback adCallback = listener.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702948L) {
            System.out.println(cost + "");
        }
        return adCallback;
    }

    public static AdCallback getCloseListener(BannerAd listener) {
        long startTime = System.currentTimeMillis();

        AdCallback adCallback = listener.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702948L) {
            System.out.println(cost + "");
        }
        return adCallback;
    }

    public static AdCallback getExposureListenerCheck(BannerAd listener) {
        long startTime = System.currentTimeMillis();

        AdCallback adCallback = listener.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702948L) {
            System.out.println(cost + "");
        }
        return adCallback;
    }

    public static AdCallback getCloseListenerCheck(BannerAd listener) {
        long startTime = System.currentTimeMillis();

        AdCallback adCallback = listener.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702948L) {
            System.out.println(cost + "");
        }
        return adCallback;
    }

    public static AdCallback getClickListener(BannerAd listener) {
        long startTime = System.currentTimeMillis();

        AdCallback adCallback = listener.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702948L) {
            System.out.println(cost + "");
        }
        return adCallback;
    }

    public static AdCallback getLoadListenerCheck(BannerAd listener) {
        long startTime = System.currentTimeMillis();

        AdCallback adCallback = listener.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702948L) {
            System.out.println(cost + "");
        }
        return adCallback;
    }

    public static AdCallback getExposureListener(BannerAd listener) {
        long startTime = System.currentTimeMillis();

        AdCallback adCallback = listener.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1738832702948L) {
            System.out.println(cost + "");
        }
        return adCallback;
    }
}
