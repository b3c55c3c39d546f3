/*
 * Pairs a tag with a string map; getValues returns the same map reference passed to the
 * constructor, so changes to it are visible both ways.
 */
package unnamed;

import java.util.Map;

public class TrackingData {
    private final String tag;
    private final Map<String, String> values;

    public TrackingData(String tag, Map<String, String> values) {
        this.tag = tag;
        this.values = values;
    }

    public String getTag() {
        return tag;
    }

    public Map<String, String> getValues() {
        return values;
    }
}
