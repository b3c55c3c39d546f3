package unnamed;

/** A log tag handed out by {@link AppLog#newLogTag(String)}: logs a message under its tag when logging is on. */
public class LogTag {

    private final String tag;

    public LogTag(String tag) {
        this.tag = tag;
    }

    public boolean isLoggable(String message) {
        if (!AppLog.isEnabled() || LogConfig.get().isBlocked(tag)) {
            return false;
        }
        AppLog.logInfo(tag, message);
        return true;
    }
}
