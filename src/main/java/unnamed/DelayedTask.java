package unnamed;

/**
 * A result that waits on something else: its action starts the wait, {@link #complete} gives the result, and after
 * the time limit the fallback is given instead.
 */
public class DelayedTask<T> {
    private final CallbackAdapter<T> callback;
    private final int timeoutSeconds;
    private final T fallback;
    private Runnable action;

    public DelayedTask(CallbackAdapter<T> callback, int timeoutSeconds, T fallback) {
        this.callback = callback;
        this.timeoutSeconds = timeoutSeconds;
        this.fallback = fallback;
    }

    public void setAction(Runnable action) {
        this.action = action;
    }

    public void start() {
        if (action != null) {
            action.run();
        }
    }

    public void complete(T result) {
        callback.onResult(result);
    }

    public void expire() {
        callback.onResult(fallback);
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }
}
