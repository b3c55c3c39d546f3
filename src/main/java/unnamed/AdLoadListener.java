package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * Hears the answer to a position's set-up request. Its users name the two events differently; each name leads to
 * the next, so a listener hears the event under whichever name it overrides.
 */
public interface AdLoadListener {
    default void onSuccess(PositionConfigBean config) {
        onConfigReceived(config);
    }

    default void onConfigReceived(PositionConfigBean config) {
        onConfigLoaded(config);
    }

    default void onConfigLoaded(PositionConfigBean config) {
        loadAd(config);
    }

    default void loadAd(PositionConfigBean config) {
    }

    /** A set-up answer with its code: it failed. */
    default void onResult(int code, String message) {
        onFail(code, message);
    }

    default void onFail(int code, String message) {
        onConfigFailed(code, message);
    }

    default void onConfigFailed(int code, String message) {
        reportFailure(code, message);
    }

    default void reportFailure(int code, String message) {
    }
}
