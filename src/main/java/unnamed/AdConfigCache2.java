/*
 * Keeps two concurrent maps that share one key space, one for each position's last load outcome
 * and one for named integer counts, so callers on any thread can record and read them, and remove
 * clears a key from both.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** What the load controllers note per position in this run: the last load's outcome and numbers by key. */
public class AdConfigCache2 {
    private final Map<String, Boolean> results = new ConcurrentHashMap<>();
    private final Map<String, Integer> values = new ConcurrentHashMap<>();

    public void recordResult(String positionKey, boolean success) {
        // String.valueOf turns a null key into the text "null", which the concurrent map accepts
        // where it would refuse null, so null and "null" share one entry.
        results.put(String.valueOf(positionKey), success);
    }

    public Boolean getResult(String positionKey) {
        return results.get(String.valueOf(positionKey));
    }

    public void store(String key, int value) {
        values.put(String.valueOf(key), value);
    }

    public Integer get(String key) {
        return values.get(String.valueOf(key));
    }

    public void remove(String key) {
        values.remove(String.valueOf(key));
        results.remove(String.valueOf(key));
    }

    public void logEvent(String event, String details) {
        AppLog.logDebugChunked(StringDecoder.decode(""), event + details);
    }
}
