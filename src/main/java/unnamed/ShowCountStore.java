package unnamed;

import java.util.Map;

/** How many times each position's ad has been shown, as the show-count cache keeps it. */
public final class ShowCountStore {
    private static final ShowCountStore INSTANCE = new ShowCountStore();

    public static ShowCountStore getInstance() {
        return INSTANCE;
    }

    public int getCount(String key) {
        AdConfigCache.PositionShowCountRecord record = AdConfigCache.loadPositionShowCounts();
        Map<String, Integer> counts = record != null ? record.adPositionShowCounts : null;
        Integer count = counts != null && key != null ? counts.get(key) : null;
        return count != null ? count : 0;
    }
}
