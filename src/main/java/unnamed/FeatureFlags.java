package unnamed;

import java.math.BigDecimal;
import java.util.Map;

/** The ad layer's switches and numbers that the server sends with its parameters ({@link AdConfigCache#loadParams()}). */
public final class FeatureFlags {
    private static final FeatureFlags INSTANCE = new FeatureFlags();

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    private String param(String key) {
        Map<String, String> params = AdConfigCache.loadParams();
        return params == null ? null : params.get(key);
    }

    private BigDecimal decimal(String key) {
        String value = param(key);
        try {
            return value == null ? BigDecimal.ZERO : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** The id of the switch set the server sent. */
    public String getId() {
        return param(StringDecoder.decode(""));
    }

    public boolean isFallbackEnabled() {
        return "1".equals(param(StringDecoder.decode("")));
    }

    /** How far under the best price a waterfall's top bid is placed. */
    public BigDecimal getTopPriceOffset() {
        return decimal(StringDecoder.decode(""));
    }

    public BigDecimal getCentsOffset() {
        return decimal(StringDecoder.decode(""));
    }
}
