package unnamed;

import com.dalritro.pipi.wallpaper.vip.PayFailScene;

/** Hears how a payment ended: success, or a failure (a pay channel's failure comes with its code and message). */
public interface PayCallback {
    void onSuccess();

    default void onFailure(PayFailScene scene) {
    }

    default void onError(int code, String message) {
        onFailure(PayFailScene.UNKNOWN);
    }
}
