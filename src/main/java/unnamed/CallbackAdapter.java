package unnamed;

/** Hands a result on once: later results (a late answer after a time-out, say) are dropped. */
public class CallbackAdapter<T> implements ResultCallback3<T> {
    private final ResultCallback3<T> delegate;
    private boolean done;

    public CallbackAdapter(ResultCallback3<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized void onResult(T result) {
        if (done) {
            return;
        }
        done = true;
        delegate.onResult(result);
    }
}
