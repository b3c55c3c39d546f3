package unnamed;

/**
 * Hears one ad position's load controller: loaded or failed, and, once shown, how the show went. Listeners that only
 * load override the first two. The controller's loaders report to it as to any {@link AdCallback}.
 */
public interface AdLoadListener2 extends AdCallback {
    @Override
    default void onAdLoaded() {
    }

    @Override
    default void onAdFailed(String msg) {
    }

    @Override
    default void onAdExposure() {
        onAdShowed();
    }

    @Override
    default void onVideoComplete() {
        onAdFinished();
    }

    default void onAdShowed() {
    }

    @Override
    default void onAdClosed() {
    }

    default void onAdShowFailed() {
    }

    default void onAdShowFailed(AdError3 adError) {
    }

    default void onAdFinished() {
    }
}
