package unnamed;

/**
 * What an ad loader reports about its ad ({@code AdListener} to some callers): loaded or failed, then shown, clicked,
 * closed, and a video's progress. The adapters report under the names of their networks' events; those names lead to
 * the events here.
 */
public interface AdCallback {
    void onAdLoaded();

    /** Loaded, with what the network said alongside (the native ads' form). */
    default void onAdLoaded(AdError3 info) {
        onAdLoaded();
    }

    void onAdFailed(String message);
    default void onError(AdError3 error) {
        onAdFailed(error != null ? error.getMessage() : null);
    }
    default void onFailed(AdError3 error) {
        onError(error);
    }
    default void onError() {
        onAdFailed(null);
    }
    default void onAdError(AdError3 error) {
        onError(error);
    }
    /** The position's set-up has come; listeners that load on it override this. */
    default void loadAd(com.talratra.guang.adcore.ad.data.PositionConfigBean config) {
    }

    default void onAdExposure() {
    }
    default void onStatusChanged(AdStatus status) {
    }

    default void onAdClicked() {
    }

    default void onAdClosed() {
    }

    default void onSkippedVideo() {
    }

    default void onVideoComplete() {
    }

    default void onAdComplete() {
        onVideoComplete();
    }

    default void onVideoPlayStart() {
    }

    default void onAdShow() {
        onAdExposure();
    }

    default void onAdPresent() {
        onAdExposure();
    }

    default void onAdShown() {
        onAdExposure();
    }

    default void onAdShowed() {
        onAdExposure();
    }

    default void onAdExposed() {
        onAdExposure();
    }

    default void onExposure() {
        onAdExposure();
    }

    default void reportShow() {
        onAdExposure();
    }

    /** A splash ad's countdown is about to end. */
    default void onCountdownFinished() {
    }

    default void onAdDismiss() {
        onAdClosed();
    }

    default void dismiss() {
        onAdClosed();
    }

    default void notifyClose() {
        onAdClosed();
    }

    default void trackClose() {
        onAdClosed();
    }

    default void releaseResources() {
        onAdClosed();
    }

    default void onVideoPlayEnd() {
        onVideoComplete();
    }

    default void onPlayEnd() {
        onVideoComplete();
    }

    default void onVideoEnd() {
        onVideoComplete();
    }

    /** A full-screen video's play began: the adapters that report no exposure of their own show it so. */
    default void onVideoStart() {
        onVideoPlayStart();
        onAdExposure();
    }

    /** A close that the adapters report beside {@link #onAdClosed()}: the close is heard once. */
    default void onClosed() {
    }

    default void onDismiss() {
    }

    /** A reward video's reward was granted; the controller tells a rewarded close by its ad's kind. */
    default void onVerified() {
    }

    default void onRewardEarned(ExtraRewardInfo info) {
    }

    default void reportComplete() {
        onVideoComplete();
    }
}
