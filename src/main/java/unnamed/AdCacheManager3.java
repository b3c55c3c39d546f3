package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ads recorded today, by business name and network: which position each was loaded for. */
public final class AdCacheManager3 {
    private static final AdCacheManager3 INSTANCE = new AdCacheManager3();
    private final Map<String, String> records = new ConcurrentHashMap<>();

    public static AdCacheManager3 getInstance() {
        return INSTANCE;
    }

    private static String key(String bizName, String source) {
        return bizName + "|" + source;
    }

    public void save(String bizName, String source, String positionId) {
        records.put(key(bizName, source), String.valueOf(positionId));
    }

    public boolean check(String bizName, String source) {
        return records.containsKey(key(bizName, source));
    }

    public int count() {
        return records.size();
    }

    /** A new day: the records start over. */
    public void flush() {
        records.clear();
    }
}
