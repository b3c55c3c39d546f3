package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The reward videos' plays in this run of the app: a show records the ad's pending play with its events, the video's
 * start takes it back (so a start the app did not ask for is told apart), and the ads already shown are remembered.
 */
public final class AdManager2 {
    private static final AdManager2 INSTANCE = new AdManager2();

    private final String sessionId = UUID.randomUUID().toString();
    private final Map<String, List<String>> pendingPlays = new HashMap<>();
    private final Set<String> shownAds = new HashSet<>();

    public static AdManager2 getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }

    public synchronized void recordEvents(String adId, List<String> events) {
        pendingPlays.put(adId, events);
    }

    /** Takes back the ad's pending play: true when the app's show had recorded it. */
    public synchronized boolean canPlay(String adId) {
        return pendingPlays.remove(adId) != null;
    }

    /** Remembers an ad shown under {@code kind}: true the first time. */
    public synchronized boolean recordPlay(String kind, String summary) {
        return shownAds.add(kind + summary);
    }
}
