/*
 * Wraps a com.qq.e native express ad in the base bidding ad. reportNoFill builds the SDK listener,
 * sizes the request to the container and starts the load. The listener keeps the first returned
 * view in adView, records its price and extras, sets isFilled and forwards load, exposure, click
 * and close events to the shared listener field. showAd renders adView inside a centered
 * FrameLayout and destroys it when the removal callback fires. Bid results go back through the
 * same view: loadAd reports a win at upperPriceCents and loadWithPrice reports a loss. The static
 * accessors give the anonymous listener access to the instance's fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressAd extends RewardVideoBidAd {
    /**
     * Holds the first view delivered by onADLoaded. It stays null until a load succeeds, and
     * loadAd, loadWithPrice, showAd and destroyAdView each check it for null before using it.
     */
    private NativeExpressADView adView;

    /**
     * Passes every argument to the base class unchanged. No ad is requested here; the SDK request
     * starts in reportNoFill.
     */
    public NativeExpressAd(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback adCallback, AdContainer adContainer, String simpleName) {
        super(context, adRequest, positionConfigItem, adCallback, adContainer, simpleName);
    }

    /**
     * Although named loadAd, this loads nothing. It reports a bid win to the SDK view at the
     * inherited upperPriceCents. Before a successful load adView is null, so no notification is
     * sent.
     */
    @Override
    public void loadAd() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (adView != null) {
            adView.sendWinNotification(upperPriceCents);
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702963L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
    }

    /**
     * Returns whatever parseJsonObject produces for the current adView, so the result reflects the
     * last view stored by onADLoaded. getResponse returns this same object.
     */
    public JSONObject buildExtraInfo() throws Throwable {
        long jCurrentTimeMillis = System.currentTimeMillis();
        JSONObject jSONObjectParseJsonObject = parseJsonObject(adView);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702963L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
        return jSONObjectParseJsonObject;
    }

    /**
     * Displays the loaded view inside the container from adContainer. Unlike reportNoFill, it uses
     * the activity argument, not getActivity, to build the wrapper layout.
     */
    @Override
    public void showAd(Activity activity) {
        ViewGroup container;
        long jCurrentTimeMillis = System.currentTimeMillis();
        // All four conditions must hold or nothing is shown: a stored view, one not yet attached
        // to a parent, an adContainer, and a container from it. Adding a view that already has a
        // parent throws IllegalStateException, so the parent check makes a second showAd call do
        // nothing.
        if (adView != null && adView.getParent() == null && adContainer != null && (container = adContainer.getContainer()) != null) {
            // render() is called before the view is attached. Its outcome arrives later through
            // onRenderSuccess or onRenderFail, and both only log.
            adView.render();
            // The wrapper spans the container's width and takes the ad's height, centered in the
            // container. The ad view inside it keeps its own size and is centered within the
            // wrapper.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout frameLayout = new FrameLayout(activity);
            layoutParams.gravity = Gravity.CENTER;
            container.addView(frameLayout, layoutParams);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.gravity = Gravity.CENTER;
            frameLayout.addView(adView, layoutParams2);
            // This callback is the only caller of destroyAdView in this class, so the SDK view is
            // released only when RemoveListenerHelper invokes it for this wrapper and adView pair.
            RemoveListenerHelper.observeChildRemoval(frameLayout, adView, () -> {
                destroyAdView();
            });
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702963L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
    }

    /**
     * Releases the SDK view through destroy(). The null check covers the case where the removal
     * callback runs although no view was stored.
     */
    private void destroyAdView() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (adView != null) {
            adView.destroy();
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
    }

    /**
     * Returns the JSONObject from buildExtraInfo typed as Object. Any Throwable raised while
     * parsing propagates to the caller unchanged.
     */
    @Override
    public Object getResponse() throws Throwable {
        long jCurrentTimeMillis = System.currentTimeMillis();
        JSONObject jSONObjectBuildExtraInfo = buildExtraInfo();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702963L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
        return jSONObjectBuildExtraInfo;
    }

    /**
     * Always returns true. It does not consult adView or isFilled, so callers get true even before
     * any load has finished.
     */
    @Override
    public boolean isLoadable() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702963L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
        return true;
    }

    /**
     * Reports a bid loss to the SDK with the winning price and its extra info.
     */
    @Override
    public void loadWithPrice(String winExtInfo, int winPrice2) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Without a stored adView, neither the debug log nor the loss notification happens. The
        // log text joins requestId, posId, winExtInfo and winPrice2 in that order.
        if (adView != null) {
            AppLog.logDebugChunked(posId, StringDecoder.decode("") + getRequestId() + StringDecoder.decode("") + posId + StringDecoder.decode("") + winExtInfo + StringDecoder.decode("") + winPrice2);
            adView.sendLossNotification(winPrice2, 1, winExtInfo);
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702963L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
    }

    /**
     * Despite its name, this method performs the ad request. It builds the listener, computes the
     * width, creates NativeExpressAD and calls loadAD. Results come back later through the
     * listener, not through a return value.
     */
    @Override
    public void reportNoFill() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Each callback logs with posId as the first argument to AppLog.logInfo, since every tag
        // accessor used here returns that field. Where a callback forwards an event, it
        // null-checks and then calls the same listener field through two differently named
        // accessors.
        NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADClicked(NativeExpressADView ad) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                AppLog.logInfo(NativeExpressAd.getAdUnitId(NativeExpressAd.this), StringDecoder.decode(""));
                // getCloseCallback and getExposureCallback both return listener, so this check
                // guards exactly the onAdClicked call that follows.
                if (NativeExpressAd.getCloseCallback(NativeExpressAd.this) != null) {
                    NativeExpressAd.getExposureCallback(NativeExpressAd.this).onAdClicked();
                }
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1738832702962L) {
                    System.out.println(jCurrentTimeMillis3 + "");
                }
            }

            @Override
            public void onADClosed(NativeExpressADView ad) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                AppLog.logInfo(NativeExpressAd.getPosKey(NativeExpressAd.this), StringDecoder.decode(""));
                // getLoadCallback and getClosedCallback both read listener, so onAdClosed is
                // skipped only when no listener is set.
                if (NativeExpressAd.getLoadCallback(NativeExpressAd.this) != null) {
                    NativeExpressAd.getClosedCallback(NativeExpressAd.this).onAdClosed();
                }
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1738832702962L) {
                    System.out.println(jCurrentTimeMillis3 + "");
                }
            }

            @Override
            public void onADExposure(NativeExpressADView ad) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                AppLog.logInfo(NativeExpressAd.getCodeId(NativeExpressAd.this), StringDecoder.decode(""));
                // getClickCallback and getListener return the same field, so onExposure runs
                // whenever a listener exists.
                if (NativeExpressAd.getClickCallback(NativeExpressAd.this) != null) {
                    NativeExpressAd.getListener(NativeExpressAd.this).onExposure();
                }
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1738832702962L) {
                    System.out.println(jCurrentTimeMillis3 + "");
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView ad) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                // Leaving the application is only logged; no event is forwarded to the listener.
                AppLog.logInfo(NativeExpressAd.getAdCode(NativeExpressAd.this), StringDecoder.decode(""));
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1738832702962L) {
                    System.out.println(jCurrentTimeMillis3 + "");
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                AppLog.logInfo(NativeExpressAd.getSlotId(NativeExpressAd.this), StringDecoder.decode(""));
                // A null or empty list is treated as no fill and goes to cleanupAfterFailure
                // through handleNoAd. Only the first view is kept, matching the single ad
                // requested by loadAD(1).
                if (list != null && !list.isEmpty()) {
                    NativeExpressAd.setAdView(NativeExpressAd.this, list.get(0));
                    AdData boundData = NativeExpressAd.getAdView(NativeExpressAd.this).getBoundData();
                    // The price is updated only when the SDK supplies bound data. Otherwise
                    // updatePrice is not called and the price already held stays as it was.
                    if (boundData != null) {
                        updatePrice(boundData.getECPM(), boundData.getECPMLevel());
                    }
                    // Extras are saved and isFilled is set before onAdLoaded fires. A listener
                    // that reacts to the load therefore already sees the filled state and the
                    // saved price and extras.
                    saveExtras(NativeExpressAd.getAdView(NativeExpressAd.this).getExtraInfo());
                    NativeExpressAd.setLoaded(NativeExpressAd.this, true);
                    if (NativeExpressAd.getAdCallback(NativeExpressAd.this) != null) {
                        NativeExpressAd.getLoadedCallback(NativeExpressAd.this).onAdLoaded();
                    }
                } else {
                    // On this path only cleanupAfterFailure runs. Unlike onNoAD, handleFailure is
                    // not called, so no error text is passed on.
                    NativeExpressAd.handleNoAd(NativeExpressAd.this);
                }
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1738832702962L) {
                    System.out.println(jCurrentTimeMillis3 + "");
                }
            }

            @Override
            public void onNoAD(AdError error) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                AppLog.logInfo(NativeExpressAd.getPosId(NativeExpressAd.this), StringDecoder.decode(""));
                // Failure handling runs in this order: sendBidRequest, then cleanupAfterFailure
                // through onAdFailed, then handleFailure through notifyFailure with the combined
                // error text.
                sendBidRequest("", 0, 3);
                NativeExpressAd.onAdFailed(NativeExpressAd.this);
                // The error code and message are joined into one string with a decoded separator
                // between them. For code 100 and message "x", the string is "100", the separator,
                // then "x".
                NativeExpressAd.notifyFailure(NativeExpressAd.this, error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1738832702962L) {
                    System.out.println(jCurrentTimeMillis3 + "");
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView ad) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                // A render failure is only logged. The wrapper that showAd added stays in the
                // container, and destroyAdView is not called here.
                AppLog.logInfo(NativeExpressAd.getAdKey(NativeExpressAd.this), StringDecoder.decode(""));
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1738832702962L) {
                    System.out.println(jCurrentTimeMillis3 + "");
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView ad) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                // A render success is only logged; nothing is forwarded to the listener.
                AppLog.logInfo(NativeExpressAd.getPlacementId(NativeExpressAd.this), StringDecoder.decode(""));
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1738832702962L) {
                    System.out.println(jCurrentTimeMillis3 + "");
                }
            }
        };
        // Uses the current activity as the SDK context when getActivity returns one. Otherwise it
        // falls back to the application object from AppSdk.
        ContextWrapper activity = getActivity();
        ContextWrapper context = activity != null ? activity : AppSdk.getApplication();
        // The ad width in dp defaults to 320 when there is no container or when its inner width is
        // not positive.
        int i = 320;
        if (adContainer != null && adContainer.getContainer() != null) {
            ViewGroup container = adContainer.getContainer();
            // The variable named paddingRight ends up holding the inner width: width minus left
            // padding minus right padding. For example, 1080 px with 30 px on each side gives 1020
            // px, which px2dp at density 3.0 turns into 340 dp. A container not yet laid out
            // reports width 0, so the default of 320 applies.
            int width = container.getWidth() - container.getPaddingLeft();
            int paddingRight = width - container.getPaddingRight();
            if (paddingRight > 0) {
                i = SizeUtils.px2dp(paddingRight);
            }
        }
        // TextUtils.isEmpty treats null and "" alike. Either one selects the four-argument
        // constructor; any other requestId is passed as the fifth argument.
        NativeExpressAD nativeExpressAD = TextUtils.isEmpty(requestId) ? new NativeExpressAD(context, new ADSize(i, -2), posId, nativeExpressADListener) : new NativeExpressAD(context, new ADSize(i, -2), posId, nativeExpressADListener, requestId);
        // Video creatives are set to play muted. This option is applied to the NativeExpressAD
        // before loadAD is called.
        nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());
        // Requests a single ad; onADLoaded reads only the first element of the returned list.
        nativeExpressAD.loadAD(1);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702963L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
    }

    /**
     * Returns posId. onRenderSuccess uses it as its log argument; getPosId, getAdUnitId,
     * getSlotId, getCodeId, getPosKey, getAdKey and getAdCode return the same field.
     */
    public static String getPlacementId(NativeExpressAd nativeExpressAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAd.posId;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Returns posId for the log call in onNoAD.
     */
    public static String getPosId(NativeExpressAd nativeExpressAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAd.posId;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Passes the combined error text to handleFailure. onNoAD calls it only after onAdFailed has
     * already run cleanupAfterFailure.
     */
    public static void notifyFailure(NativeExpressAd nativeExpressAd, String str) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        nativeExpressAd.handleFailure(str);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
    }

    /**
     * Returns posId for the log call in onADClicked.
     */
    public static String getAdUnitId(NativeExpressAd nativeExpressAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAd.posId;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Returns the shared listener field. onADExposure calls onExposure on it after
     * getClickCallback confirms it is non-null.
     */
    public static AdCallback getListener(NativeExpressAd nativeExpressAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdCallback adCallback = nativeExpressAd.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
        return adCallback;
    }

    /**
     * Returns listener. onADLoaded uses it as the null check before calling onAdLoaded through
     * getLoadedCallback.
     */
    public static AdCallback getAdCallback(NativeExpressAd nativeExpressAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdCallback adCallback = nativeExpressAd.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
        return adCallback;
    }

    /**
     * Returns listener. onADClosed checks it before calling onAdClosed through getClosedCallback.
     */
    public static AdCallback getLoadCallback(NativeExpressAd nativeExpressAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdCallback adCallback = nativeExpressAd.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
        return adCallback;
    }

    /**
     * Returns adView as it stands at the moment of the call. onADLoaded calls it right after
     * setAdView, so it gets the newly stored view.
     */
    public static NativeExpressADView getAdView(NativeExpressAd nativeExpressAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        NativeExpressADView nativeExpressADView = nativeExpressAd.adView;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
        return nativeExpressADView;
    }

    /**
     * Returns posId for the log call in onADLoaded.
     */
    public static String getSlotId(NativeExpressAd nativeExpressAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAd.posId;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Returns posId for the log call in onADExposure.
     */
    public static String getCodeId(NativeExpressAd nativeExpressAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAd.posId;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Returns listener. onADClicked uses it only as the null check before forwarding the click.
     */
    public static AdCallback getCloseCallback(NativeExpressAd nativeExpressAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdCallback adCallback = nativeExpressAd.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
        return adCallback;
    }

    /**
     * Runs cleanupAfterFailure without passing any failure message. It is called when onADLoaded
     * receives a null or empty list.
     */
    public static void handleNoAd(NativeExpressAd nativeExpressAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        nativeExpressAd.cleanupAfterFailure();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
    }

    /**
     * Writes isFilled and returns the same value, so the call can be used as an expression.
     * onADLoaded passes true.
     */
    public static boolean setLoaded(NativeExpressAd nativeExpressAd, boolean z) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        nativeExpressAd.isFilled = z;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
        return z;
    }

    /**
     * Returns listener. onADClicked calls onAdClicked on it.
     */
    public static AdCallback getExposureCallback(NativeExpressAd nativeExpressAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdCallback adCallback = nativeExpressAd.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
        return adCallback;
    }

    /**
     * Returns posId for the log call in onADClosed.
     */
    public static String getPosKey(NativeExpressAd nativeExpressAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAd.posId;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Returns listener. onADLoaded calls onAdLoaded on it after isFilled has been set.
     */
    public static AdCallback getLoadedCallback(NativeExpressAd nativeExpressAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdCallback adCallback = nativeExpressAd.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
        return adCallback;
    }

    /**
     * Returns listener. onADClosed calls onAdClosed on it.
     */
    public static AdCallback getClosedCallback(NativeExpressAd nativeExpressAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdCallback adCallback = nativeExpressAd.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
        return adCallback;
    }

    /**
     * Returns posId for the log call in onRenderFail.
     */
    public static String getAdKey(NativeExpressAd nativeExpressAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAd.posId;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Makes the same cleanupAfterFailure call as handleNoAd. onNoAD calls it before notifyFailure,
     * so cleanup always comes before the failure is reported.
     */
    public static void onAdFailed(NativeExpressAd nativeExpressAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        nativeExpressAd.cleanupAfterFailure();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
    }

    /**
     * Overwrites adView and returns the view just stored. Later showAd, loadAd, loadWithPrice and
     * getResponse all act on this view.
     */
    public static NativeExpressADView setAdView(NativeExpressAd nativeExpressAd, NativeExpressADView nativeExpressADView) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        nativeExpressAd.adView = nativeExpressADView;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
        return nativeExpressADView;
    }

    /**
     * Returns posId for the log call in onADLeftApplication.
     */
    public static String getAdCode(NativeExpressAd nativeExpressAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAd.posId;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Returns listener. onADExposure uses it only as the null check before calling onExposure.
     */
    public static AdCallback getClickCallback(NativeExpressAd nativeExpressAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdCallback adCallback = nativeExpressAd.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1738832702964L) {
            System.out.println(jCurrentTimeMillis2 + "");
        }
        return adCallback;
    }
}
