/*
 * Loads one Kuaishou draw feed ad through the SDK, keeps the first ad returned, and passes its
 * load, show and click events to the holder's listener. reportNoFill hands requestDrawAd to
 * runWhenReady. The load callback stores the ad and builds an interaction listener, and showAd
 * sets that listener on the ad again before adding the ad's view to the container. Both failure
 * paths clean up first and then pass an error text to handleFailure. getResponse reads a private
 * field of the loaded ad by reflection, so it needs a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手 Draw 信息流广告 Holder
 */
public class KsDrawAdHolder extends AbstractBiddingAd {

    /**
     * Set only by a successful load. While it is null, showAd does nothing and getResponse throws
     * a NullPointerException.
     */
    private KsDrawAd drawAd;
    /**
     * Kept so showAd can put the same listener back on the ad before it attaches the ad's view.
     */
    private KsDrawAd.AdInteractionListener adInteractionListener;

    public KsDrawAdHolder(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem configItem, AdCallback adCallback, AdContainer container, String adPosition) {
        super(context, request, configItem, adCallback, container, adPosition);
    }

    @Override
    public boolean isLoadable() {
        return true;
    }

    @Override
    public void reportNoFill() {
        runWhenReady(this::requestDrawAd);
    }

    private void requestDrawAd() {
        KsAdSDK.getLoadManager().loadDrawAd(buildScene().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {
                AppLog.logError(logTag, StringDecoder.decode(""));
                // Only the first list entry is used. A null list, an empty list or a null first
                // entry takes the same cleanup-and-failure path as onError.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    drawAd = adList.get(0);
                    // Extras are applied before onAdLoaded fires, so they are already in place
                    // when the listener hears of the load.
                    applyExtras(drawAd.getMediaExtraInfo());
                    adInteractionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            AppLog.logInfo(logTag, StringDecoder.decode(""));
                            // Clicks and shows are forwarded only when a listener is set. The
                            // video callbacks below are only logged.
                            if (listener != null) {
                                listener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            AppLog.logInfo(logTag, StringDecoder.decode(""));
                            if (listener != null) {
                                listener.onAdShow();
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            AppLog.logInfo(logTag, StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoPlayError() {
                            AppLog.logInfo(logTag, StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoPlayStart() {
                            AppLog.logInfo(logTag, StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoPlayPause() {
                            AppLog.logInfo(logTag, StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoPlayResume() {
                            AppLog.logInfo(logTag, StringDecoder.decode(""));
                        }
                    };
                    drawAd.setAdInteractionListener(adInteractionListener);
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                } else {
                    // cleanupAfterFailure runs before handleFailure, both here and in onError.
                    cleanupAfterFailure();
                    handleFailure(StringDecoder.decode(""));
                }
            }

            @Override
            public void onError(int i, String s) {
                AppLog.logError(logTag, StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                cleanupAfterFailure();
                // The failure text is the numeric SDK code, then a decoded separator, then the SDK
                // message.
                handleFailure(i + StringDecoder.decode("") + s);
            }
        });
    }

    @Override
    public void showAd(Activity topActivity) {
        if (drawAd != null && topActivity != null) {
            // Android's addView throws for a view that already has a parent. This check means a
            // repeated showAd call leaves an attached view where it is.
            if (drawAd.getDrawView(topActivity).getParent() == null) {
                // With no container, or a container that returns no view group, the call ends
                // without showing anything.
                if (adContainer == null || adContainer.getContainer() == null) {
                    return;
                }
                AppLog.logDebugChunked(logTag, StringDecoder.decode("") + posId);
                drawAd.setAdInteractionListener(adInteractionListener);
                adContainer.getContainer().addView(drawAd.getDrawView(topActivity));
            }
        }
    }

    @Override
    public Object getResponse() throws Throwable {
        Class<? extends KsDrawAd> clazz = drawAd.getClass();
        // The field name comes from StringDecoder. getDeclaredField throws NoSuchFieldException if
        // the ad's runtime class lacks that field, and getResponse passes that on to its caller.
        Field declaredField = clazz.getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        AdTemplate template = (AdTemplate) declaredField.get(drawAd);
        // Returns the first entry of adInfoList. It returns null when the field holds no template
        // or the list is empty.
        if (template != null && template.adInfoList.size() > 0) {
            return template.adInfoList.get(0);
        }
        return null;
    }
}
