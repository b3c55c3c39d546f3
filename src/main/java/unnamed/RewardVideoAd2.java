/*
 * Wraps a full-screen video ad from the ad SDK as a bid ad that reports itself as the REWARD_VIDEO
 * source type. reportNoFill builds an AdSlot, including the bid response when one is present, and
 * starts an asynchronous load. A successful load stores the TTFullScreenVideoAd and builds an
 * interaction listener that forwards clicks, shows, closes, completions and skips to the shared
 * AdCallback in `listener`. A failed load destroys the ad and reports the failure. showAd does
 * nothing until a load has stored the ad, and the static helpers give the anonymous callbacks read
 * and write access to fields of a given instance.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class RewardVideoAd2 extends CsjBidAd {

    /**
     * Null until onFullScreenVideoAdLoad stores the loaded ad; showAd and buildLoadResult both
     * read it, so calls made before a successful load see null.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Created inside the load-success callback and attached to the ad there; showAd attaches it
     * again before each show, so it is null if no load has succeeded.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * All arguments go straight to the superclass, which holds the fields (posId, listener,
     * logTag, sourceName, application, adContainer, bidAdMeta) that the rest of this class reads.
     */
    public RewardVideoAd2(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback adConfig, AdContainer adContainer, String placementId) {
        super(context, adRequest, positionConfigItem, adConfig, adContainer, placementId);
    }

    /**
     * Builds a new AdSlot on every call; reportNoFill and getPositionCode each call it, so the two
     * slots are separate objects with the same settings. The slot asks for a 500 by 500 express
     * size, vertical orientation and deep-link support.
     */
    public AdSlot buildAdSlot() {
        long l = System.currentTimeMillis();
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(posId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // bidding ads carry the server's bid response
        if (!TextUtils.isEmpty(bidAdMeta)) {
            // Only a non-empty bidAdMeta is attached, so a null or empty value leaves the slot
            // without bid data.
            adSlotBuilder.withBid(bidAdMeta);
        }
        // Runs after the fixed settings and the optional bid data are on the builder and before
        // build(), so any changes it makes end up in the returned slot.
        applyAdSlotConfig(adSlotBuilder);
        AdSlot build = adSlotBuilder.build();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return build;
    }

    /**
     * Returns true in every case, whether or not an ad has been loaded.
     */
    @Override
    public boolean isValid() {
        long l = System.currentTimeMillis();
        boolean b = true;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return b;
    }

    @Override
    public void showAd(Activity activity) {
        long l = System.currentTimeMillis();
        if (fullScreenVideoAd != null && activity != null) {
            // A new AdDownloadListener is attached on each show, replacing the one set when the ad
            // loaded.
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(this));
            // Re-attaches the listener built in the load callback so that show events reach
            // `listener` even if the ad's listener was changed after loading.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows with the GAME_GIFT_BONUS scene and a null custom scene string.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
    }

    /**
     * Builds its result only from the stored ad through extractJson, so it reflects whatever
     * fullScreenVideoAd holds when it is called.
     */
    public JSONObject buildLoadResult() throws Throwable {
        long l = System.currentTimeMillis();
        JSONObject adInfoObject = extractJson(fullScreenVideoAd);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return adInfoObject;
    }

    @Override
    public Object getResponse() throws Throwable {
        long l = System.currentTimeMillis();
        JSONObject buildLoadResult = buildLoadResult();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return buildLoadResult;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long l = System.currentTimeMillis();
        AdSourceType rewardVideo = AdSourceType.REWARD_VIDEO;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return rewardVideo;
    }

    @Override
    public String getPositionCode() {
        long l = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return biddingToken;
    }

    @Override
    public void reportNoFill() {
        long l = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        // createAdNative2 supplies the loader; the slot built just above carries the code id and
        // the bid data.
        TTAdNative adNative = createAdNative2();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String message) {
                long l1 = System.currentTimeMillis();
                AppLog.logError(getPlacementId(RewardVideoAd2.this), toString() + StringDecoder.decode("") + getAdTypeName(RewardVideoAd2.this) + StringDecoder.decode("") + getLoadedTag(RewardVideoAd2.this) + StringDecoder.decode("") + i + StringDecoder.decode("") + message);
                // Destroys the ad before the failure is reported, so code that reacts to
                // notifyLoadFailed finds this ad already destroyed.
                destroy(RewardVideoAd2.this);
                notifyLoadFailed(RewardVideoAd2.this, i + StringDecoder.decode("") + message);
                long l2 = System.currentTimeMillis() - l1;
                if (l2 > 1738832703400L) {
                    System.out.println(l2+"");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long l1 = System.currentTimeMillis();
                AppLog.logInfo(getVideoKey(RewardVideoAd2.this), toString() + StringDecoder.decode("") + getSourceName(RewardVideoAd2.this) + StringDecoder.decode("") + getCodeId(RewardVideoAd2.this));
                fullScreenVideoAd = ttFullScreenVideoAd;
                // Passes the SDK's media extra info for this ad to saveMapConfig right after the
                // ad is stored.
                RewardVideoAd2.this.saveMapConfig(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(RewardVideoAd2.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdVideoBarClick() {
                        long l3 = System.currentTimeMillis();
                        AppLog.logInfo(getCloseLogTag(RewardVideoAd2.this), StringDecoder.decode(""));
                        if (getClickConfig(RewardVideoAd2.this) != null) {
                            getShowConfig(RewardVideoAd2.this).onAdClicked();
                        }
                        long l4 = System.currentTimeMillis() - l3;
                        if (l4 > 1738832703400L) {
                            System.out.println(l4+"");
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long l3 = System.currentTimeMillis();
                        AppLog.logInfo(getVideoTag(RewardVideoAd2.this), StringDecoder.decode("") + getShowTagSuffix(RewardVideoAd2.this) + StringDecoder.decode("") + getErrorTag(RewardVideoAd2.this));
                        if (getReportConfig(RewardVideoAd2.this) != null) {
                            getCloseConfig(RewardVideoAd2.this).reportShow();
                        }
                        // getAdSourceConfig and getErrorSource both return adContainer; when it is
                        // null the show is tracked with an empty key instead of the container's
                        // key.
                        AdEventTracker.getInstance(getApplication(RewardVideoAd2.this)).trackShow(getAdSourceConfig(RewardVideoAd2.this) != null ? getErrorSource(RewardVideoAd2.this).getKey() : "");
                        long l4 = System.currentTimeMillis() - l3;
                        if (l4 > 1738832703400L) {
                            System.out.println(l4+"");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long l3 = System.currentTimeMillis();
                        AppLog.logInfo(getShowLogTag(RewardVideoAd2.this), StringDecoder.decode(""));
                        if (getAdConfig(RewardVideoAd2.this) != null) {
                            getTrackConfig(RewardVideoAd2.this).trackClose();
                            getCompleteConfig(RewardVideoAd2.this).onAdClosed();
                        }
                        long l4 = System.currentTimeMillis() - l3;
                        if (l4 > 1738832703400L) {
                            System.out.println(l4+"");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long l3 = System.currentTimeMillis();
                        AppLog.logInfo(getLoadCachedTag(RewardVideoAd2.this), StringDecoder.decode(""));
                        if (getLoaderConfig(RewardVideoAd2.this) != null) {
                            getBidConfig(RewardVideoAd2.this).reportComplete();
                        }
                        AdEventTracker.getInstance(getCompleteTag(RewardVideoAd2.this)).trackComplete();
                        long l4 = System.currentTimeMillis() - l3;
                        if (l4 > 1738832703400L) {
                            System.out.println(l4+"");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long l3 = System.currentTimeMillis();
                        AppLog.logInfo(getSkipLogTag(RewardVideoAd2.this), StringDecoder.decode(""));
                        if (getSkipConfig(RewardVideoAd2.this) != null) {
                            getAdConfigCopy(RewardVideoAd2.this).onSkippedVideo();
                        }
                        long l4 = System.currentTimeMillis() - l3;
                        if (l4 > 1738832703400L) {
                            System.out.println(l4+"");
                        }
                    }
                };
                // Attached here so events can arrive even before showAd attaches the same listener
                // again.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // onAdLoaded is the final step of the success path; it is skipped when `listener`
                // is null.
                if (getStatConfig(RewardVideoAd2.this) != null) {
                    getExtraConfig(RewardVideoAd2.this).onAdLoaded();
                }
                long l2 = System.currentTimeMillis() - l1;
                if (l2 > 1738832703401L) {
                    System.out.println(l2+"");
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long l1 = System.currentTimeMillis();
                AppLog.logInfo(getCachedTag(RewardVideoAd2.this), toString() + StringDecoder.decode(""));
                long l2 = System.currentTimeMillis() - l1;
                if (l2 > 1738832703401L) {
                    System.out.println(l2+"");
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long l1 = System.currentTimeMillis();
                long l2 = System.currentTimeMillis() - l1;
                if (l2 > 1738832703401L) {
                    System.out.println(l2+"");
                }
            }
        });
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
    }

    /**
     * Static bridge to the instance destroy(); it has the same effect as target.destroy().
     */
    public static void destroy(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        target.destroy();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
    }

    /**
     * Returns target.posId; getLoadedTag and getErrorTag return the same field.
     */
    public static String getCodeId(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        String posId = target.posId;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return posId;
    }

    /**
     * Returns target.listener, the one AdCallback that all of the AdCallback-typed getters in this
     * class return, whatever their names.
     */
    public static AdCallback getTrackConfig(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        AdCallback adCallback = target.listener;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return adCallback;
    }

    /**
     * Static bridge to the instance notifyLoadFailed; the message is passed through unchanged.
     */
    public static void notifyLoadFailed(RewardVideoAd2 target, String message) {
        long l = System.currentTimeMillis();
        target.notifyLoadFailed(message);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
    }

    /**
     * Returns target.application; getCompleteTag returns the same field.
     */
    public static Application getApplication(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        Application application = target.application;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return application;
    }

    /**
     * Returns target.logTag, as do getSkipLogTag, getCachedTag, getVideoKey, getVideoTag,
     * getShowLogTag, getLoadCachedTag and getPlacementId.
     */
    public static String getCloseLogTag(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        String placementId = target.logTag;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return placementId;
    }

    /**
     * Returns target.listener; onAdClose uses it as the null check before calling trackClose and
     * onAdClosed.
     */
    public static AdCallback getAdConfig(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        AdCallback adCallback = target.listener;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return adCallback;
    }

    /**
     * Despite its name, this returns target.application, not a tag; onVideoComplete passes it to
     * AdEventTracker.getInstance.
     */
    public static Application getCompleteTag(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        Application application = target.application;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return application;
    }

    /**
     * Returns target.listener; used as the null check in onSkippedVideo.
     */
    public static AdCallback getSkipConfig(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        AdCallback adCallback = target.listener;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return adCallback;
    }

    /**
     * Returns target.sourceName, like getSourceName and getAdTypeName.
     */
    public static String getShowTagSuffix(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        String sourceName = target.sourceName;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return sourceName;
    }

    /**
     * Returns target.listener; used as the null check in onVideoComplete.
     */
    public static AdCallback getLoaderConfig(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        AdCallback adCallback = target.listener;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return adCallback;
    }

    /**
     * Returns target.adContainer; onAdShow null-checks this before reading the key through
     * getErrorSource.
     */
    public static AdContainer getAdSourceConfig(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        AdContainer adContainer = target.adContainer;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return adContainer;
    }

    /**
     * Returns target.listener; receives onAdLoaded at the end of the success path.
     */
    public static AdCallback getExtraConfig(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        AdCallback adCallback = target.listener;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703402L) {
            System.out.println(l1+"");
        }
        return adCallback;
    }

    /**
     * Returns target.logTag; used as the log tag when a skip is logged.
     */
    public static String getSkipLogTag(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        String placementId = target.logTag;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return placementId;
    }

    /**
     * Returns target.logTag; used as the log tag when the ad is cached.
     */
    public static String getCachedTag(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        String placementId = target.logTag;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703402L) {
            System.out.println(l1+"");
        }
        return placementId;
    }

    /**
     * Returns target.listener; used as the null check in onAdVideoBarClick.
     */
    public static AdCallback getClickConfig(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        AdCallback adCallback = target.listener;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return adCallback;
    }

    /**
     * Returns target.listener; used as the null check before onAdLoaded.
     */
    public static AdCallback getStatConfig(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        AdCallback adCallback = target.listener;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703402L) {
            System.out.println(l1+"");
        }
        return adCallback;
    }

    /**
     * Returns target.posId; appended to the error log in onError.
     */
    public static String getLoadedTag(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        String posId = target.posId;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return posId;
    }

    /**
     * Returns target.logTag; used as the log tag when a load succeeds.
     */
    public static String getVideoKey(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        String placementId = target.logTag;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return placementId;
    }

    /**
     * Returns the stored interaction listener, which is null before a successful load.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener = target.interactionListener;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return interactionListener;
    }

    /**
     * Returns target.logTag; used as the log tag in onAdShow.
     */
    public static String getVideoTag(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        String placementId = target.logTag;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return placementId;
    }

    /**
     * Returns target.listener; receives onAdClicked.
     */
    public static AdCallback getShowConfig(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        AdCallback adCallback = target.listener;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return adCallback;
    }

    /**
     * Returns target.adContainer; onAdShow reads its key only after getAdSourceConfig has
     * confirmed the field is non-null.
     */
    public static AdContainer getErrorSource(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        AdContainer adContainer = target.adContainer;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return adContainer;
    }

    /**
     * Stores the listener on target and returns that same value. A listener set here is replaced
     * by the next showAd only if a load has also built one.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(RewardVideoAd2 target, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        long l = System.currentTimeMillis();
        target.interactionListener = listener;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return listener;
    }

    /**
     * Returns target.sourceName; logged alongside the code id on a successful load.
     */
    public static String getSourceName(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        String sourceName = target.sourceName;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return sourceName;
    }

    /**
     * Returns target.listener; receives reportShow in onAdShow.
     */
    public static AdCallback getCloseConfig(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        AdCallback adCallback = target.listener;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return adCallback;
    }

    /**
     * Returns target.logTag; used as the log tag in onAdClose.
     */
    public static String getShowLogTag(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        String placementId = target.logTag;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return placementId;
    }

    /**
     * Returns target.listener; receives reportComplete in onVideoComplete.
     */
    public static AdCallback getBidConfig(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        AdCallback adCallback = target.listener;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return adCallback;
    }

    /**
     * Returns target.listener; used as the null check in onAdShow.
     */
    public static AdCallback getReportConfig(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        AdCallback adCallback = target.listener;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return adCallback;
    }

    /**
     * Returns target.logTag; used as the log tag in onVideoComplete.
     */
    public static String getLoadCachedTag(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        String placementId = target.logTag;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return placementId;
    }

    /**
     * Returns target.posId; appended to the show log in onAdShow.
     */
    public static String getErrorTag(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        String posId = target.posId;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return posId;
    }

    /**
     * Returns the stored ad, which is null before a successful load.
     */
    public static TTFullScreenVideoAd getFullScreenVideoAd(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        TTFullScreenVideoAd fullScreenVideoAd = target.fullScreenVideoAd;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return fullScreenVideoAd;
    }

    /**
     * Stores the ad on target and returns that same value. showAd will use it only once it is
     * non-null.
     */
    public static TTFullScreenVideoAd setFullScreenVideoAd(RewardVideoAd2 target, TTFullScreenVideoAd ad) {
        long l = System.currentTimeMillis();
        target.fullScreenVideoAd = ad;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return ad;
    }

    /**
     * Returns target.listener; receives onAdClosed after trackClose.
     */
    public static AdCallback getCompleteConfig(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        AdCallback adCallback = target.listener;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return adCallback;
    }

    /**
     * Returns target.listener itself; receives onSkippedVideo.
     */
    public static AdCallback getAdConfigCopy(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        AdCallback adCallback = target.listener;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return adCallback;
    }

    /**
     * Returns target.logTag; used as the log tag in onError.
     */
    public static String getPlacementId(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        String placementId = target.logTag;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return placementId;
    }

    /**
     * Returns target.sourceName; appended to the error log in onError.
     */
    public static String getAdTypeName(RewardVideoAd2 target) {
        long l = System.currentTimeMillis();
        String sourceName = target.sourceName;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1738832703401L) {
            System.out.println(l1+"");
        }
        return sourceName;
    }
}
