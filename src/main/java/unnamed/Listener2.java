package unnamed;

/**
 * Hears a check or a confirmation: it started, it was confirmed or failed, and its result (false when declined or
 * not available). Its users name the events differently; the result reaches each of them.
 */
public interface Listener2 {
    default void onStart() {
    }

    default void onConfirm() {
    }

    default void onFailure() {
        onResult(false);
    }

    default void onResult(boolean success) {
        onChecked(success);
    }

    default void onChecked(boolean success) {
    }
}
