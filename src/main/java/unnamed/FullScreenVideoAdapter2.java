/*
 * Adapts the Baidu mobile ads FullScreenVideoAd to the BiddingAdLoader contract. loadAd builds the
 * SDK ad with an anonymous listener, sets its request parameters and app SID, and starts loading.
 * showAd, getAdObject and loadAdObject then work on the single ad object that loadAd stored. SDK
 * events come back through that listener, which logs each one under the inherited TAG and passes
 * it to the shared AdCallback listener when one is set. Load and cache failures instead record an
 * error and call dispatchFailure. The static helpers at the bottom each take the adapter and
 * either read one field or forward to one inherited method, and the listener reaches most adapter
 * state through them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * Inherits context, listener, TAG, sdkVersion and the bidding helpers (isBidSuccess, parsePrice,
 * setEcpm, recordError, dispatchFailure) from BiddingAdLoader, and adds only the full-screen video
 * specifics on top of them.
 */
public class FullScreenVideoAdapter2 extends BiddingAdLoader {

    /**
     * Null until loadAd runs. Each loadAd call replaces it with a fresh ad, so showAd, getAdObject
     * and loadAdObject act on the most recently built one.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    /**
     * Passes every argument straight to BiddingAdLoader. No SDK object exists until loadAd is
     * called, so the ad field stays null after construction.
     */
    public FullScreenVideoAdapter2(Context context, AdRequest2 adRequest2, PositionConfigBean.PositionConfigItem config, AdCallback listener, AdContainer container, String sdkVersion) {
        super(context, adRequest2, config, listener, container, sdkVersion);
    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        boolean result = super.isAvailable();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // Built fresh on every loadAd and handed to the SDK constructor below, so it must exist
        // before the ad is created. Callbacks pass FullScreenVideoAdapter2.this to the static
        // helpers to reach adapter state.
        FullScreenVideoAd.FullScreenVideoAdListener videoAdListener = new FullScreenVideoAd.FullScreenVideoAdListener() {
            // 广告加载完成
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                // Only logs here. The app's onAdLoaded is held back until onVideoDownloadSuccess,
                // so the caller hears of a load only once the video is cached.
                AppLog.logInfo(getCodeIdForLoad(FullScreenVideoAdapter2.this), StringDecoder.decode(""));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1738832707312L) {
                    System.out.println((endTime - startTime) + "");
                }
            }

            //视频缓存成功回调
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(getCodeIdForDownloadSuccess(FullScreenVideoAdapter2.this), StringDecoder.decode(""));
                // The price is read only for a won bid. For a lost bid this callback never calls
                // setEcpm and goes straight to notifying the listener.
                if (isBidSuccess()) {
                    //设置竞胜方ecpm
                    double ecpm = parsePrice(getFullScreenVideoAd(FullScreenVideoAdapter2.this).getECPMLevel());
                    updateEcpm(FullScreenVideoAdapter2.this, ecpm);
                }
                // getLoadCheckListener and getLoadedListener read the same listener field, so this
                // is just a null guard on the callback about to run. The ECPM is stored before the
                // listener is told the ad loaded.
                if (getLoadCheckListener(FullScreenVideoAdapter2.this) != null) {
                    getLoadedListener(FullScreenVideoAdapter2.this).onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1738832707312L) {
                    System.out.println((endTime - startTime) + "");
                }
            }

            // 广告曝光后的回调
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(getCodeIdForShow(FullScreenVideoAdapter2.this), StringDecoder.decode(""));
                // A show event is forwarded as onAdShown, with the same null guard on the shared
                // listener field.
                if (getShowCheckListener(FullScreenVideoAdapter2.this) != null) {
                    getShownListener(FullScreenVideoAdapter2.this).onAdShown();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1738832707312L) {
                    System.out.println((endTime - startTime) + "");
                }
            }

            // 广告点击时的回调
            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(getCodeIdForClick(FullScreenVideoAdapter2.this), StringDecoder.decode(""));
                if (getClickCheckListener(FullScreenVideoAdapter2.this) != null) {
                    getClickedListener(FullScreenVideoAdapter2.this).onAdClicked();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1738832707312L) {
                    System.out.println((endTime - startTime) + "");
                }
            }

            // 广告关闭时的回调
            @Override
            public void onAdClose(float playScale) {
                // playScale is not forwarded. The listener learns only that the ad closed, through
                // onAdClosed.
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(getCodeIdForClose(FullScreenVideoAdapter2.this), StringDecoder.decode(""));
                if (getCloseCheckListener(FullScreenVideoAdapter2.this) != null) {
                    getClosedListener(FullScreenVideoAdapter2.this).onAdClosed();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1738832707312L) {
                    System.out.println((endTime - startTime) + "");
                }
            }

            // 广告跳过时的回调
            @Override
            public void onAdSkip(float playScale) {
                // As with close, playScale is dropped, and a skip reaches the listener as
                // onSkippedVideo.
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(getCodeIdForSkip(FullScreenVideoAdapter2.this), StringDecoder.decode(""));
                if (getSkipCheckListener(FullScreenVideoAdapter2.this) != null) {
                    getSkippedVideoListener(FullScreenVideoAdapter2.this).onSkippedVideo();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1738832707312L) {
                    System.out.println((endTime - startTime) + "");
                }
            }

            // 广告播放完成时的回调
            @Override
            public void playCompletion() {
                // Completion is forwarded as onVideoComplete, guarded by the same null check on
                // the listener field.
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(getCodeIdForCompletion(FullScreenVideoAdapter2.this), StringDecoder.decode(""));
                if (getCompletionCheckListener(FullScreenVideoAdapter2.this) != null) {
                    getCompletionListener(FullScreenVideoAdapter2.this).onVideoComplete();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1738832707312L) {
                    System.out.println((endTime - startTime) + "");
                }
            }

            // 视频下载失败的回调
            @Override
            public void onVideoDownloadFailed() {
                // The SDK gives no reason for a cache failure, so a fixed message is logged at
                // error level and recorded through recordFailure. dispatchFailure then runs after
                // the error is stored.
                long startTime = System.currentTimeMillis();
                AppLog.logError(getCodeIdForDownloadFailure(FullScreenVideoAdapter2.this), StringDecoder.decode(""));
                recordFailure(FullScreenVideoAdapter2.this, StringDecoder.decode(""));
                callDispatchFailure(FullScreenVideoAdapter2.this);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1738832707312L) {
                    System.out.println((endTime - startTime) + "");
                }
            }

            // 广告加载失败的回调
            @Override
            public void onAdFailed(String reason) {
                // The SDK's reason text is both appended to the error log and recorded through
                // reportError. handleLoadFailure then calls the same dispatchFailure used for a
                // cache failure, so both failure paths end identically for the caller.
                long startTime = System.currentTimeMillis();
                AppLog.logError(getCodeIdForAdFailure(FullScreenVideoAdapter2.this), StringDecoder.decode("") + reason);
                reportError(FullScreenVideoAdapter2.this, reason);
                handleLoadFailure(FullScreenVideoAdapter2.this);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1738832707312L) {
                    System.out.println((endTime - startTime) + "");
                }
            }
        };

        // The listener goes into the constructor, and the request parameters and app SID are
        // applied before load(), so the request starts fully configured. The inherited sdkVersion
        // value is passed as the constructor's second argument.
        fullScreenVideoAd = new FullScreenVideoAd(context, sdkVersion, videoAdListener, false);
        fullScreenVideoAd.setRequestParameters(buildRequestParameters().build());
        fullScreenVideoAd.setAppSid(AppSdk.getConfig().getAppSid());
        fullScreenVideoAd.load();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707312L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        fullScreenVideoAd.show();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    @Override
    public Object getAdObject() {
        long startTime = System.currentTimeMillis();
        FullScreenVideoAd temp = fullScreenVideoAd;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return temp;
    }

    @Override
    public Object loadAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object temp = ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return temp;
    }

    /**
     * Called from onVideoDownloadFailed. It has the same effect as reportError, since both forward
     * their message to recordError.
     */
    public static void recordFailure(FullScreenVideoAdapter2 fullScreenVideoAdapter2, String s) {
        long startTime = System.currentTimeMillis();
        fullScreenVideoAdapter2.recordError(s);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * Every getCodeIdFor helper returns the same inherited TAG, so all events are logged under one
     * tag. The separate names only mark which callback uses each one.
     */
    public static String getCodeIdForDownloadSuccess(FullScreenVideoAdapter2 fullScreenVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        String result = fullScreenVideoAdapter2.TAG;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    /**
     * Reads the field when called rather than capturing it, so onVideoDownloadSuccess gets
     * whatever ad the latest loadAd stored.
     */
    public static FullScreenVideoAd getFullScreenVideoAd(FullScreenVideoAdapter2 fullScreenVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        FullScreenVideoAd tmp = fullScreenVideoAdapter2.fullScreenVideoAd;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return tmp;
    }

    /**
     * Takes a boxed Double. The primitive from parsePrice is autoboxed at the call site and passed
     * to setEcpm unchanged.
     */
    public static void updateEcpm(FullScreenVideoAdapter2 fullScreenVideoAdapter2, Double ecpm) {
        long startTime = System.currentTimeMillis();
        fullScreenVideoAdapter2.setEcpm(ecpm);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * Each Check/Listener pair below reads the same listener field. The pairs exist once per event
     * but return identical values, so checking one and calling the other is consistent unless the
     * field changes in between.
     */
    public static AdCallback getLoadCheckListener(FullScreenVideoAdapter2 fullScreenVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdCallback callback = fullScreenVideoAdapter2.listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return callback;
    }

    /**
     * Supplies the listener that onVideoDownloadSuccess notifies with onAdLoaded after its null
     * check.
     */
    public static AdCallback getLoadedListener(FullScreenVideoAdapter2 fullScreenVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdCallback tmp = fullScreenVideoAdapter2.listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return tmp;
    }

    /**
     * Used by onVideoDownloadFailed together with AppLog.logError, so cache failures log at error
     * level under the shared TAG.
     */
    public static String getCodeIdForDownloadFailure(FullScreenVideoAdapter2 fullScreenVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        String result = fullScreenVideoAdapter2.TAG;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    /**
     * Used by onAdShow for its info-level log line.
     */
    public static String getCodeIdForShow(FullScreenVideoAdapter2 fullScreenVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        String result = fullScreenVideoAdapter2.TAG;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    /**
     * Used by onAdClick for its info-level log line.
     */
    public static String getCodeIdForClick(FullScreenVideoAdapter2 fullScreenVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        String result = fullScreenVideoAdapter2.TAG;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    /**
     * Click pair, used by onAdClick to guard and then call onAdClicked.
     */
    public static AdCallback getClickCheckListener(FullScreenVideoAdapter2 fullScreenVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = fullScreenVideoAdapter2.listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return adCallback;
    }

    public static AdCallback getClickedListener(FullScreenVideoAdapter2 fullScreenVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = fullScreenVideoAdapter2.listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return adCallback;
    }

    /**
     * Close pair, used by onAdClose together with getClosedListener.
     */
    public static AdCallback getCloseCheckListener(FullScreenVideoAdapter2 fullScreenVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = fullScreenVideoAdapter2.listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return adCallback;
    }

    public static String getCodeIdForClose(FullScreenVideoAdapter2 fullScreenVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        String s = fullScreenVideoAdapter2.TAG;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return s;
    }

    public static AdCallback getClosedListener(FullScreenVideoAdapter2 fullScreenVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = fullScreenVideoAdapter2.listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return adCallback;
    }

    /**
     * Skip pair, used by onAdSkip together with getSkippedVideoListener.
     */
    public static AdCallback getSkipCheckListener(FullScreenVideoAdapter2 fullScreenVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = fullScreenVideoAdapter2.listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return adCallback;
    }

    public static String getCodeIdForSkip(FullScreenVideoAdapter2 fullScreenVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        String result = fullScreenVideoAdapter2.TAG;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    public static AdCallback getSkippedVideoListener(FullScreenVideoAdapter2 fullScreenVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdCallback tmp = fullScreenVideoAdapter2.listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return tmp;
    }

    public static String getCodeIdForCompletion(FullScreenVideoAdapter2 fullScreenVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        String s = fullScreenVideoAdapter2.TAG;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return s;
    }

    /**
     * Completion pair, used by playCompletion together with getCompletionListener.
     */
    public static AdCallback getCompletionCheckListener(FullScreenVideoAdapter2 fullScreenVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdCallback callback = fullScreenVideoAdapter2.listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return callback;
    }

    public static AdCallback getCompletionListener(FullScreenVideoAdapter2 fullScreenVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = fullScreenVideoAdapter2.listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return adCallback;
    }

    /**
     * Show pair, used by onAdShow together with getShownListener.
     */
    public static AdCallback getShowCheckListener(FullScreenVideoAdapter2 fullScreenVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = fullScreenVideoAdapter2.listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return adCallback;
    }

    public static AdCallback getShownListener(FullScreenVideoAdapter2 fullScreenVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = fullScreenVideoAdapter2.listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return adCallback;
    }

    /**
     * Used only by onAdFailed, to record the SDK's reason text through recordError.
     */
    public static void reportError(FullScreenVideoAdapter2 textAdapter, String message) {
        long startTime = System.currentTimeMillis();
        textAdapter.recordError(message);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * Used by onVideoDownloadFailed. handleLoadFailure does the same for onAdFailed, and both
     * reach the one inherited dispatchFailure.
     */
    public static void callDispatchFailure(FullScreenVideoAdapter2 textAdapter) {
        long startTime = System.currentTimeMillis();
        textAdapter.dispatchFailure();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * Used by onAdLoaded, which logs at info level and notifies nobody.
     */
    public static String getCodeIdForLoad(FullScreenVideoAdapter2 fullScreenVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        String result = fullScreenVideoAdapter2.TAG;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    /**
     * Used by onAdFailed, whose error log line ends with the SDK's reason.
     */
    public static String getCodeIdForAdFailure(FullScreenVideoAdapter2 fullScreenVideoAdapter2) {
        long startTime = System.currentTimeMillis();
        String result = fullScreenVideoAdapter2.TAG;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    /**
     * The onAdFailed counterpart of callDispatchFailure. It runs after reportError, so the reason
     * is recorded before the failure is dispatched.
     */
    public static void handleLoadFailure(FullScreenVideoAdapter2 textAdapter) {
        long startTime = System.currentTimeMillis();
        textAdapter.dispatchFailure();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832707313L) {
            System.out.println((endTime - startTime) + "");
        }
    }
}
