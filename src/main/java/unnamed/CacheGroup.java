/*
 * Holds three lists of position strategy tables and has no logic of its own. Only the current list
 * has a setter. No method here sets the old or extra lists, so they stay null unless filled
 * without these methods. Getters hand out the held collections themselves, not copies, so a
 * caller's changes show up in the group.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The cached strategy tables of the ad positions: the current ones, the previous ones and the extra ones. */
public class CacheGroup {
    /**
     * Null until setItems is called; callers must check before iterating.
     */
    private List<CacheItem> items;
    private List<CacheItem> oldItems;
    private List<CacheItem> extraItems;

    public List<CacheItem> getItems() {
        return items;
    }

    public void setItems(List<CacheItem> items) {
        this.items = items;
    }

    public List<CacheItem> getOldItems() {
        return oldItems;
    }

    public List<CacheItem> getExtraItems() {
        return extraItems;
    }

    /** One position's strategy table: where to fetch it, its strategies once fetched, and its stored values. */
    public static class CacheItem {
        private String key;
        private String positionId;
        private String url;
        private String source;
        private Map<String, String> values;
        /**
         * Declared as ArrayList rather than List, so setStrategies accepts only that concrete
         * type.
         */
        private ArrayList<StrategyEntry> strategies;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getPositionId() {
            return positionId;
        }

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Source can be set, but this class offers no getter to read it back.
         */
        public void setSource(String source) {
            this.source = source;
        }

        public Map<String, String> getValues() {
            return values;
        }

        public void setValues(Map<String, String> values) {
            this.values = values;
        }

        public ArrayList<StrategyEntry> getStrategies() {
            return strategies;
        }

        public void setStrategies(ArrayList<StrategyEntry> strategies) {
            this.strategies = strategies;
        }
    }
}
