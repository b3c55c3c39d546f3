package unnamed;

/** Whether ads kept by the bidding strategy may be shown: when a strategy file has been loaded. */
public final class StrategyConfig {
    private StrategyConfig() {
    }

    public static boolean isStrategyEnabled() {
        return StrategyLoader.getInstance().hasActiveStrategy();
    }
}
