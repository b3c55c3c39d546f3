package unnamed;

/** Hears the app's configuration answer. */
public interface ConfigCallback {
    void onResult(ErrorInfo config);
}
