package unnamed;

/**
 * Hears one ad position's load controller: loaded or failed, and, once shown, how the show went. Listeners that only
 * load override the first two.
 */
public interface AdLoadListener2 {
    void onAdLoaded();

    void onAdFailed(String msg);

    default void onAdShowed() {
    }

    default void onAdClosed() {
    }

    default void onAdShowFailed() {
    }

    default void onAdShowFailed(AdError3 adError) {
    }

    default void onAdFinished() {
    }
}
