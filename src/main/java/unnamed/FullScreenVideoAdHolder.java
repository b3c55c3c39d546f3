/*
 * Wraps one full-screen video ad from TTAdSdk inside the CsjBidAd bidding flow. reportNoFill
 * builds an AdSlot with buildAdSlot3 and starts an asynchronous load. On success the ad is stored
 * in fullScreenVideoAd and given a download listener and an interaction listener; that listener
 * forwards show, click, close, complete and skip events to the inherited AdCallback and to
 * AdEventTracker. On error the holder is destroyed and the failure is reported. showAd plays the
 * stored ad only after a successful load, and the static accessors let the anonymous callbacks
 * read and write the holder's inherited fields.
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

/**
 * Holds at most one loaded ad reference at a time; each successful load overwrites
 * fullScreenVideoAd and interactionListener with the newest values.
 */
public class FullScreenVideoAdHolder extends CsjBidAd {

    /**
     * Null until onFullScreenVideoAdLoad stores a result; showAd skips playback and buildJson
     * passes null to extractJson while it is still null.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built anew on every successful load, so showAd always attaches the listener created by the
     * most recent load.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument straight to CsjBidAd; no ad request starts here, only in reportNoFill.
     */
    public FullScreenVideoAdHolder(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem configItem, AdCallback listener, AdContainer adListener, String tag) {
        super(context, request, configItem, listener, adListener, tag);
    }


    /**
     * Always returns true, so this holder never refuses a load; the elapsed-time block around it
     * only prints to standard output when the measured milliseconds exceed the constant, and
     * leaves the result unchanged.
     */
    @Override
    public boolean isLoadable() {
        long point = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return true;
    }

    /**
     * Fixed answer: this holder always reports the FULL_VIDEO source type.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long point = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return type;
    }

    /**
     * Returns a bidding token from the SDK ad manager rather than a stored code. Each call builds
     * a fresh AdSlot through buildAdSlot3, so the token reflects the current posId and bidAdMeta;
     * the true and 8 arguments are passed to getBiddingToken as given.
     */
    @Override
    public String getPositionCode() {
        long point = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), true, 8);
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return biddingToken;
    }

    /**
     * Starts the asynchronous full-screen video load and returns at once; success and failure
     * arrive later through the anonymous listener, never through a return value.
     */
    @Override
    public void reportNoFill() {
        long point = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot3();
        TTAdNative adNative = createAdNative2();
        // The anonymous listener captures this holder and reaches its fields through the static
        // accessors, passing FullScreenVideoAdHolder.this each time.
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd dto) {
                long point = System.currentTimeMillis();
                AppLog.logInfo(FullScreenVideoAdHolder.getTagId(FullScreenVideoAdHolder.this),
                        toString() + StringDecoder.decode("") + FullScreenVideoAdHolder.getSourceKey(FullScreenVideoAdHolder.this) + StringDecoder.decode("") + FullScreenVideoAdHolder.getCodeIdValue(FullScreenVideoAdHolder.this));
                // Must run first: the next line reads the fullScreenVideoAd field directly, so
                // storing dto later would hand saveMapConfig the previous ad or a null reference.
                FullScreenVideoAdHolder.setFullScreenVideoAd(FullScreenVideoAdHolder.this, dto);
                // Passes the SDK's media extra info for the newly loaded ad to the inherited
                // saveMapConfig.
                saveMapConfig(fullScreenVideoAd.getMediaExtraInfo());
                // Routes download progress for this ad to an AdDownloadListener bound to this
                // holder.
                FullScreenVideoAdHolder.getFullScreenVideoAd(FullScreenVideoAdHolder.this).setDownloadListener(new AdDownloadListener(FullScreenVideoAdHolder.this));
                // The listener is kept in the interactionListener field so showAd can reattach the
                // same instance before playback.
                FullScreenVideoAdHolder.setInteractionListener(FullScreenVideoAdHolder.this, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long point = System.currentTimeMillis();
                        AppLog.logInfo(FullScreenVideoAdHolder.getTagText(FullScreenVideoAdHolder.this), StringDecoder.decode("") + FullScreenVideoAdHolder.getSourceIdValue(FullScreenVideoAdHolder.this) + StringDecoder.decode("") + FullScreenVideoAdHolder.getCodeId(FullScreenVideoAdHolder.this));
                        if (FullScreenVideoAdHolder.getAdStrategy(FullScreenVideoAdHolder.this) != null) {
                            FullScreenVideoAdHolder.getAdBudget(FullScreenVideoAdHolder.this).onAdShow();
                        }
                        // Tracks the show with adContainer.getKey() when a container exists and an
                        // empty string otherwise; getAdListener and getAdCallback both return
                        // adContainer.
                        AdEventTracker.getInstance(FullScreenVideoAdHolder.getApplication(FullScreenVideoAdHolder.this)).trackShow(FullScreenVideoAdHolder.getAdListener(FullScreenVideoAdHolder.this) != null ? FullScreenVideoAdHolder.getAdCallback(FullScreenVideoAdHolder.this).getKey() : "");
                        long cost = System.currentTimeMillis() - point;
                        if (cost > 1738832703395L) {
                            System.out.println(cost + "");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long point = System.currentTimeMillis();
                        AppLog.logInfo(FullScreenVideoAdHolder.getTagLabel(FullScreenVideoAdHolder.this), StringDecoder.decode(""));
                        if (FullScreenVideoAdHolder.getAdSlotConfig(FullScreenVideoAdHolder.this) != null) {
                            FullScreenVideoAdHolder.getAdSettings(FullScreenVideoAdHolder.this).onAdClicked();
                        }
                        long cost = System.currentTimeMillis() - point;
                        if (cost > 1738832703395L) {
                            System.out.println(cost + "");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long point = System.currentTimeMillis();
                        AppLog.logInfo(FullScreenVideoAdHolder.getTagTitle(FullScreenVideoAdHolder.this), StringDecoder.decode(""));
                        if (FullScreenVideoAdHolder.getAdConfig(FullScreenVideoAdHolder.this) != null) {
                            FullScreenVideoAdHolder.getAdOptions(FullScreenVideoAdHolder.this).dismiss();
                            FullScreenVideoAdHolder.getAdMode(FullScreenVideoAdHolder.this).onAdClosed();
                        }
                        long cost = System.currentTimeMillis() - point;
                        if (cost > 1738832703396L) {
                            System.out.println(cost + "");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long point = System.currentTimeMillis();
                        AppLog.logInfo(FullScreenVideoAdHolder.getTagKey(FullScreenVideoAdHolder.this), StringDecoder.decode(""));
                        if (FullScreenVideoAdHolder.getAdRequestConfig(FullScreenVideoAdHolder.this) != null) {
                            FullScreenVideoAdHolder.getAdRule(FullScreenVideoAdHolder.this).onVideoComplete();
                        }
                        AdEventTracker.getInstance(FullScreenVideoAdHolder.getApplicationContext(FullScreenVideoAdHolder.this)).trackComplete();
                        long cost = System.currentTimeMillis() - point;
                        if (cost > 1738832703396L) {
                            System.out.println(cost + "");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long point = System.currentTimeMillis();
                        AppLog.logInfo(FullScreenVideoAdHolder.getTagName(FullScreenVideoAdHolder.this), StringDecoder.decode(""));
                        if (FullScreenVideoAdHolder.getAdFlow(FullScreenVideoAdHolder.this) != null) {
                            FullScreenVideoAdHolder.getAdPlan(FullScreenVideoAdHolder.this).onSkippedVideo();
                        }
                        long cost = System.currentTimeMillis() - point;
                        if (cost > 1738832703396L) {
                            System.out.println(cost + "");
                        }
                    }
                });
                // Attaches the new interaction listener to the freshly stored ad right away, so
                // events fire even if showAd is never called through this holder.
                FullScreenVideoAdHolder.getFullScreenVideoAd(FullScreenVideoAdHolder.this).setFullScreenVideoAdInteractionListener(FullScreenVideoAdHolder.getInteractionListener(FullScreenVideoAdHolder.this));
                // onAdLoaded is sent last, after both listeners are attached, so a caller that
                // reacts by calling showAd finds the ad fully wired.
                if (FullScreenVideoAdHolder.getAdParams(FullScreenVideoAdHolder.this) != null) {
                    FullScreenVideoAdHolder.getAdPolicy(FullScreenVideoAdHolder.this).onAdLoaded();
                }
                long cost = System.currentTimeMillis() - point;
                if (cost > 1738832703396L) {
                    System.out.println(cost + "");
                }
            }

            /**
             * 视频的数据缓存完成 回调
             */
            @Override
            public void onFullScreenVideoCached() {
                // Only logs the holder's toString with the log tag; no state changes and no
                // callback is notified.
                long point = System.currentTimeMillis();
                AppLog.logInfo(FullScreenVideoAdHolder.getTagValue(FullScreenVideoAdHolder.this),
                        toString() + StringDecoder.decode(""));
                long cost = System.currentTimeMillis() - point;
                if (cost > 1738832703396L) {
                    System.out.println(cost + "");
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long point = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - point;
                if (cost > 1738832703396L) {
                    System.out.println(cost + "");
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                long point = System.currentTimeMillis();
                AppLog.logError(FullScreenVideoAdHolder.getTag(FullScreenVideoAdHolder.this),
                        toString() + StringDecoder.decode("") + FullScreenVideoAdHolder.getSourceId(FullScreenVideoAdHolder.this) + StringDecoder.decode("") + FullScreenVideoAdHolder.getCodeIdText(FullScreenVideoAdHolder.this) + StringDecoder.decode("") + errCode + StringDecoder.decode("") + errMsg);
                // Destroys before notifying, so the holder is already released when the failure
                // listeners run.
                FullScreenVideoAdHolder.destroyAd(FullScreenVideoAdHolder.this);
                // The failure text is the numeric errCode, a decoded separator and errMsg joined
                // in that order.
                FullScreenVideoAdHolder.notifyLoadFailed(FullScreenVideoAdHolder.this, errCode + StringDecoder.decode("") + errMsg);
                long cost = System.currentTimeMillis() - point;
                if (cost > 1738832703396L) {
                    System.out.println(cost + "");
                }
            }
        });
        // Measures only the time to issue the request, not the load itself, since the load
        // completes asynchronously.
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public void showAd(Activity activity) {
        long point = System.currentTimeMillis();
        // The null check uses this local copy of the loaded ad.
        TTFullScreenVideoAd ad = fullScreenVideoAd;
        if (ad != null && activity != null) {
            ad.setDownloadListener(new AdDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Shared slot builder for both the bidding token and the load request, so both describe the
     * same posId, 500 by 500 express size, deep-link support and vertical orientation.
     */
    private AdSlot buildAdSlot3() {
        long point = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(posId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // TextUtils.isEmpty is true for both null and "", so the bid payload is attached only when
        // bidAdMeta has content; otherwise the slot is requested without bid data.
        if (!TextUtils.isEmpty(bidAdMeta)) {
            builder.withBid(bidAdMeta);
        }
        // Hands the builder to the inherited applyAdSlotConfig after the base settings and before
        // build, so its changes reach the final AdSlot.
        applyAdSlotConfig(builder);

        AdSlot adSlot = builder.build();
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return adSlot;

    }

    /**
     * Delegates to the inherited extractJson with the current ad reference, which is null before
     * any successful load; any Throwable it raises propagates.
     */
    public JSONObject buildJson() throws Throwable {
        long point = System.currentTimeMillis();
        JSONObject result = extractJson(fullScreenVideoAd);
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    @Override
    public Object getResponse() throws Throwable {
        long point = System.currentTimeMillis();
        JSONObject result = buildJson();
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * Static read of the inherited listener; getAdStrategy, getAdSlotConfig, getAdSettings,
     * getAdConfig, getAdBudget, getAdFlow, getAdOptions, getAdParams, getAdMode, getAdRule,
     * getAdRequestConfig, getAdPlan and getAdPolicy all return this same field.
     */
    public static AdCallback getAdStrategy(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        AdCallback result = obj.listener;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * Returns the inherited adContainer, the source of the key passed to trackShow.
     */
    public static AdContainer getAdCallback(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        AdContainer result = obj.adContainer;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * Returns the inherited application, which the show callback passes to
     * AdEventTracker.getInstance.
     */
    public static Application getApplication(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        Application result = obj.application;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    public static AdCallback getAdSlotConfig(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        AdCallback result = obj.listener;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * Calls the inherited destroy on the given holder; used by the load error callback.
     */
    public static void destroyAd(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        obj.destroy();
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
    }

    public static AdCallback getAdSettings(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        AdCallback result = obj.listener;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * Each getTag-style accessor, including getTagLabel, getTagKey, getTagTitle, getTagId,
     * getTagText, getTag and getTagValue, returns the same logTag used for AppLog output.
     */
    public static String getTagName(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        String result = obj.logTag;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    public static String getTagLabel(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        String result = obj.logTag;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    public static AdCallback getAdConfig(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        AdCallback result = obj.listener;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    public static String getTagKey(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        String result = obj.logTag;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * Reads the stored ad; returns null before any successful load.
     */
    public static TTFullScreenVideoAd getFullScreenVideoAd(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        TTFullScreenVideoAd result = obj.fullScreenVideoAd;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    public static AdCallback getAdBudget(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        AdCallback result = obj.listener;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    public static String getTagTitle(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        String result = obj.logTag;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    public static String getTagId(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        String result = obj.logTag;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    public static String getTagText(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        String result = obj.logTag;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    public static AdCallback getAdFlow(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        AdCallback result = obj.listener;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    public static AdCallback getAdOptions(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        AdCallback result = obj.listener;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * getSourceIdValue, getSourceId and getSourceKey all return the inherited sourceName, which
     * appears in the load and show log lines.
     */
    public static String getSourceIdValue(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        String result = obj.sourceName;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    public static AdCallback getAdParams(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        AdCallback result = obj.listener;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    public static String getSourceId(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        String result = obj.sourceName;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * Returns the listener built by the last successful load, or null before one.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener result = obj.interactionListener;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    public static AdCallback getAdMode(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        AdCallback result = obj.listener;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    public static AdCallback getAdRule(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        AdCallback result = obj.listener;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    public static String getTag(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        String result = obj.logTag;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * Assigns the ad to the holder and returns the same value, like an assignment expression; the
     * success callback ignores the result.
     */
    public static TTFullScreenVideoAd setFullScreenVideoAd(FullScreenVideoAdHolder obj, TTFullScreenVideoAd val) {
        long point = System.currentTimeMillis();
        TTFullScreenVideoAd result = obj.fullScreenVideoAd = val;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * getCodeId, getCodeIdValue and getCodeIdText all return posId, the same value buildAdSlot3
     * sets as the slot's code id.
     */
    public static String getCodeId(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        String result = obj.posId;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    public static String getCodeIdValue(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        String result = obj.posId;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * Stores and returns the interaction listener; showAd later reads the stored field to reattach
     * it.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(FullScreenVideoAdHolder obj, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener val) {
        long point = System.currentTimeMillis();
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener result = obj.interactionListener = val;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    public static AdCallback getAdRequestConfig(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        AdCallback result = obj.listener;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    public static AdCallback getAdPlan(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        AdCallback result = obj.listener;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * Same application field as getApplication; used by the completion callback for trackComplete.
     */
    public static Application getApplicationContext(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        Application result = obj.application;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    public static AdCallback getAdPolicy(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        AdCallback result = obj.listener;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    public static String getSourceKey(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        String result = obj.sourceName;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * Forwards the failure text to the instance notifyLoadFailed; the static version differs by
     * its extra holder parameter, so the two do not clash.
     */
    public static void notifyLoadFailed(FullScreenVideoAdHolder obj, String val) {
        long point = System.currentTimeMillis();
        obj.notifyLoadFailed(val);
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
    }

    public static String getCodeIdText(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        String result = obj.posId;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * Same adContainer field as getAdCallback; the show callback uses this one only for its null
     * check.
     */
    public static AdContainer getAdListener(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        AdContainer result = obj.adContainer;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * Log tag for the no-argument cache callback.
     */
    public static String getTagValue(FullScreenVideoAdHolder obj) {
        long point = System.currentTimeMillis();
        String result = obj.logTag;
        long cost = System.currentTimeMillis() - point;
        if (cost > 1738832703397L) {
            System.out.println(cost + "");
        }
        return result;
    }

}
