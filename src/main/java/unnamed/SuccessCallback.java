package unnamed;

/** Hands back a value once it is known. */
public interface SuccessCallback<T> {
    void onSuccess(T value);
}
