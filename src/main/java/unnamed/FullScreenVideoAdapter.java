/*
 * Loads and shows a full-screen video ad through the TTAdSdk library and reports each stage to an
 * AdCallback. reportNoFill starts the asynchronous load. On success, the load callback stores the
 * ad in fullScreenAd and builds interactionListener, which forwards show, click, close, complete
 * and skip events to the callback. showAd, getResponse and getAdJson all read these two fields, so
 * they depend on a load having finished first. destroy clears the ad reference, and isReady
 * returns false in every case.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * 插屏适配器，负责加载广告并回传加载结果；
 */
public class FullScreenVideoAdapter extends CsjBidAd {

    /**
     * Assigned only in the load callback, and set back to null by destroy; while it is null,
     * showAd does nothing.
     */
    private TTFullScreenVideoAd fullScreenAd;

    /**
     * Built in the load callback and kept so that showAd can attach the same listener again just
     * before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Hands every argument to CsjBidAd; no loading starts here.
     */
    public FullScreenVideoAdapter(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem slotConfig, AdCallback listener, AdContainer holder, String adCodeId) {
        super(context, adRequest, slotConfig, listener, holder, adCodeId);
    }


    /**
     * Reports INTERACTION as the source type no matter which ad was loaded.
     */
    @Override
    public AdSourceType getAdSourceType() {
long start=System.currentTimeMillis();AdSourceType ret0 =AdSourceType.INTERACTION;
long end=System.currentTimeMillis();long duration=end-start;if(duration>1738832703399L){System.out.println(duration+"");}return ret0;
    }

    /**
     * Returns a bidding token from the SDK ad manager for the same slot that buildAdSlot produces
     * for loading; true and 8 go straight into getBiddingToken.
     */
    @Override
    public String getPositionCode() {
long start=System.currentTimeMillis();String ret1 =TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
long end=System.currentTimeMillis();long duration=end-start;if(duration>1738832703399L){System.out.println(duration+"");}return ret1;
    }

    /**
     * Starts the full-screen video load; the result arrives later through the listener below, not
     * through a return value.
     */
    @Override
    public void reportNoFill() {
long start=System.currentTimeMillis();createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
// Logs the source name, position and SDK error, clears the loading state and only then reports
// failure with the code and message joined into one string.
long start=System.currentTimeMillis();AppLog.logError(logTag, this + StringDecoder.decode("") + sourceName + StringDecoder.decode("") + posId + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                stopLoading();
                notifyLoadFailed(code + StringDecoder.decode("") + message);
long end=System.currentTimeMillis();long duration=end-start;if(duration>1738832703398L){System.out.println(duration+"");}
            }

            @Override
            public void onFullScreenVideoCached() {
// Only logs; loaded is signalled from onFullScreenVideoAdLoad, so the callback can hear of a load
// before the video is cached.
long start=System.currentTimeMillis();AppLog.logInfo(logTag, this + StringDecoder.decode(""));
long end=System.currentTimeMillis();long duration=end-start;if(duration>1738832703398L){System.out.println(duration+"");}
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
// The overload that receives the ad does nothing apart from timing.
long start=System.currentTimeMillis();
long end=System.currentTimeMillis();long duration=end-start;if(duration>1738832703398L){System.out.println(duration+"");}
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
long start=System.currentTimeMillis();AppLog.logInfo(logTag, this + StringDecoder.decode("") + sourceName + StringDecoder.decode("") + posId);
                // The ad is stored first because saveMapConfig reads its media extra info and the
                // later steps attach to it.
                fullScreenAd = ttFullScreenVideoAd;
                saveMapConfig(fullScreenAd.getMediaExtraInfo());
                // FullScreenVideoAdapter.this is needed because a bare this here would refer to
                // the anonymous SDK listener.
                fullScreenAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdapter.this));
                // Each handler checks listener for null, so events are still logged and tracked
                // when no callback was given.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
long start=System.currentTimeMillis();AppLog.logInfo(logTag, StringDecoder.decode("") + sourceName + StringDecoder.decode("") + posId);
                        if (listener != null) {
                            listener.onAdShow();
                        }
                        // Tracks the show with the container key, or an empty key when adContainer
                        // is null.
                        AdEventTracker.getInstance(application).trackShow(adContainer != null ? adContainer.getKey() : "");
long end=System.currentTimeMillis();long duration=end-start;if(duration>1738832703398L){System.out.println(duration+"");}
                    }

                    @Override
                    public void onAdVideoBarClick() {
long start=System.currentTimeMillis();AppLog.logInfo(logTag, StringDecoder.decode(""));
                        if (listener != null) {
                            listener.onAdClicked();
                        }
long end=System.currentTimeMillis();long duration=end-start;if(duration>1738832703398L){System.out.println(duration+"");}
                    }

                    @Override
                    public void onAdClose() {
long start=System.currentTimeMillis();AppLog.logInfo(logTag, StringDecoder.decode(""));
                        if (listener != null) {
                            listener.onClosed();
                            // A close fires both onClosed and onAdClosed, in that order.
                            listener.onAdClosed();
                        }
long end=System.currentTimeMillis();long duration=end-start;if(duration>1738832703398L){System.out.println(duration+"");}
                    }

                    @Override
                    public void onVideoComplete() {
long start=System.currentTimeMillis();AppLog.logInfo(logTag, StringDecoder.decode(""));
                        if (listener != null) {
                            listener.onVideoComplete();
                        }
                        // Completion is tracked even when there is no listener.
                        AdEventTracker.getInstance(application).trackComplete();
long end=System.currentTimeMillis();long duration=end-start;if(duration>1738832703398L){System.out.println(duration+"");}
                    }

                    @Override
                    public void onSkippedVideo() {
long start=System.currentTimeMillis();AppLog.logInfo(logTag, StringDecoder.decode(""));
                        if (listener != null) {
                            listener.onSkippedVideo();
                        }
long end=System.currentTimeMillis();long duration=end-start;if(duration>1738832703398L){System.out.println(duration+"");}
                    }
                };
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (listener != null) {
                    // onAdLoaded fires only after the ad and its listeners are stored, so a
                    // callback that calls showAd or getResponse at once finds them set.
                    listener.onAdLoaded();
                }
long end=System.currentTimeMillis();long duration=end-start;if(duration>1738832703398L){System.out.println(duration+"");}
            }
        });
long end=System.currentTimeMillis();long duration=end-start;if(duration>1738832703399L){System.out.println(duration+"");}
    }

    @Override
    public Object getResponse() throws Throwable {
// Hands off to getAdJson and passes on anything that extractJson throws.
long start=System.currentTimeMillis();Object ret2 =getAdJson();
long end=System.currentTimeMillis();long duration=end-start;if(duration>1738832703399L){System.out.println(duration+"");}return ret2;
    }

    public JSONObject getAdJson() throws Throwable {
// fullScreenAd is passed as it stands, so it is null before a load or after destroy.
long start=System.currentTimeMillis();JSONObject ret4 =extractJson(fullScreenAd);
long end=System.currentTimeMillis();long duration=end-start;if(duration>1738832703399L){System.out.println(duration+"");}return ret4;
    }

    @Override
    public void showAd(Activity activity) {
// Without a loaded ad or an activity, the call returns without showing anything or notifying
// anyone.
long start=System.currentTimeMillis();if (fullScreenAd != null && activity != null) {
            // A new AdDownloadListener bound to this adapter replaces the one set at load, while
            // the stored interaction listener is attached again.
            fullScreenAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shown under the GAME_GIFT_BONUS scene, with null as the scene description.
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
long end=System.currentTimeMillis();long duration=end-start;if(duration>1738832703399L){System.out.println(duration+"");}
    }

    @Override
    public void destroy() {
// The parent cleanup runs first; afterwards only the ad reference is cleared, and
// interactionListener keeps its value.
long start=System.currentTimeMillis();super.destroy();
        if (fullScreenAd != null) {
            fullScreenAd = null;
        }
long end=System.currentTimeMillis();long duration=end-start;if(duration>1738832703399L){System.out.println(duration+"");}
    }

    @Override
    public boolean isReady() {
long start=System.currentTimeMillis();boolean ret3 =false;
long end=System.currentTimeMillis();long duration=end-start;if(duration>1738832703399L){System.out.println(duration+"");}return ret3;
    }
}
