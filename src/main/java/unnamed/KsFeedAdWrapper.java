/*
 * Wraps a KsAdSDK feed template ad inside AbstractBiddingAd. reportNoFill builds a one-ad scene
 * and, through runWhenReady, asks the SDK to load a feed ad. The load callback keeps the first
 * non-null ad in feedAd, builds adInteractionListener to forward click, show and dislike events to
 * the inherited listener, and reports onAdLoaded. SDK errors or an empty result go to
 * cleanupAfterFailure and then handleFailure. showAd and getResponse both work on feedAd, so they
 * depend on a load having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 前缀：Ks 快手
 * 模板类型：信息流模板广告
 * 广告类型：信息流广告
 */
public class KsFeedAdWrapper extends AbstractBiddingAd {
    private KsFeedAd feedAd;
    private KsFeedAd.AdInteractionListener adInteractionListener;

    public KsFeedAdWrapper(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem adConfig, AdCallback adCallback,
                           AdContainer adContainer, String logTag) {
        super(context, request, adConfig, adCallback, adContainer, logTag);
    }

    @Override
    public boolean isLoadable() {
        return true;
    }

    @Override
    public void reportNoFill() {
        KsScene.Builder sceneBuilder = buildScene();
        // Asks for exactly one ad, matching onFeedAdLoad, which only uses the first list entry.
        sceneBuilder.adNum(1);
        if (adContainer != null && adContainer.getContainer() != null) {
            int w = adContainer.getContainer().getWidth();
            // A view reports a width of 0 before it has been laid out, so the width is set on the
            // builder only when the container already has a real size.
            if (w != 0) {
                sceneBuilder.width(w);
            }
        }
        // The load is deferred to runWhenReady; the builder configured above is captured by the
        // lambda and only built when the load actually runs.
        runWhenReady(() -> {
            loadFeedAd(sceneBuilder);
        });
    }

    private void loadFeedAd(KsScene.Builder sceneBuilder) {
        KsAdSDK.getLoadManager().loadConfigFeedAd(sceneBuilder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                AppLog.logError(logTag, StringDecoder.decode("")+code + StringDecoder.decode("")+msg);
                // Cleanup runs before the failure is reported, and the reported reason is the SDK
                // error code followed by its message.
                cleanupAfterFailure();
                handleFailure(code + StringDecoder.decode("")+msg);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                AppLog.logError(logTag, StringDecoder.decode(""));
                // A null list, an empty list or a null first entry all fall to the else branch and
                // are handled as a load failure.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    feedAd = adList.get(0);
                    applyExtras(feedAd.getMediaExtraInfo());
                    // Video ads start muted.
                    feedAd.setVideoSoundEnable(false);
                    adInteractionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            AppLog.logInfo(logTag, StringDecoder.decode(""));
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
                        public void onDislikeClicked() {
                            AppLog.logInfo(logTag, StringDecoder.decode(""));
                            // A dislike tap is reported to the listener as a close.
                            if (listener != null) {
                                listener.onAdClosed();
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }
                    };
                    // The listener is kept in a field so showAd can register it again just before
                    // attaching the view.
                    feedAd.setAdInteractionListener(adInteractionListener);
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                } else {
                    cleanupAfterFailure();
                    handleFailure(StringDecoder.decode(""));
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        if (feedAd != null && activity != null) {
            // A view that already has a parent is already attached, and adding it again would
            // throw, so repeated showAd calls do nothing.
            if (feedAd.getFeedView(activity).getParent() != null) {
                return;
            }
            if (adContainer != null && adContainer.getContainer() != null) {
                AppLog.logDebug(logTag, StringDecoder.decode("") + getIndex());
                feedAd.setAdInteractionListener(adInteractionListener);
                adContainer.getContainer().addView(feedAd.getFeedView(activity));
            }
        }
    }

    @Override
    public Object getResponse() throws Throwable {
        // Reads the SDK's private ad info field via reflection
        Class<? extends KsFeedAd> clazz = feedAd.getClass();
        // getDeclaredField searches only the runtime class, not its superclasses; a missing field
        // throws NoSuchFieldException, which the throws Throwable clause passes to the caller.
        Field mAdInfoField = clazz.getDeclaredField(StringDecoder.decode(""));
        mAdInfoField.setAccessible(true);
        AdInfo adInfo = (AdInfo) mAdInfoField.get(feedAd);
        return adInfo;
    }
}
