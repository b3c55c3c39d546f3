package unnamed;

/** How long the SDK's start waits for the server (the launcher's wait), set by the configuration answer. */
public final class TimeoutConfig {
    private static volatile long timeoutMillis = 3000L;

    private TimeoutConfig() {
    }

    public static void setTimeout(long millis) {
        timeoutMillis = millis;
    }

    /** The answer's time limit; none given leaves the current one. */
    public static void apply(long millis) {
        if (millis > 0) {
            timeoutMillis = millis;
        }
    }

    public static long getTimeout() {
        return timeoutMillis;
    }
}
