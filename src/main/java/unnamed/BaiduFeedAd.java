/*
 * Loads one Baidu native feed ad for a bidding slot and hands it to a display presenter. loadAd
 * builds request parameters, sets the app id on the BaiduNativeManager and requests a feed; the
 * listener callbacks then either report failure through handleFailure followed by
 * cleanupAfterFailure, or keep the first NativeResponse, report its eCPM when bidding succeeded,
 * wrap it in a BaiduNativeAd stored as shower and notify onAdLoaded. showAd has a presenter to
 * configure only after such a successful load, and getAdObject and loadAdObject read the same
 * stored response. The static helpers each read or write one field of a given instance on behalf
 * of the anonymous listener.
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

public class BaiduFeedAd extends BiddingAdLoader {
    /**
     * Created once per loader with the inherited sdkVersion and reused by every loadAd call.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, so getAdObject returns null before
     * then.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback listener, AdContainer container, String tag) {
        super(context, adRequest, positionConfigItem, listener, container, tag);
        nativeManager = new BaiduNativeManager(context, sdkVersion);
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        // Availability is decided entirely by the base loader; this override does not change the
        // result.
        boolean available = super.isAvailable();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
        return available;
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Request parameters come from the base loader's builder, so slot-specific settings live
        // there.
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app id is read from the global AppSdk config on every load, so a config change takes
        // effect on the next request.
        nativeManager.setAppSid(AppSdk.getConfig().getAppId());
        // The outcome of the request reaches this loader only through these callbacks; loadAd
        // itself returns nothing.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1738832707314L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onNativeFail(int reason, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // Failure text joins the numeric reason, a StringDecoder string and the SDK
                // message, in that order; for example, reason 40 with message "x" gives "40", then
                // that string, then "x".
                String reasonMessage = reason + StringDecoder.decode("") + message;
                AppLog.error(getCodeIdForFail(BaiduFeedAd.this), StringDecoder.decode("") + reasonMessage);
                // handleFailure receives the text first and cleanupAfterFailure runs after it, the
                // same order used by onNoAd and the empty-list branch.
                reportFailError(BaiduFeedAd.this, reasonMessage);

                reportLoadFailure(BaiduFeedAd.this);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1738832707314L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(BaiduFeedAd.getCodeIdForLoad(BaiduFeedAd.this), StringDecoder.decode(""));

                // 检测广告回调数据是否为空
                if (list == null || list.size() == 0) {
                    reportEmptyError(BaiduFeedAd.this, StringDecoder.decode(""));
                    reportNoFill(BaiduFeedAd.this);
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1738832707314L) {
                        System.out.println(l + "");
                    }
                    return;
                }

                // Only the first response is kept; any further ads in the list are ignored.
                setNativeResponse(BaiduFeedAd.this, list.get(0));

                // 回传价格，进行竞价
                if (isBidSuccess()) {
                    double price = parsePrice(getNativeResponse(BaiduFeedAd.this).getECPMLevel());
                    reportEcpm(BaiduFeedAd.this, price);
                }

                // The presenter gets the inherited context, the stored response and the shared
                // listener; showAd later swaps in the Activity as context.
                setAdPresenter(BaiduFeedAd.this, new BaiduNativeAd(BaiduFeedAd.getContext(BaiduFeedAd.this), BaiduFeedAd.getNativeResponse(BaiduFeedAd.this), BaiduFeedAd.getAdListener(BaiduFeedAd.this)));

                // 回调广告加载成功事件
                if (BaiduFeedAd.getLoadListener(BaiduFeedAd.this) != null) {
                    BaiduFeedAd.getLoadedListener(BaiduFeedAd.this).onAdLoaded();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1738832707314L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onNoAd(int reason, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                String reasonMessage = reason + StringDecoder.decode("") + message;
                AppLog.error(getCodeIdForNoAd(BaiduFeedAd.this), StringDecoder.decode("") + reasonMessage);
                reportNoAdError(BaiduFeedAd.this, reasonMessage);

                // 回调广告加载失败事件
                reportNoAdFailure(BaiduFeedAd.this);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1738832707314L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                // Video download results are only logged; they change neither load state nor the
                // listener.
                AppLog.error(BaiduFeedAd.getCodeIdForVideoFail(BaiduFeedAd.this), StringDecoder.decode(""));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1738832707314L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(getCodeIdForVideoSuccess(BaiduFeedAd.this), StringDecoder.decode(""));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1738832707314L) {
                    System.out.println(l + "");
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707314L) {
            System.out.println(l + "");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // The source type reported for this loader is INTERACTION.
        AdSourceType type = AdSourceType.INTERACTION;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
        return type;
    }

    @Override
    public void showAd(Activity context) {
        long currentTimeMillis = System.currentTimeMillis();
        // With no presenter, because no load has succeeded, display setup is skipped but markShown
        // still runs.
        if (shower != null) {
            // Only a BaiduNativeAd is given the Activity as context; any other presenter keeps its
            // own.
            if (shower instanceof BaiduNativeAd) {
                ((BaiduNativeAd) shower).setContext(context);
            }

            // Wraps the caller's listener in AdCallback3 with a null second argument; onAdClosed
            // only forwards to super, so close handling is whatever AdCallback3 does.
            shower.setListener(new AdCallback3(listener, null) {
                @Override
                public void onAdClosed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdClosed();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1738832707314L) {
                        System.out.println(l + "");
                    }
                }
            });
        }

        // Runs whether or not a presenter existed.
        markShown();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
    }

    @Override
    public Object getAdObject() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the raw SDK response, or null before a successful load.
        NativeResponse response = nativeResponse;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
        return response;
    }

    @Override
    public Object loadAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a field of the stored response by reflection, with the field name supplied by
        // StringDecoder, so it is only meaningful after onNativeLoad has stored a response.
        Object reflected = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
        return reflected;
    }

    /**
     * Each getCodeIdFor helper returns the instance's TAG, so log lines for every event from this
     * loader carry the same tag.
     */
    public static String getCodeIdForVideoSuccess(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = baiduFeedAd.TAG;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
        return tag;
    }

    public static String getCodeIdForVideoFail(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = baiduFeedAd.TAG;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
        return tag;
    }

    /**
     * The empty-list, native-fail and no-ad error helpers all forward their text to handleFailure.
     */
    public static void reportEmptyError(BaiduFeedAd baiduFeedAd, String errorMessage) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.handleFailure(errorMessage);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
    }

    /**
     * Returns the inherited context field that is used to build the presenter.
     */
    public static Context getContext(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = baiduFeedAd.context;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
        return context;
    }

    public static String getCodeIdForFail(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = baiduFeedAd.TAG;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
        return tag;
    }

    /**
     * reportLoadFailure, reportNoAdFailure and reportNoFill all call cleanupAfterFailure, so the
     * three failure paths end the same way.
     */
    public static void reportLoadFailure(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.cleanupAfterFailure();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
    }

    public static void reportFailError(BaiduFeedAd baiduFeedAd, String reasonMessage) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.handleFailure(reasonMessage);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
    }

    public static String getCodeIdForLoad(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = baiduFeedAd.TAG;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
        return tag;
    }

    /**
     * The double computed in onNativeLoad is autoboxed to Double for this call.
     */
    public static void reportEcpm(BaiduFeedAd baiduFeedAd, Double price) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.setEcpm(price);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
    }

    /**
     * Replaces any earlier presenter and returns the one passed in.
     */
    public static BaseNativeAd setAdPresenter(BaiduFeedAd baiduFeedAd, BaseNativeAd baiduNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.shower = baiduNativeAd;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
        return baiduNativeAd;
    }

    /**
     * getLoadedListener, getLoadListener and getAdListener all return the same listener field.
     */
    public static AdCallback getLoadedListener(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback callback = baiduFeedAd.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * Overwrites any earlier response and returns the one passed in.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAd baiduFeedAd, NativeResponse nativeResponse) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.nativeResponse = nativeResponse;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
        return nativeResponse;
    }

    public static NativeResponse getNativeResponse(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse response = baiduFeedAd.nativeResponse;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
        return response;
    }

    public static AdCallback getLoadListener(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback callback = baiduFeedAd.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
        return callback;
    }

    public static String getCodeIdForNoAd(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = baiduFeedAd.TAG;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
        return tag;
    }

    public static void reportNoAdError(BaiduFeedAd baiduFeedAd, String reasonMessage) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.handleFailure(reasonMessage);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
    }

    public static AdCallback getAdListener(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback callback = baiduFeedAd.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
        return callback;
    }

    public static void reportNoAdFailure(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.cleanupAfterFailure();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
    }

    public static void reportNoFill(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.cleanupAfterFailure();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1738832707315L) {
            System.out.println(l + "");
        }
    }
}
