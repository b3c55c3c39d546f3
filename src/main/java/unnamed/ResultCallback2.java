package unnamed;

/** Hands a worker's result back to its caller. */
public interface ResultCallback2<T> {
    void onResult(T result);
}
