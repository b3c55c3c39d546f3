package unnamed;

/** What a position's load reports back. */
public final class AdLoadCallbacks {
    private AdLoadCallbacks() {
    }

    /** The result of a load: the automatic strategy it ran on. */
    public static class AdLoadResult {
        public String autoStrategyId;
    }
}
