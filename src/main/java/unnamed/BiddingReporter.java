package unnamed;

/** The ids of the last bid ad that the Baidu loaders read off their networks' ad objects, and their bid parameters' log. */
public final class BiddingReporter {
    private static final String TAG = StringDecoder.decode("");
    private static String slotId;
    private static String adId;
    private static String creativeId;
    private static String requestId;
    private static String sessionId;

    private BiddingReporter() {
    }

    public static void reportParams(String params) {
        AppLog.logDebugChunked(TAG, params + slotId + adId + creativeId + requestId + sessionId);
    }

    public static void setSlotId(String id) {
        slotId = id;
    }

    public static void setAdId(String id) {
        adId = id;
    }

    public static void setCreativeId(String id) {
        creativeId = id;
    }

    public static void setRequestId(String id) {
        requestId = id;
    }

    public static void setSessionId(String id) {
        sessionId = id;
    }
}
