package unnamed;

/** Hands back the result made for one item. */
public interface OnItemResultListener<T> {
    void onResult(T result);
}
