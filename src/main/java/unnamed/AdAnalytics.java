package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Bid analytics: each bid a loader made, reported as an event (its name and keys are hidden strings). */
public final class AdAnalytics {
    private static final AdAnalytics INSTANCE = new AdAnalytics();

    public static AdAnalytics getInstance() {
        return INSTANCE;
    }

    /** The custom parameters a Baidu request carries: the ad's id and whether it holds a won bid. */
    public android.util.ArrayMap<String, String> buildParams(String adId, boolean bidSuccess) {
        android.util.ArrayMap<String, String> params = new android.util.ArrayMap<>();
        params.put(StringDecoder.decode(""), adId);
        params.put(StringDecoder.decode(""), String.valueOf(bidSuccess));
        return params;
    }

    public void trackBid(boolean won, int sourceType, String requestId, String sourceId, String adId, double bidPrice,
            String sourceName, int sourceCode, boolean cached, long time) {
        Map<String, Object> data = new HashMap<>();
        data.put(StringDecoder.decode("") + "won", won);
        data.put(StringDecoder.decode("") + "sourceType", sourceType);
        data.put(StringDecoder.decode("") + "requestId", requestId);
        data.put(StringDecoder.decode("") + "sourceId", sourceId);
        data.put(StringDecoder.decode("") + "adId", adId);
        data.put(StringDecoder.decode("") + "bidPrice", bidPrice);
        data.put(StringDecoder.decode("") + "sourceName", sourceName);
        data.put(StringDecoder.decode("") + "sourceCode", sourceCode);
        data.put(StringDecoder.decode("") + "cached", cached);
        data.put(StringDecoder.decode("") + "time", time);
        EventReporter3.getInstance(AppSdk.getApplication()).reportMap(StringDecoder.decode(""), data);
    }
}
