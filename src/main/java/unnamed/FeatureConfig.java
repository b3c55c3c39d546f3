package unnamed;

/** Set-ups the server sends with its parameters, as {@link FeatureFlags} reads them. */
public final class FeatureConfig {
    private FeatureConfig() {
    }

    /** The ad layer's: the price above which risk-controlled networks' cached ads are loaded again. */
    public static final class AdConfig {
        public double priceThreshold;
    }
}
