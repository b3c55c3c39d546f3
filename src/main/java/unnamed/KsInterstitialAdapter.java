/*
 * Wraps a KsAdSDK interstitial ad in the app's bidding ad base class. loadAd requests an
 * interstitial and keeps the first ad returned. It then forwards that ad's click, dismiss, skip
 * and show events to the inherited listener. showAd does nothing until a load has stored
 * interstitialAd, and it reattaches the listener built during loading. Load failures run
 * cleanupAfterFailure and then handleFailure. getResponse reads the ad's internal template by
 * reflection to expose its first AdInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialAdapter extends AbstractBiddingAd {
    /**
     * Used as the log tag and also returned by every ...SlotId accessor below, so those accessors
     * all yield this same string.
     */
    public String logTag = StringDecoder.decode("");

    /**
     * Stays null until onInterstitialAdLoad receives a non-empty list; showAd and getResponse read
     * it afterwards.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Stored at load time so showAd can attach the same listener again just before showing.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    /**
     * Every ...SlotId accessor returns logTag, and every ...Callback accessor returns the
     * inherited listener. A ...CheckCallback null test and the call that follows it therefore read
     * the same field.
     */
    public static String getLoadSlotId(KsInterstitialAdapter tmp) {
        return tmp.logTag;
    }

    public static String getVideoEndSlotId(KsInterstitialAdapter tmp) {
        return tmp.logTag;
    }

    public static String getSkipSlotId(KsInterstitialAdapter tmp) {
        return tmp.logTag;
    }

    public static AdCallback getShowCallback(KsInterstitialAdapter tmp) {
        return tmp.listener;
    }

    public static String getShowSlotId(KsInterstitialAdapter tmp) {
        return tmp.logTag;
    }

    public static AdCallback getSkipCallback(KsInterstitialAdapter tmp) {
        return tmp.listener;
    }

    public static AdCallback getCloseCallback(KsInterstitialAdapter tmp) {
        return tmp.listener;
    }

    public static AdCallback getClickCallback(KsInterstitialAdapter tmp) {
        return tmp.listener;
    }

    public static String getClickSlotId(KsInterstitialAdapter tmp) {
        return tmp.logTag;
    }

    public static AdCallback getClickCheckCallback(KsInterstitialAdapter tmp) {
        return tmp.listener;
    }

    /**
     * Returns the assigned value, as a Java assignment expression does; callers in this file
     * ignore it.
     */
    public static KsInterstitialAd setInterstitialAd(KsInterstitialAdapter tmp, KsInterstitialAd ret) {
        return tmp.interstitialAd = ret;
    }

    /**
     * Both releaseOnError and releaseOnDismiss delegate to cleanupAfterFailure; the name does not
     * change the behaviour.
     */
    public static void releaseOnError(KsInterstitialAdapter tmp) {
        tmp.cleanupAfterFailure();
    }

    public static String getCloseSlotId(KsInterstitialAdapter tmp) {
        return tmp.logTag;
    }

    public static AdCallback getLoadCallback(KsInterstitialAdapter tmp) {
        return tmp.listener;
    }

    public static void releaseOnDismiss(KsInterstitialAdapter tmp) {
        tmp.cleanupAfterFailure();
    }

    public static AdCallback getSkipCheckCallback(KsInterstitialAdapter tmp) {
        return tmp.listener;
    }

    public static String getErrorSlotId(KsInterstitialAdapter tmp) {
        return tmp.logTag;
    }

    public static String getDismissSlotId(KsInterstitialAdapter tmp) {
        return tmp.logTag;
    }

    public static AdCallback getDismissCheckCallback(KsInterstitialAdapter tmp) {
        return tmp.listener;
    }

    public static KsInterstitialAd getInterstitialAd(KsInterstitialAdapter tmp) {
        return tmp.interstitialAd;
    }

    public static AdCallback getLoadCheckCallback(KsInterstitialAdapter tmp) {
        return tmp.listener;
    }

    public static String getPlayErrorSlotId(KsInterstitialAdapter tmp) {
        return tmp.logTag;
    }

    public static String getRequestSlotId(KsInterstitialAdapter tmp) {
        return tmp.logTag;
    }

    public static KsInterstitialAd.AdInteractionListener getInteractionListener(KsInterstitialAdapter tmp) {
        return tmp.interactionListener;
    }

    public static String getPlayStartSlotId(KsInterstitialAdapter tmp) {
        return tmp.logTag;
    }

    public static AdCallback getShowCheckCallback(KsInterstitialAdapter tmp) {
        return tmp.listener;
    }

    /**
     * notifyLoadFailed and notifyNoAd both pass their message to handleFailure unchanged.
     */
    public static void notifyLoadFailed(KsInterstitialAdapter tmp, String errorMessage) {
        tmp.handleFailure(errorMessage);
    }

    public static void notifyNoAd(KsInterstitialAdapter tmp, String notFound) {
        tmp.handleFailure(notFound);
    }

    public static KsInterstitialAd.AdInteractionListener setInteractionListener(KsInterstitialAdapter tmp, KsInterstitialAd.AdInteractionListener ret) {
        return tmp.interactionListener = ret;
    }

    /**
     * Passes every argument to the base constructor unchanged; no SDK work happens until loadAd.
     */
    public KsInterstitialAdapter(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem positionConfig, AdCallback callback, AdContainer ad, String posId) {
        super(context, request, positionConfig, callback, ad, posId);
    }

    @Override
    public boolean isLoadable() {
        // Always reports that this adapter can load, whatever its state.
        return true;
    }


    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public void reportNoFill() {
        // Hands loadAd to runWhenReady rather than calling it directly, so the request runs when
        // the base class decides.
        runWhenReady(this::loadAd);
    }

    @Override
    public void loadAd() {
        // The request comes from the base class's buildScene(); results arrive through the
        // anonymous listener's callbacks.
        KsAdSDK.getLoadManager().loadInterstitialAd(buildScene().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onRequestResult(int i) {
                // Only logs the request result code; success or failure is decided in onError or
                // onInterstitialAdLoad.
                AppLog.logInfo(KsInterstitialAdapter.getRequestSlotId(KsInterstitialAdapter.this), logTag + StringDecoder.decode("") + i);
            }

            @Override
            public void onError(int code, String s) {
                AppLog.logError(KsInterstitialAdapter.getErrorSlotId(KsInterstitialAdapter.this), logTag + StringDecoder.decode("") + code + StringDecoder.decode("") + s);
                // Cleanup runs before the failure is reported, so handlers reached through
                // handleFailure see the adapter already released.
                KsInterstitialAdapter.releaseOnDismiss(KsInterstitialAdapter.this);
                // The reported message joins the numeric code and the SDK text with a separator.
                KsInterstitialAdapter.notifyLoadFailed(KsInterstitialAdapter.this, code + StringDecoder.decode("") + s);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                AppLog.logInfo(KsInterstitialAdapter.getLoadSlotId(KsInterstitialAdapter.this), logTag + StringDecoder.decode("") + list);
                // A null list and an empty list are both treated as no fill, with the same cleanup
                // and failure path as onError.
                if (list == null || list.size() == 0) {
                    KsInterstitialAdapter.releaseOnError(KsInterstitialAdapter.this);
                    KsInterstitialAdapter.notifyNoAd(KsInterstitialAdapter.this, StringDecoder.decode(""));
                    return;
                }

                // Only the first ad is kept; with a list of three ads, index 0 is stored and the
                // other two are dropped.
                KsInterstitialAdapter.setInterstitialAd(KsInterstitialAdapter.this, list.get(0));
                // interstitialAd must be set on the line above first, because this reads its media
                // extra info through the accessor.
                applyExtras(KsInterstitialAdapter.getInterstitialAd(KsInterstitialAdapter.this).getMediaExtraInfo());
                // Of these callbacks, only click, page dismiss, skip and show reach the listener.
                // Play start, end, error and onAdClosed only log.
                KsInterstitialAdapter.setInteractionListener(KsInterstitialAdapter.this, new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AppLog.logInfo(KsInterstitialAdapter.getClickSlotId(KsInterstitialAdapter.this), logTag + StringDecoder.decode(""));
                        if (KsInterstitialAdapter.getClickCheckCallback(KsInterstitialAdapter.this) != null) {
                            KsInterstitialAdapter.getClickCallback(KsInterstitialAdapter.this).onAdClicked();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        AppLog.logInfo(KsInterstitialAdapter.getDismissSlotId(KsInterstitialAdapter.this), logTag + StringDecoder.decode(""));
                        // The page-dismiss event, not the SDK's onAdClosed, is what reports
                        // onAdClosed to the listener.
                        if (KsInterstitialAdapter.getDismissCheckCallback(KsInterstitialAdapter.this) != null) {
                            KsInterstitialAdapter.getCloseCallback(KsInterstitialAdapter.this).onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        AppLog.logInfo(KsInterstitialAdapter.getPlayErrorSlotId(KsInterstitialAdapter.this), logTag + StringDecoder.decode("") + i + StringDecoder.decode("") + i1);
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        AppLog.logInfo(KsInterstitialAdapter.getVideoEndSlotId(KsInterstitialAdapter.this), logTag + StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPlayStart() {
                        AppLog.logInfo(KsInterstitialAdapter.getPlayStartSlotId(KsInterstitialAdapter.this), logTag + StringDecoder.decode(""));
                    }

                    @Override
                    public void onSkippedAd() {
                        AppLog.logInfo(KsInterstitialAdapter.getSkipSlotId(KsInterstitialAdapter.this), logTag + StringDecoder.decode(""));
                        if (KsInterstitialAdapter.getSkipCheckCallback(KsInterstitialAdapter.this) != null) {
                            KsInterstitialAdapter.getSkipCallback(KsInterstitialAdapter.this).onSkippedVideo();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        AppLog.logInfo(KsInterstitialAdapter.getCloseSlotId(KsInterstitialAdapter.this), logTag + StringDecoder.decode(""));
                    }

                    @Override
                    public void onAdShow() {
                        AppLog.logInfo(KsInterstitialAdapter.getShowSlotId(KsInterstitialAdapter.this), logTag + StringDecoder.decode(""));
                        if (KsInterstitialAdapter.getShowCheckCallback(KsInterstitialAdapter.this) != null) {
                            KsInterstitialAdapter.getShowCallback(KsInterstitialAdapter.this).onAdShow();
                        }
                    }
                });
                // Attached here so events fire even if the SDK shows the ad before showAd runs;
                // showAd attaches it again.
                KsInterstitialAdapter.getInterstitialAd(KsInterstitialAdapter.this).setAdInteractionListener(KsInterstitialAdapter.getInteractionListener(KsInterstitialAdapter.this));
                // onAdLoaded is sent last, after the ad and its listener are both in place, so a
                // caller can call showAd straight away.
                if (KsInterstitialAdapter.getLoadCheckCallback(KsInterstitialAdapter.this) != null) {
                    KsInterstitialAdapter.getLoadCallback(KsInterstitialAdapter.this).onAdLoaded();
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // With no loaded ad or no activity, the call returns silently and reports nothing to the
        // listener.
        if (interstitialAd == null || activity == null) {
            return;
        }
        // Logs the inherited upperPriceCents value under logTag before showing.
        AppLog.logDebugChunked(logTag, StringDecoder.decode("") + upperPriceCents);
        // A fresh config is built for each show, so sound settings from an earlier call do not
        // carry over.
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
        interstitialAd.setAdInteractionListener(interactionListener);
        // 0 leaves the default sound setting, 1 disables sound, anything else enables it
        int mode = muteFlag;
        if (mode != 0) {
            // For example, muteFlag 2 gives setVideoSoundEnable(true).
            config.setVideoSoundEnable(mode != 1);
        }
        interstitialAd.showInterstitialAd(activity, config);
    }

    @Override
    public Object getResponse() throws Throwable {
        // getDeclaredField searches only the runtime class of interstitialAd, not its
        // superclasses. A missing field throws NoSuchFieldException, and a null interstitialAd
        // throws NullPointerException.
        Field field = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(interstitialAd);
        AdInfo adInfo = null;
        // Returns null when the template is null or its adInfoList is empty; otherwise the first
        // AdInfo is returned.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }
}
