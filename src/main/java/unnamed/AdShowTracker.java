package unnamed;

/** Marks a show in its load's record: when it was shown and how long after the request. */
public final class AdShowTracker {
    private AdShowTracker() {
    }

    public static void trackShow(AdEventData data, long requestUptime, long shownUptime, long delay) {
        data.setEndUptime(shownUptime);
        data.setShownElapsed(delay);
        AppLog.logDebugChunked(StringDecoder.decode(""), data.getLoaderId() + requestUptime + delay);
    }
}
