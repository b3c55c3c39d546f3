package unnamed;

import java.math.BigDecimal;
import java.util.Map;

/** The ad layer's switches and numbers that the server sends with its parameters ({@link AdConfigCache#loadParams()}). */
public final class FeatureFlags {
    private static final FeatureFlags INSTANCE = new FeatureFlags();

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    private volatile Map<String, String> params;

    private String param(String key) {
        Map<String, String> current = params;
        if (current == null) {
            current = AdConfigCache.loadParams();
            params = current;
        }
        return current == null ? null : current.get(key);
    }

    private boolean flag(String key) {
        return "1".equals(param(key));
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

    /** The ad set-up the server sent; null when it sent none. */
    public FeatureConfig.AdConfig getAdConfig() {
        String threshold = param(StringDecoder.decode(""));
        if (threshold == null) {
            return null;
        }
        FeatureConfig.AdConfig config = new FeatureConfig.AdConfig();
        config.priceThreshold = decimal(StringDecoder.decode("")).doubleValue();
        return config;
    }

    /** Reads the server's parameters again. */
    public void refresh() {
        params = null;
    }

    /** The user changed: the switches read so far are dropped. */
    public void clearFlag() {
        params = null;
    }

    /** The position is a scene that stands for another position. */
    public boolean isEnabled(String positionId) {
        return flag(StringDecoder.decode("") + positionId);
    }

    /** CSJ's loads name their waterfall's first position and their place in it. */
    public boolean isEnabled() {
        return flag(StringDecoder.decode(""));
    }

    /** The position a scene stands for. */
    public String resolveKey(String scene) {
        String key = param(StringDecoder.decode("") + scene);
        return key != null ? key : scene;
    }

    public boolean isSceneEnabled(String sceneTag) {
        return flag(StringDecoder.decode("") + sceneTag);
    }

    /** 1 when GDT's positions bid on the server side ({@code RewardVideoBidAd.BidConstants.MODE_BIDDING}). */
    public int getBiddingMode() {
        return decimal(StringDecoder.decode("")).intValue();
    }

    /** GDT's bids are asked for with protobuf rather than JSON. */
    public boolean isProtobufEnabled() {
        return flag(StringDecoder.decode(""));
    }

    /** Kuaishou's bids are asked of the server with protobuf rather than of the network directly with JSON (and its secret). */
    public boolean isRpcEnabled() {
        return flag(StringDecoder.decode(""));
    }

    public String getSecret() {
        return param(StringDecoder.decode(""));
    }

    public boolean isSyncEnabled() {
        return flag(StringDecoder.decode(""));
    }

    public boolean isCountCacheEnabled() {
        return flag(StringDecoder.decode(""));
    }

    public boolean isDebugEnabled() {
        return AppSdk.isDebugMode() || flag(StringDecoder.decode(""));
    }

    /** How many loaded ads a cache set keeps; no limit when the server names none. */
    public int getMaxCacheSize() {
        return param(StringDecoder.decode("")) == null ? Integer.MAX_VALUE : decimal(StringDecoder.decode("")).intValue();
    }

    public String getDefaultIp() {
        return param(StringDecoder.decode(""));
    }

    /** A position's load set-up: how many times it retries. */
    public AdLoadConfig getOption(String positionKey) {
        AdLoadConfig option = new AdLoadConfig();
        option.setRetryCount3(decimal(StringDecoder.decode("") + positionKey).intValue());
        return option;
    }

    /** The retries and time limit of a kind of position. */
    public AdConfig.PositionSpec getSpec(int positionType) {
        AdConfig.PositionSpec spec = new AdConfig.PositionSpec();
        spec.retryCount = decimal(StringDecoder.decode("") + positionType).intValue();
        spec.timeout = decimal(StringDecoder.decode("") + positionType).intValue();
        spec.count = decimal(StringDecoder.decode("") + positionType).intValue();
        return spec;
    }

    public AdConfig.PositionSpec getConfig(int positionType) {
        return getSpec(positionType);
    }

    /** A scene's bid came back without a price. */
    public void onBidMissing(String scene) {
        AppLog.logWarn(StringDecoder.decode(""), scene);
    }
}
