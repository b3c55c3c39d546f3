package unnamed;

/** The tag of the messages that {@link AppLog}'s formatted methods write. */
public final class LogTags {

    public static final String TAG = "AppLog";

    private LogTags() {
    }
}
