/*
 * Sends ad analytics events through EventReporter3 for the app's application. The shared instance
 * sends a detailed record for each show, and the static method sends a shorter load result for
 * each source. Each property key is the decoded prefix followed by a plain field name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Reports ad shows and load results as analytics events (their names and keys are hidden strings). */
public final class AdStatReporter {
    /**
     * Built eagerly when the class loads, so getInstance never returns null.
     */
    private static final AdStatReporter INSTANCE = new AdStatReporter();

    public static AdStatReporter getInstance() {
        return INSTANCE;
    }

    public void report(boolean shown, String requestId, String slotId, String sourceType, String loaderId, String platform,
            String adStyle, String sourceId, boolean cached, long time) {
        // HashMap keeps no key order, so the reporter receives the properties unordered.
        Map<String, Object> data = new HashMap<>();
        data.put(StringDecoder.decode("") + "shown", shown);
        data.put(StringDecoder.decode("") + "requestId", requestId);
        data.put(StringDecoder.decode("") + "slotId", slotId);
        data.put(StringDecoder.decode("") + "sourceType", sourceType);
        data.put(StringDecoder.decode("") + "loaderId", loaderId);
        data.put(StringDecoder.decode("") + "platform", platform);
        data.put(StringDecoder.decode("") + "adStyle", adStyle);
        data.put(StringDecoder.decode("") + "sourceId", sourceId);
        data.put(StringDecoder.decode("") + "cached", cached);
        data.put(StringDecoder.decode("") + "time", time);
        EventReporter3.getInstance(AppSdk.getApplication()).reportMap(StringDecoder.decode(""), data);
    }

    /** A loaded ad's result (1: it failed to load). */
    public static void report(AdInfo2 info, int result) {
        // A null info reports nothing, rather than sending an empty event.
        if (info == null) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put(StringDecoder.decode("") + "sourceId", info.getSourceId());
        data.put(StringDecoder.decode("") + "sourceName", info.getSourceName());
        data.put(StringDecoder.decode("") + "sourceType", info.getSourceType());
        // The result code is sent as a plain integer, not mapped to text.
        data.put(StringDecoder.decode("") + "result", result);
        EventReporter3.getInstance(AppSdk.getApplication()).reportMap(StringDecoder.decode(""), data);
    }
}
