package unnamed;

/** The bids of a waterfall's networks: one result per network, made from the prices the bidding answered. */
public final class AdConfigSource {
    private AdConfigSource() {
    }

    /** A network's bid for a scene; none when the network gave no price. */
    public static AdEventPayload createBid(int bidCount, String sceneName, int cacheSize, double price, String platform) {
        if (price <= 0) {
            return null;
        }
        AdEventPayload bid = AdEventPayload.createDefault(sceneName, price, price, platform);
        bid.price = price;
        bid.platform = platform;
        bid.bidCount = bidCount;
        bid.cacheSize = cacheSize;
        return bid;
    }

    /** One bid result: the scene, the network's price, and the highest and average prices of the round. */
    public static class AdEventPayload {
        public String sceneName;
        public String platform;
        public double price;
        public int bidCount;
        public int cacheSize;
        public double maxEcpm;
        public double avgEcpm;
        public String maxPlatform;
        public String fallbackPlatform;

        public static AdEventPayload createDefault(String sceneName, double maxEcpm, double avgEcpm, String maxPlatform) {
            AdEventPayload bid = new AdEventPayload();
            bid.sceneName = sceneName;
            bid.maxEcpm = maxEcpm;
            bid.avgEcpm = avgEcpm;
            bid.maxPlatform = maxPlatform;
            bid.price = maxEcpm;
            bid.platform = maxPlatform;
            return bid;
        }

        public static AdEventPayload create(String sceneName, double maxEcpm, double avgEcpm, String maxPlatform) {
            return createDefault(sceneName, maxEcpm, avgEcpm, maxPlatform);
        }

        public double getBidPrice() {
            return price;
        }

        public String toLogString() {
            return sceneName + " " + platform + " " + price + " " + maxPlatform + " " + maxEcpm + " " + avgEcpm
                    + (fallbackPlatform != null ? " " + fallbackPlatform : "");
        }
    }
}
