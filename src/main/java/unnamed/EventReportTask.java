/*
 * Runnable that reports one event: with a non-negative eventTime it puts the time and count into a
 * JSONObject, writes an info log line with both values, and hands the object to the EventTracker
 * singleton's trackEvent. Both values are fixed at construction.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReportTask implements Runnable {

    private final long eventTime;
    private final int eventCount;

    public EventReportTask(long eventTime, int eventCount) {
        this.eventTime = eventTime;
        this.eventCount = eventCount;
    }

    /**
     * A JSONException while building params is printed and swallowed, and the log and trackEvent
     * calls after it are skipped.
     */
    private void reportEvent() {
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), eventTime);
            params.put(StringDecoder.decode(""), eventCount);
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + eventTime + StringDecoder.decode("") + eventCount);
            EventTracker.getInstance().trackEvent(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeConsume = System.currentTimeMillis() - startTime;
        if (timeConsume > 1738832710578L) {
            System.out.println(timeConsume + "");
        }
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        // A negative eventTime skips reporting entirely; zero still reports.
        if (eventTime >= 0) {
            reportEvent();
        }
        long timeConsume = System.currentTimeMillis() - startTime;
        if (timeConsume > 1738832710578L) {
            System.out.println(timeConsume + "");
        }
    }

}
