/*
 * Loads one Baidu native feed ad for a bidding slot and passes it to the display and callback
 * handling inherited from BiddingAdLoader. loadAd sets the app sid from AppSdk's config and starts
 * an asynchronous feed request. Its listener drives every later state change: success keeps the
 * first NativeResponse, may report its price, wraps it in a BaiduNativeAd held in shower and
 * signals onAdLoaded. Failure and no-fill record the error and release the loader. showAd wires
 * listeners only when a holder exists. The static helpers let the anonymous listener reach the
 * loader's inherited fields through an explicit instance.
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
 * 百度自家feed流原生広告加载
 */
public class BaiduFeedAdLoader2 extends BiddingAdLoader {

    /**
     * Built once in the constructor and reused by every loadAd call on this loader.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Holds the first response of the last successful load and stays null until onNativeLoad gets
     * a non-empty list. getAdObject returns it unchanged, and loadAdObject reads a field out of
     * it.
     */
    private NativeResponse nativeResponse;

    /**
     * The base constructor takes all arguments first, then the Baidu manager is built from the
     * application context and the inherited sdkVersion.
     */
    public BaiduFeedAdLoader2(Context appContext, AdRequest2 request, PositionConfigBean.PositionConfigItem positionItem, AdCallback listener, AdContainer adContainer, String belongId) {
        super(appContext, request, positionItem, listener, adContainer, belongId);
        nativeManager = new BaiduNativeManager(appContext, sdkVersion);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        // Always FEED for this loader.
        AdSourceType result = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    @Override
    public void loadAd() {
        long start = System.currentTimeMillis();
        RequestParameters requestParameters = buildRequestParameters().build();
        //设置appsid
        nativeManager.setAppSid(AppSdk.getConfig().getBaiduAppSid());
        // The request is asynchronous, so loadAd returns at once. Every outcome, success or
        // failure, arrives later through this listener, which touches the loader only through the
        // static helpers below.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long start = System.currentTimeMillis();
                AppLog.logInfo(getSlotId(BaiduFeedAdLoader2.this), StringDecoder.decode(""));
                // A null or empty list counts as a failure. The error goes to handleFailure, the
                // loader is released, and no ad holder is created for this load.
                if (list == null || list.size() == 0) {
                    setLoadError(BaiduFeedAdLoader2.this, StringDecoder.decode(""));
                    releaseStatic(BaiduFeedAdLoader2.this);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1738832707310L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
                // Only the first response is kept. For a list of three responses, index 0 is
                // stored and the other two are ignored.
                setNativeResponse(BaiduFeedAdLoader2.this, list.get(0));
                // 开启金额解析
                if (isBidSuccess()) {
                    double parseEcpm = BaiduFeedAdLoader2.this.parsePrice(getNativeResponse(BaiduFeedAdLoader2.this).getECPMLevel());
                    setEcpm(BaiduFeedAdLoader2.this, parseEcpm);
                }
                // The holder wraps the stored response with the application context and the
                // loader's listener. showAd later attaches the activity and a show listener to
                // this same holder.
                setAdHolder(BaiduFeedAdLoader2.this, new BaiduNativeAd(getAppContext(BaiduFeedAdLoader2.this), getNativeResponse(BaiduFeedAdLoader2.this), getBidListener(BaiduFeedAdLoader2.this)));
                // getFeedListener and getLoadListener both return the same listener field, so this
                // check guards the onAdLoaded call against a null listener.
                if (getFeedListener(BaiduFeedAdLoader2.this) != null) {
                    getLoadListener(BaiduFeedAdLoader2.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1738832707310L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                long start = System.currentTimeMillis();
                // The message joins the numeric code, a separator from StringDecoder and the SDK
                // message. For code 1 and message x, it starts with 1 and ends with x.
                String errorMessage = "" + code + StringDecoder.decode("") + msg;
                AppLog.logError(getAdUnitId(BaiduFeedAdLoader2.this), StringDecoder.decode("") + errorMessage);
                // An SDK failure takes the same two steps as the empty-list case: handleFailure
                // with the message, then release.
                setVideoError(BaiduFeedAdLoader2.this, errorMessage);
                finishLoading(BaiduFeedAdLoader2.this);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1738832707310L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                long start = System.currentTimeMillis();
                String errorMessage = "" + code + StringDecoder.decode("") + msg;
                AppLog.logError(getAdId(BaiduFeedAdLoader2.this), StringDecoder.decode("") + errorMessage);
                // No-fill is handled like a load failure: the combined message goes to
                // handleFailure and then the loader is released.
                setNoAdError(BaiduFeedAdLoader2.this, errorMessage);
                notifyNoAd(BaiduFeedAdLoader2.this);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1738832707310L) {
                    System.out.println(elapsed + "");
                }
            }

            // The video download outcomes are only logged against posId and change no loader
            // state.
            @Override
            public void onVideoDownloadSuccess() {
                long start = System.currentTimeMillis();
                AppLog.logInfo(getVideoId(BaiduFeedAdLoader2.this), StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1738832707310L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long start = System.currentTimeMillis();
                AppLog.logError(getRequestId(BaiduFeedAdLoader2.this), StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1738832707310L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onLpClosed() {
                long start = System.currentTimeMillis();
                AppLog.logInfo(getPosId(BaiduFeedAdLoader2.this), StringDecoder.decode(""));
                // Closing the landing page is passed to the listener as onAdClosed. Both helpers
                // read the same listener field, so the null check covers the call.
                if (getAdListener(BaiduFeedAdLoader2.this) != null) {
                    getShowListener(BaiduFeedAdLoader2.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1738832707310L) {
                    System.out.println(elapsed + "");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public Object loadAdObject() throws Throwable {
        long start = System.currentTimeMillis();
        // Reads a field of the stored response by reflection, with the field name supplied by
        // StringDecoder. Any reflection error propagates through the declared Throwable.
        Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
        return adObject;
    }

    @Override
    public Object getAdObject() {
        long start = System.currentTimeMillis();
        // Returns the raw NativeResponse, which is null before any successful load.
        Object adObject = nativeResponse;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
        return adObject;
    }

    @Override
    public boolean isAvailable() {
        long start = System.currentTimeMillis();
        // Availability is decided entirely by the base loader.
        boolean result = super.isAvailable();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        // With no holder, as after an empty or failed load, no listener is attached, but markShown
        // below still runs.
        if (shower != null) {
            // Only a BaiduNativeAd accepts the showing activity through setContext. Other holder
            // types are left unchanged.
            if (shower instanceof BaiduNativeAd) {
                ((BaiduNativeAd) shower).setContext(activity);
            }
            // Wraps the loader's listener in an AdCallback3 with null as the second argument. The
            // onAdShowed override only delegates to super.
            shower.setListener(new AdCallback3(listener, null) {
                @Override
                public void onAdShowed() {
                    long start = System.currentTimeMillis();
                    super.onAdShowed();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1738832707311L) {
                        System.out.println(elapsed + "");
                    }
                }
            });
        }
        // Runs whether or not a holder was present.
        markShown();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * getAdListener, getShowListener, getBidListener, getLoadListener and getFeedListener all
     * return the same inherited listener field.
     */
    public static AdCallback getAdListener(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long start = System.currentTimeMillis();
        AdCallback result = baiduFeedAdLoader2.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public static AdCallback getShowListener(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long start = System.currentTimeMillis();
        AdCallback result = baiduFeedAdLoader2.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * getPosId, getRequestId, getVideoId, getAdUnitId, getAdId and getSlotId all return posId and
     * differ only in name.
     */
    public static String getPosId(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long start = System.currentTimeMillis();
        String result = baiduFeedAdLoader2.posId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public static String getRequestId(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long start = System.currentTimeMillis();
        String result = baiduFeedAdLoader2.posId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public static String getVideoId(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long start = System.currentTimeMillis();
        String result = baiduFeedAdLoader2.posId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * setVideoError, setLoadError and setNoAdError each only pass the message to handleFailure.
     * Their callers follow each one with a release helper.
     */
    public static void setVideoError(BaiduFeedAdLoader2 baiduFeedAdLoader2, String errorMessage) {
        long start = System.currentTimeMillis();
        baiduFeedAdLoader2.handleFailure(errorMessage);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * finishLoading, releaseStatic and notifyNoAd each only call release, and each is called right
     * after a failure setter.
     */
    public static void finishLoading(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long start = System.currentTimeMillis();
        baiduFeedAdLoader2.release();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
    }

    public static String getAdUnitId(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long start = System.currentTimeMillis();
        String result = baiduFeedAdLoader2.posId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public static void setLoadError(BaiduFeedAdLoader2 baiduFeedAdLoader2, String message) {
        long start = System.currentTimeMillis();
        baiduFeedAdLoader2.handleFailure(message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
    }

    public static void releaseStatic(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long start = System.currentTimeMillis();
        baiduFeedAdLoader2.release();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
    }

    public static String getAdId(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long start = System.currentTimeMillis();
        String result = baiduFeedAdLoader2.posId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public static void setNoAdError(BaiduFeedAdLoader2 baiduFeedAdLoader2, String errorMessage) {
        long start = System.currentTimeMillis();
        baiduFeedAdLoader2.handleFailure(errorMessage);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
    }

    public static void notifyNoAd(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long start = System.currentTimeMillis();
        baiduFeedAdLoader2.release();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Stores the holder in the inherited shower field, which showAd reads, and returns the same
     * object.
     */
    public static BaseNativeAd setAdHolder(BaiduFeedAdLoader2 baiduFeedAdLoader2, BaseNativeAd bdAd) {
        long start = System.currentTimeMillis();
        baiduFeedAdLoader2.shower = bdAd;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
        return bdAd;
    }

    /**
     * Stores the response read by getAdObject, loadAdObject and the holder built in onNativeLoad,
     * and returns it.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAdLoader2 baiduFeedAdLoader2, NativeResponse nativeResponse) {
        long start = System.currentTimeMillis();
        baiduFeedAdLoader2.nativeResponse = nativeResponse;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
        return nativeResponse;
    }

    public static AdCallback getBidListener(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long start = System.currentTimeMillis();
        AdCallback result = baiduFeedAdLoader2.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * The double from parsePrice is boxed at the call site and passed on to reportEcpm.
     */
    public static void setEcpm(BaiduFeedAdLoader2 baiduFeedAdLoader2, Double ecpm) {
        long start = System.currentTimeMillis();
        baiduFeedAdLoader2.reportEcpm(ecpm);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
    }

    public static String getSlotId(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long start = System.currentTimeMillis();
        String result = baiduFeedAdLoader2.posId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public static NativeResponse getNativeResponse(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long start = System.currentTimeMillis();
        NativeResponse result = baiduFeedAdLoader2.nativeResponse;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Returns the inherited context field, which the BaiduNativeAd holder is built with.
     */
    public static Context getAppContext(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long start = System.currentTimeMillis();
        Context result = baiduFeedAdLoader2.context;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public static AdCallback getLoadListener(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long start = System.currentTimeMillis();
        AdCallback result = baiduFeedAdLoader2.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public static AdCallback getFeedListener(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long start = System.currentTimeMillis();
        AdCallback result = baiduFeedAdLoader2.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832707311L) {
            System.out.println(elapsed + "");
        }
        return result;
    }
}
