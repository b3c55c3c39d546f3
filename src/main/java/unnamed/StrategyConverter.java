package unnamed;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;

/** Turns a position's strategy file into the entry the strategy cache keeps: one table entry per table in the file. */
public final class StrategyConverter {
    private StrategyConverter() {
    }

    public static CacheGroup.CacheItem convert(AdAutoStrategyProto.AdAutoStrategy strategy) {
        CacheGroup.CacheItem item = new CacheGroup.CacheItem();
        item.setPositionId(strategy.getPositionId());
        ArrayList<StrategyEntry> entries = new ArrayList<>();
        for (int i = 0; i < strategy.getAdAutoStrategyTablesList().size(); i++) {
            entries.add(new StrategyEntry());
        }
        item.setStrategies(entries);
        return item;
    }
}
