/*
 * Bundles the mutable state a load controller keeps for one key, with several names reaching the
 * same field: setOption and getStatus act on config, setStatus on state, getValue on message,
 * hasPending on pending, getRequestUptime on loadStartTime, and getLastTime on requestTime. config
 * and eventData start as new objects, while positionConfig starts as null. Readiness is derived
 * from two fields, count and reported.
 */
package unnamed;

/** What a load controller keeps per key: its load set-up, the report record, counts, timings and flags. */
public class AdItem {
    /**
     * Starts non-null, but setConfig accepts null, after which getStatus returns null as well.
     */
    private AdLoadConfig config = new AdLoadConfig();
    /**
     * A fresh record per item, so its start uptime is taken when the item is made.
     */
    private AdEventData eventData = new AdEventData();
    private AdPositionConfig positionConfig;
    private int state;
    private int count;
    private int failures;
    private int priority;
    private String sceneName;
    private String message;
    private boolean pending;
    private boolean errorHandled;
    private boolean reported;
    /**
     * startTime, loadStartTime and requestTime are stored as given with no unit check. Callers
     * must use one clock per field for any difference to mean something.
     */
    private long startTime;
    private long loadStartTime;
    private long requestTime;

    public AdLoadConfig getConfig() {
        return config;
    }

    public void setConfig(AdLoadConfig config) {
        this.config = config;
    }

    public void setOption(AdLoadConfig config) {
        setConfig(config);
    }

    public AdLoadConfig getStatus() {
        return getConfig();
    }

    public AdEventData getEventData() {
        return eventData;
    }

    public void setEventData(AdEventData eventData) {
        this.eventData = eventData;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int state) {
        setState(state);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFailures() {
        return failures;
    }

    public void setFailures(int failures) {
        this.failures = failures;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getValue() {
        return getMessage();
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean hasPending() {
        return isPending();
    }

    public boolean isErrorHandled() {
        return errorHandled;
    }

    public void setErrorHandled(boolean errorHandled) {
        this.errorHandled = errorHandled;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getLoadStartTime() {
        return loadStartTime;
    }

    public void setLoadStartTime(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    public long getRequestUptime() {
        return getLoadStartTime();
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public long getLastTime() {
        return getRequestTime();
    }

    /** Keeps the report of the last request made for the key. */
    public void addEvent(AdPositionConfig event) {
        // Replaces rather than appends: a second call drops the first report, and
        // getPositionConfig returns null until the first call.
        positionConfig = event;
    }

    public AdPositionConfig getPositionConfig() {
        return positionConfig;
    }

    /**
     * Only count decides this; failures and state play no part.
     */
    public boolean isLoaded() {
        return count > 0;
    }

    public boolean isReady() {
        // Example: count 2 with reported false is ready, and setting reported to true leaves it
        // loaded but not ready. A count of 0 is neither.
        return isLoaded() && !reported;
    }
}
