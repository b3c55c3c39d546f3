/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk), an ad service: its entry. Until it is started there is no load
 * manager; started, loads are answered on the main thread (no network): with a position id the ad is loaded, without
 * one it fails. A full-screen ad shows a plain placeholder over the activity (PlaceholderAd), a splash, feed or draw ad
 * gives the placeholder as its view.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class KsAdSDK {
    private static KsLoadManager loadManager;

    private KsAdSDK() {
    }

    /**
     * Both arguments are ignored and only a load manager is made, unlike the real SDK, which sets
     * itself up for the given app; until this runs, getLoadManager gives null.
     */
    public static void init(Context context, String appId) {
        loadManager = new LoadManager();
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    private static final class LoadManager implements KsLoadManager {
        private final Handler handler = new Handler(Looper.getMainLooper());

        /** Answers on the main thread: the ad for a scene with a position id, else the error. */
        private void answer(KsScene scene, ErrorListener listener, Runnable loaded) {
            // No request is sent: every load is answered by a post to the main thread, failing for
            // a position id of zero or less and succeeding for any other.
            handler.post(() -> {
                if (scene.getPosId() <= 0) {
                    listener.onError(40003, "no position id");
                } else {
                    loaded.run();
                }
            });
        }

        @Override
        public String getBidRequestToken(KsScene scene) {
            return "ks-" + scene.getPosId();
        }

        @Override
        public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
            answer(scene, listener, () -> listener.onRewardVideoAdLoad(Collections.singletonList(new RewardVideoAd())));
        }

        @Override
        public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
            answer(scene, listener, () -> {
                listener.onRequestResult(1);
                listener.onInterstitialAdLoad(Collections.singletonList(new InterstitialAd()));
            });
        }

        @Override
        public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
            answer(scene, listener, () -> listener.onFullScreenVideoAdLoad(Collections.singletonList(new FullScreenVideoAd())));
        }

        @Override
        public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
            answer(scene, listener, () -> {
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new SplashScreenAd());
            });
        }

        @Override
        public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
            answer(scene, listener, () -> listener.onFeedAdLoad(Collections.singletonList(new FeedAd())));
        }

        @Override
        public void loadDrawAd(KsScene scene, DrawAdListener listener) {
            answer(scene, listener, () -> listener.onDrawAdLoad(Collections.singletonList(new DrawAd())));
        }
    }

    /** Runs {@code shown} when the view is put on the screen. */
    private static void onShown(View view, Runnable shown) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                shown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private static class Ad {
        final PlaceholderAd placeholder = new PlaceholderAd();

        public Map<String, Object> getMediaExtraInfo() {
            return new HashMap<>();
        }

        public boolean isAdEnable() {
            return !placeholder.isShowing();
        }

        /**
         * Always 0 here, whereas the real SDK reports the ad's price.
         */
        public int getECPM() {
            return 0;
        }

        /**
         * Empty here: no sound is ever played.
         */
        public void setVideoSoundEnable(boolean enabled) {
        }
    }

    private static final class RewardVideoAd extends Ad implements KsRewardVideoAd {
        private RewardAdInteractionListener listener;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
            // No video plays: play end, reward and dismissal are reported together, and only when
            // the placeholder's button is pressed, unlike the real SDK.
            placeholder.show(activity, "Close", () -> listener.onAdClicked(), () -> {
                listener.onVideoPlayEnd();
                listener.onRewardVerify();
                listener.onPageDismiss();
            });
            listener.onVideoPlayStart();
        }
    }

    private static final class InterstitialAd extends Ad implements KsInterstitialAd {
        private AdInteractionListener listener;

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
            placeholder.show(activity, "Close", () -> listener.onAdClicked(), () -> {
                listener.onAdClosed();
                listener.onPageDismiss();
            });
            listener.onAdShow();
            listener.onVideoPlayStart();
        }
    }

    private static final class FullScreenVideoAd extends Ad implements KsFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
            placeholder.show(activity, "Close", () -> listener.onAdClicked(), () -> {
                listener.onVideoPlayEnd();
                listener.onPageDismiss();
            });
            listener.onVideoPlayStart();
        }
    }

    private static final class SplashScreenAd extends Ad implements KsSplashScreenAd {
        @Override
        public View getView(Context context, SplashScreenAdInteractionListener listener) {
            View view = placeholder.view(context, "Skip", listener::onAdClicked, listener::onSkippedAd);
            listener.onAdShowStart();
            return view;
        }
    }

    private static final class FeedAd extends Ad implements KsFeedAd {
        private AdInteractionListener listener;
        private View view;

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public View getFeedView(Context context) {
            if (view == null) {
                view = placeholder.view(context, "Close", () -> listener.onAdClicked(), () -> listener.onDislikeClicked());
                onShown(view, () -> listener.onAdShow());
            }
            return view;
        }
    }

    private static final class DrawAd extends Ad implements KsDrawAd {
        private AdInteractionListener listener;
        private View view;

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public View getDrawView(Context context) {
            if (view == null) {
                view = placeholder.view(context, "Play", () -> listener.onAdClicked(), () -> {
                    listener.onVideoPlayStart();
                    listener.onVideoPlayEnd();
                });
                onShown(view, () -> listener.onAdShow());
            }
            return view;
        }
    }
}
