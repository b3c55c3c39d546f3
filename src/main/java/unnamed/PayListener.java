package unnamed;

/** The outcome of a payment. */
public interface PayListener {
    /** The payment went through. */
    default void onSuccess() {
    }

    default void onCancel() {
        onError(0, StringDecoder.decode(""));
    }

    void onError(int code, String message);
}
