package unnamed;

/**
 * Hears the privacy agreement: its status as it goes (0: the dialog is shown, 1: agreed, 2: declined), then
 * success once the app may go on. The launcher hears the status as an error code.
 */
public interface ResultCallbackHolder {
    void onSuccess();

    default void onStatusChanged(int status) {
        onError(status);
    }

    default void onError(int code) {
    }
}
