package unnamed;

/** Called back with a value. */
public interface OnCallbackListener<T> {
    void onCall(T value);
}
