/*
 * Stand-in for the CSJ (Pangle) ad SDK's entry point (com.bytedance.sdk.openadsdk), an ad service: reports a started SDK
 * on the main thread when it has an app id. Loads are answered on the main thread (no network): with a position id the
 * ad is loaded, without one it fails. A full-screen video covers the activity with a plain placeholder (PlaceholderAd),
 * a splash or express ad gives the placeholder as its view.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        handler.post(() -> {
            if (config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
                callback.fail(4000, "no app id");
            } else {
                callback.success();
            }
        });
    }

    /**
     * Ignores the new config in this stub, unlike the CSJ SDK, which applies it.
     */
    public static void updateAdConfig(TTAdConfig adConfig) {
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager() {
            @Override
            public TTAdNative createAdNative(Context context) {
                return new AdNative(context);
            }

            @Override
            public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
                // The token is built from the ad type and position id, so type 1 with position
                // "123" gives "csj-1-123", where the CSJ SDK returns an opaque token of its own.
                return "csj-" + adType + "-" + adSlot.getCodeId();
            }

            @Override
            public String getPluginVersion() {
                return "";
            }
        };
    }

    private static final class AdNative implements TTAdNative {
        private final Context context;

        AdNative(Context context) {
            this.context = context;
        }

        /** Answers on the main thread: the ad for a slot with a position id, else the error. */
        private void answer(AdSlot adSlot, Runnable failed, Runnable loaded) {
            handler.post(() -> {
                if (adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty()) {
                    failed.run();
                } else {
                    loaded.run();
                }
            });
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
            // The timeout is ignored and load and render success fire together, unlike the CSJ
            // SDK, where the timeout bounds the load.
            answer(adSlot, () -> listener.onSplashLoadFail(new CSJAdError(40006, "no position id")), () -> {
                SplashAd ad = new SplashAd(context);
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            });
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            answer(adSlot, () -> listener.onError(40006, "no position id"), () -> {
                FullScreenVideoAd ad = new FullScreenVideoAd();
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            });
        }

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            loadNativeExpressAd(adSlot, listener);
        }

        @Override
        public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            answer(adSlot, () -> listener.onError(40006, "no position id"),
                    () -> listener.onNativeExpressAdLoad(Collections.singletonList(new ExpressAd(context))));
        }
    }

    private static class Ad {
        public Map<String, Object> getMediaExtraInfo() {
            return new HashMap<>();
        }

        public void setDownloadListener(TTAppDownloadListener listener) {
        }
    }

    private static final class SplashAd extends Ad implements CSJSplashAd {
        private final View view;
        private SplashAdListener listener;

        SplashAd(Context context) {
            // This splash has no countdown, so it closes only through Skip, with type 1, unlike
            // the CSJ SDK's splash, which also closes on its own.
            view = PlaceholderAd.view(context, "Skip", () -> listener.onSplashAdClick(this),
                    () -> listener.onSplashAdClose(this, 1));
            PlaceholderAd.onShown(view, () -> listener.onSplashAdShow(this));
        }

        @Override
        public int getInteractionType() {
            return 2;
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        }

        @Override
        public void showSplashView(ViewGroup container) {
            container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public void showSplashClickEyeView(ViewGroup container) {
        }
    }

    private static final class FullScreenVideoAd extends Ad implements TTFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            // Close reports a full play and onSkippedVideo never fires, unlike the CSJ SDK, which
            // reports a skip.
            PlaceholderAd.show(activity, "Close", () -> listener.onAdVideoBarClick(), () -> {
                listener.onVideoComplete();
                listener.onAdClose();
            });
            listener.onAdShow();
        }

        @Override
        public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
            showFullScreenVideoAd(activity);
        }
    }

    private static final class ExpressAd extends Ad implements TTNativeExpressAd {
        private final View view;
        private ExpressAdInteractionListener listener;
        private TTAdDislike.DislikeInteractionCallback dislike;

        ExpressAd(Context context) {
            View[] shown = new View[1];
            view = PlaceholderAd.view(context, "Close", () -> listener.onAdClicked(shown[0], 2), () -> {
                if (dislike != null) {
                    dislike.onSelected(0, "Close", false);
                }
            });
            shown[0] = view;
            PlaceholderAd.onShown(view, () -> listener.onAdShow(view, 2));
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            dislike = callback;
        }

        @Override
        public void setSlideIntervalTime(int intervalMillis) {
        }

        @Override
        public void render() {
            // The rendered size is fixed at 300 by 150 whatever size the slot asked for, unlike
            // the CSJ SDK.
            handler.post(() -> listener.onRenderSuccess(view, 300, 150));
        }

        @Override
        public View getExpressAdView() {
            return view;
        }

        @Override
        public void destroy() {
        }
    }
}
