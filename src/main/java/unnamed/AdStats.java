package unnamed;

import com.alibaba.fastjson.JSON;

/** A short account of the ads shown, for the ad reports. */
public final class AdStats {
    private AdStats() {
    }

    /** Today's shows per ad type, as the show-count cache keeps them. */
    public static String getSummary() {
        AdConfigCache.TypeShowCountRecord record = AdConfigCache.loadTypeShowCounts();
        return record == null || record.todayTypeShowCounts == null ? "{}" : JSON.toJSONString(record.todayTypeShowCounts);
    }
}
