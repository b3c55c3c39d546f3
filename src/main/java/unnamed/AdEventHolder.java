package unnamed;

import android.text.TextUtils;

/** Builds a bidding loader's result event. */
public final class AdEventHolder {
    private AdEventHolder() {
    }

    /** Whether the event can go out: it has a name and the position's strategy group is known. */
    public static boolean buildEvent(String eventName, String position, String sourceName) {
        boolean built = !TextUtils.isEmpty(eventName) && AdConfigCache.getCacheGroup() != null;
        AppLog.logDebugChunked(StringDecoder.decode(""), eventName + position + sourceName + built);
        return built;
    }
}
