package unnamed;

import java.util.List;

/**
 * The ad set-up the server hands out beside the positions' strategies: show-count groups of positions, the
 * preload and cache rules, and the load ranges and time limits.
 */
public class AdConfig {
    public List<PositionGroup> items;
    public List<PositionGroup> positionGroups;
    public ConfigGroup configGroup;
    public ConfigGroup group;
    public List<String> disabledPositionIds;
    public int loadRange;
    public int timeoutMinutes;

    /** Positions of one kind that share a show count, and the scenes where they are not shown. */
    public static class PositionGroup {
        public int positionType;
        public int adPositionType;
        public List<String> ids;
        public List<String> blockedScenes;
    }

    /** The retries and time limit of one load step. */
    public static class PositionSpec {
        public int retryCount;
        public int timeout;
        public int count;
    }

    /** The cache rules: which positions preload, how long a cached ad lives, the lowest price kept per kind. */
    public static class ConfigGroup {
        public List<ConfigEntry> entries;
        public int expiryMinutes;
        public List<FloorRule> floorRules;
    }

    public static class FloorRule {
        public int typeId;
        public double minPrice;
    }

    public static class ConfigEntry {
        public String positionId;
        public List<Integer> types;
        public boolean enabled;
    }
}
