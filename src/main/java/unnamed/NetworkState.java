package unnamed;

/**
 * The SDK's start-up state: whether the device id has been obtained (3) or has failed (4), and whether a user is
 * logged in. The ad networks wait while the device id is still pending.
 */
public final class NetworkState {
    private static final NetworkState INSTANCE = new NetworkState();
    private volatile int state;
    private volatile boolean foreground;

    public static NetworkState getInstance() {
        return INSTANCE;
    }

    public void onStateChanged(int state) {
        this.state = state;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }

    /** True while the device id is still being obtained. */
    public boolean isConfigEnabled() {
        return state == 0;
    }
}
