/*
 * Wraps a full-screen video ad from the TTAdSdk library as a CsjBidAd. reportNoFill requests the
 * ad, and the load callback stores the returned TTFullScreenVideoAd and builds an interaction
 * listener; both are kept in instance fields. showAd later attaches that listener again and
 * displays the ad, so it does nothing until a load has succeeded. Interaction events are logged
 * and forwarded to the inherited AdCallback when one is set, and shows and completions are also
 * counted through AdEventTracker. The static accessors at the bottom serve the anonymous
 * listeners: every AdCallback accessor returns the same listener field, and every String accessor
 * returns logTag except the three request-id ones, which return requestId.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * 穿山甲 - 全屏视频
 */
@Deprecated
public class FullScreenVideoAd2 extends CsjBidAd {

    /**
     * Assigned only by the load callback through setFullScreenVideoAd, so it stays null until a
     * load succeeds and showAd does nothing before then.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load; it is kept here so that showAd can attach it again before
     * each show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * All state lives in the superclass, and no ad is requested until reportNoFill is called.
     */
    public FullScreenVideoAd2(Context context,
                                AdRequest2 adRequest,
                                PositionConfigBean.PositionConfigItem positionConfigItem,
                                AdCallback callback, AdContainer container, String sdkAppId) {
        super(context, adRequest, positionConfigItem, callback, container, sdkAppId);
    }

    @Override
    public void reportNoFill() {
        // Starts an asynchronous load for the slot from buildAdSlot, using the TTAdNative returned
        // by createAdNative2. The outcome arrives only through this listener, and nothing is
        // returned to the caller.
        createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // On failure the steps run in order: log the code and message with the request id
                // and tag, destroy this wrapper through releaseAd, then pass the code and message
                // to notifyLoadFailed as a single string.
                AppLog.logError(getAdSlotId(FullScreenVideoAd2.this), toString() + StringDecoder.decode("") + getRequestId(FullScreenVideoAd2.this) + StringDecoder.decode("") + getSlotNameForError(FullScreenVideoAd2.this) + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                releaseAd(FullScreenVideoAd2.this);
                reportError(FullScreenVideoAd2.this, code + StringDecoder.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AppLog.logInfo(getAdSlotIdForLoad(FullScreenVideoAd2.this), toString() + StringDecoder.decode("") + getRequestIdForLoad(FullScreenVideoAd2.this) + StringDecoder.decode("") + getSlotNameForLoad(FullScreenVideoAd2.this));
                // The ad is stored first because every following step reads it back through
                // getFullScreenVideoAd.
                setFullScreenVideoAd(FullScreenVideoAd2.this, ad);
                // The ad's media extra info goes to the inherited saveMapConfig, and download
                // events are routed to an AdDownloadListener bound to this wrapper.
                saveMapConfig(getFullScreenVideoAd(FullScreenVideoAd2.this).getMediaExtraInfo());
                getFullScreenVideoAd(FullScreenVideoAd2.this).setDownloadListener(new AdDownloadListener(FullScreenVideoAd2.this));
                // The listener is saved in a field as well as attached below, so that showAd can
                // reattach the same instance.
                setInteractionListener(FullScreenVideoAd2.this, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        AppLog.logInfo(getAdSlotIdForFail(FullScreenVideoAd2.this), StringDecoder.decode(""));
                        // getAdCallback, getCloseCallback and getAdCallbackForCloseLog all read
                        // the same listener field, so this single null check guards both calls;
                        // notifyClose runs before onAdClosed.
                        if (getAdCallback(FullScreenVideoAd2.this) != null) {
                            getCloseCallback(FullScreenVideoAd2.this).notifyClose();
                            getAdCallbackForCloseLog(FullScreenVideoAd2.this).onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        AppLog.logInfo(getAdSlotIdForShow(FullScreenVideoAd2.this), StringDecoder.decode("") + getRequestIdForClose(FullScreenVideoAd2.this) + StringDecoder.decode("") + getSlotName(FullScreenVideoAd2.this));
                        // Both accessors read the listener field, so the show is forwarded only
                        // when a callback is set.
                        if (getAdCallbackForError(FullScreenVideoAd2.this) != null) {
                            getAdCallbackForClose(FullScreenVideoAd2.this).onAdShow();
                        }
                        // Tracking runs even when no callback is set. The ad type is the
                        // container's key, or an empty string when no container is set.
                        Application context = getApplication(FullScreenVideoAd2.this);
                        String adType = getAdInfo(FullScreenVideoAd2.this) != null ? getAdInfoForShow(FullScreenVideoAd2.this).getKey() : "";
                        AdEventTracker.getInstance(context).trackShow(adType);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AppLog.logInfo(getAdSlotIdForClick(FullScreenVideoAd2.this), StringDecoder.decode(""));
                        // A click reaches the callback only when the listener is set; no tracking
                        // is done for clicks.
                        if (getAdClickListener(FullScreenVideoAd2.this) != null) {
                            getClickCallback(FullScreenVideoAd2.this).onAdClicked();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        AppLog.logInfo(getAdSlotIdSkip(FullScreenVideoAd2.this), StringDecoder.decode(""));
                        // A skip is forwarded to onSkippedVideo only when the listener is set, and
                        // it is not tracked.
                        if (getAdCallbackForShowListener(FullScreenVideoAd2.this) != null) {
                            getAdCallbackForShow(FullScreenVideoAd2.this).onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        AppLog.logInfo(getAdSlotIdForComplete(FullScreenVideoAd2.this), StringDecoder.decode(""));
                        // Completion is forwarded only when a callback exists, but trackComplete
                        // below runs in every case.
                        if (getSkipCallback(FullScreenVideoAd2.this) != null) {
                            getAdCallbackForSkip(FullScreenVideoAd2.this).onVideoComplete();
                        }
                        Application context = getApplicationForComplete(FullScreenVideoAd2.this);
                        AdEventTracker.getInstance(context).trackComplete();
                    }
                });
                // The listener is attached before onAdLoaded is signalled, so it is in place if
                // the caller reacts by showing the ad straight away.
                getFullScreenVideoAd(FullScreenVideoAd2.this).setFullScreenVideoAdInteractionListener(getInteractionListener(FullScreenVideoAd2.this));
                // onAdLoaded comes last, after the ad, its download listener and its interaction
                // listener have all been set up.
                if (getAdCallbackForLoad(FullScreenVideoAd2.this) != null) {
                    getAdCallbackForLoaded(FullScreenVideoAd2.this).onAdLoaded();
                }
            }

            // This overload, which takes the ad, is left empty; only the no-argument cached
            // callback below writes a log entry.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }

            @Override
            public void onFullScreenVideoCached() {
                AppLog.logInfo(getAdSlotIdForCache(FullScreenVideoAd2.this), toString() + StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // Needs both a loaded ad and an activity; otherwise it returns silently without any
        // callback.
        if (fullScreenVideoAd != null && activity != null) {
            // The stored listener is attached again right before the show, so callbacks go to the
            // listener built at load time.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * Serializes the loaded ad through the inherited extractJson; getResponse returns this same
     * result.
     */
    public JSONObject getFullScreenVideoAdJson() throws Throwable {
        return extractJson(fullScreenVideoAd);
    }

    @Override
    public Object getResponse() throws Throwable {
        return getFullScreenVideoAdJson();
    }

    /**
     * Called from the load-error callback. It destroys the whole wrapper, not just the SDK ad
     * object.
     */
    public static void releaseAd(FullScreenVideoAd2 ad) {
        ad.destroy();
    }

    @Override
    public boolean isReady() {
            return true;
           
    }

    @Override
    public String getPositionCode() {
        // Supplies a bidding token from the SDK ad manager for the slot from buildAdSlot, rather
        // than a stored position code. The true flag and the 8 are passed unchanged to
        // getBiddingToken.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    /**
     * This and the following static accessors let the anonymous listeners reach fields, taking the
     * wrapper as an explicit argument; each AdCallback getter returns the same listener.
     */
    public static AdCallback getAdCallback(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.listener;
    }

    /**
     * Returns the inherited adContainer; onAdShow reads its key as the tracked ad type.
     */
    public static AdContainer getAdInfo(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.adContainer;
    }

    public static String getAdSlotIdSkip(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.logTag;
    }

    public static AdCallback getSkipCallback(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.listener;
    }

    public static String getSlotName(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.logTag;
    }

    public static AdCallback getCloseCallback(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.listener;
    }

    public static AdCallback getAdCallbackForLoad(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.listener;
    }

    public static String getAdSlotIdForShow(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.logTag;
    }

    public static String getAdSlotIdForFail(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.logTag;
    }

    public static String getAdSlotIdForClick(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.logTag;
    }

    public static String getAdSlotIdForLoad(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.logTag;
    }

    /**
     * Returns requestId, as getRequestId and getRequestIdForLoad do; the load, error and show logs
     * include it.
     */
    public static String getRequestIdForClose(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.requestId;
    }

    public static AdCallback getAdCallbackForCloseLog(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.listener;
    }

    public static AdCallback getAdCallbackForClose(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.listener;
    }

    public static AdCallback getAdCallbackForShow(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.listener;
    }

    public static String getAdSlotIdForCache(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.logTag;
    }

    public static String getAdSlotIdForComplete(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.logTag;
    }

    public static AdCallback getAdClickListener(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.listener;
    }

    /**
     * Both application getters return the same inherited field, which is used to obtain the
     * AdEventTracker instance.
     */
    public static Application getApplication(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.application;
    }

    public static AdContainer getAdInfoForShow(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.adContainer;
    }

    public static AdCallback getClickCallback(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.listener;
    }

    public static AdCallback getAdCallbackForShowListener(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.listener;
    }

    public static Application getApplicationForComplete(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.application;
    }

    public static AdCallback getAdCallbackForLoaded(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.listener;
    }

    public static String getRequestId(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.requestId;
    }

    public static String getSlotNameForLoad(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.logTag;
    }

    public static String getSlotNameForError(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.logTag;
    }

    /**
     * Passes the load-failure reason to the inherited notifyLoadFailed.
     */
    public static void reportError(FullScreenVideoAd2 FullScreenVideoAd2, String s) {
        FullScreenVideoAd2.notifyLoadFailed(s);
    }

    /**
     * Returns null before a successful load; the load callback calls it only after
     * setFullScreenVideoAd.
     */
    public static TTFullScreenVideoAd getFullScreenVideoAd(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.fullScreenVideoAd;
    }

    public static AdCallback getAdCallbackForError(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.listener;
    }

    public static String getRequestIdForLoad(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.requestId;
    }

    /**
     * Returns the assigned ad in the way an assignment expression does; the load callback ignores
     * the return value.
     */
    public static TTFullScreenVideoAd setFullScreenVideoAd(FullScreenVideoAd2 FullScreenVideoAd2, TTFullScreenVideoAd ad) {
        FullScreenVideoAd2.fullScreenVideoAd = ad;
        return ad;
    }

    public static AdCallback getAdCallbackForSkip(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.listener;
    }

    public static String getAdSlotId(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.logTag;
    }

    /**
     * Returns the assigned listener; it is read back through getInteractionListener when it is
     * attached in the load callback.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(FullScreenVideoAd2 FullScreenVideoAd2, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener object) {
        FullScreenVideoAd2.interactionListener = object;
        return object;
    }

    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(FullScreenVideoAd2 FullScreenVideoAd2) {
        return FullScreenVideoAd2.interactionListener;
    }
}
