/*
 * Keeps an in-memory log of recent events for each key and writes each event to the debug log as
 * well. The public record methods each build a short event text and pass it to record, and
 * getRecords returns a copy. The map is concurrent and each key's list is locked on itself, so
 * recording and reading can happen on different threads.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** In debug runs, what happened to each position's loads: loaded, failed, shown and the statuses on the way. */
public final class DebugRecorder {
    private static final int MAX_EVENTS = 50;
    private static final Map<String, List<String>> RECORDS = new ConcurrentHashMap<>();

    private DebugRecorder() {
    }

    private static void record(String key, String event) {
        // String.valueOf turns a null key into "null", which ConcurrentHashMap accepts. getRecords
        // converts the key the same way, so both reach the same list.
        List<String> events = RECORDS.computeIfAbsent(String.valueOf(key), k -> new ArrayList<>());
        synchronized (events) {
            // Once 50 events are kept, the oldest is dropped before adding. For example, the 51st
            // event removes the first, so a list never exceeds MAX_EVENTS.
            if (events.size() == MAX_EVENTS) {
                events.remove(0);
            }
            events.add(event);
        }
        AppLog.logDebugChunked(StringDecoder.decode(""), key + event);
    }

    public static void recordLoaded(String key, AdLoader loader) {
        record(key, "loaded " + (loader != null ? loader.describe() : ""));
    }

    public static void recordFailed(String key, String reason) {
        record(key, "failed " + reason);
    }

    public static void recordExposure(String key) {
        record(key, "shown");
    }

    public static void recordStatus(String key, AdStatus status) {
        record(key, "status " + status);
    }

    public static List<String> getRecords(String key) {
        List<String> events = RECORDS.get(String.valueOf(key));
        if (events == null) {
            return new ArrayList<>();
        }
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
