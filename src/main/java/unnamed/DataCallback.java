package unnamed;

/** Hears whether a data request went through, with the error message when it did not. */
public interface DataCallback {
    void onResult(boolean success, String message);
}
