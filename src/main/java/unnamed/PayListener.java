package unnamed;

/** The outcome of a payment. */
public interface PayListener {
    void onCancel();

    void onError(int code, String message);
}
