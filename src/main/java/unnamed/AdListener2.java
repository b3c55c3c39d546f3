package unnamed;

/**
 * Hears an {@link AdController}: loaded, shown, closed (with or without the reward), failed to load or to show,
 * finished. Screens override the names they know an event by; each name leads to the next name of the same event
 * until one is overridden, so a screen hears each event once.
 */
public class AdListener2 {

    public void onAdLoaded(AdController controller) {
    }

    // shown
    public void onAdShowed(AdController controller) {
        onAdShown(controller);
    }

    public void onAdShown(AdController controller) {
        onAdShow(controller);
    }

    public void onAdShow(AdController controller) {
        onAdExpose(controller);
    }

    public void onAdExpose(AdController controller) {
    }

    // closed
    public void onAdClosed(AdController controller) {
        onAdClose(controller);
    }

    public void onAdClose(AdController controller) {
        onAdDismissed(controller);
    }

    public void onAdDismissed(AdController controller) {
    }

    public void onAdClosedRewarded(AdController controller) {
        onAdRewarded(controller);
    }

    public void onAdRewarded(AdController controller) {
        onRewardFinished(controller);
    }

    public void onRewardFinished(AdController controller) {
    }

    public void onAdClosedNotRewarded(AdController controller) {
        onAdSkipped(controller);
    }

    public void onAdSkipped(AdController controller) {
    }

    // failed to load
    public void onAdFailed(AdController controller) {
        onAdLoadFailed(controller);
    }

    public void onAdLoadFailed(AdController controller) {
        onAdLoadFailure(controller);
    }

    public void onAdLoadFailure(AdController controller) {
        onAdError(controller);
    }

    // failed to show
    public void onAdShowFailed(AdController controller) {
        onAdError(controller);
    }

    public void onAdError(AdController controller) {
    }

    public void onAdTimeout(AdController controller) {
    }

    // a video ad played to its end
    public void onAdFinished(AdController controller) {
        onAdComplete(controller);
    }

    public void onAdComplete(AdController controller) {
        onAdCompleted(controller);
    }

    public void onAdCompleted(AdController controller) {
        onAdVideoFinish(controller);
    }

    public void onAdVideoFinish(AdController controller) {
    }

    public void onAdClick(AdController controller) {
        onAdClicked(controller);
    }

    public void onAdClicked(AdController controller) {
    }
}
