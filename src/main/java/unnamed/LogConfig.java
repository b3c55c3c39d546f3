/*
 * Holds one process-wide set of blocked tags, reached through get().
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Which log tags {@link AppLog} keeps quiet. */
public final class LogConfig {

    private static final LogConfig INSTANCE = new LogConfig();

    /**
     * A concurrent key set, so lookups from any thread need no lock.
     */
    private final Set<String> blockedTags = ConcurrentHashMap.newKeySet();

    public static LogConfig get() {
        return INSTANCE;
    }

    public boolean isBlocked(String tag) {
        // A null tag is never blocked.
        return tag != null && blockedTags.contains(tag);
    }
}
