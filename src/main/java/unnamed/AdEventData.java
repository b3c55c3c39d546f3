/*
 * Adds report fields for one key's load and show to the record it extends, each with a plain
 * getter and setter and no checks. Timing is the only derived value: startUptime is read from the
 * uptime clock when the object is made, and getDuration measures from it to endUptime, or to the
 * current uptime while endUptime is still zero. setBidType(int) hands the number on to the
 * inherited string setter.
 */
package unnamed;

/**
 * What a load controller records about one key's load and show for the report: the loader and source that
 * loaded, the one shown, the bid it won, the slot's state and the timings; the rest of the report record it
 * extends.
 */
public class AdEventData extends AdPositionConfig {
    private String loaderId;
    private String sourceId;
    private int adType;
    private double weight;
    private String resultType;
    private String owner3;
    private String subtitle3;
    private double ratio;
    private double volume;
    private boolean checked;
    private int count3;
    private int triggerType;
    private int adHashCode;
    private int slotState;
    private int slotCount;
    private int slotPriority;
    /**
     * Taken at construction, so time between making the object and starting the load counts in the
     * duration unless setStartUptime resets it.
     */
    private long startUptime = android.os.SystemClock.uptimeMillis();
    /**
     * Zero means the load has not ended, and getDuration then reads the live clock.
     */
    private long endUptime;
    /**
     * The shown fields describe the ad that was actually shown and are kept apart from loaderId,
     * sourceId, weight and adType, which describe the ad that loaded.
     */
    private String shownLoaderId;
    private String shownSourceId;
    private double shownWeight;
    private int shownAdType;
    private long shownElapsed;
    /**
     * Bid request, session and round are stored as given and are not tied to the timing fields.
     */
    private String bidRequestId;
    private String bidSessionId;
    private int bidRound;

    public String getLoaderId() {
        return loaderId;
    }

    public void setLoaderId(String loaderId) {
        this.loaderId = loaderId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public String getOwner3() {
        return owner3;
    }

    public void setOwner3(String owner3) {
        this.owner3 = owner3;
    }

    public String getSubtitle3() {
        return subtitle3;
    }

    public void setSubtitle3(String subtitle3) {
        this.subtitle3 = subtitle3;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getCount3() {
        return count3;
    }

    public void setCount3(int count3) {
        this.count3 = count3;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }

    public int getAdHashCode() {
        return adHashCode;
    }

    public void setAdHashCode(int adHashCode) {
        this.adHashCode = adHashCode;
    }

    public int getSlotState() {
        return slotState;
    }

    public void setSlotState(int slotState) {
        this.slotState = slotState;
    }

    public int getSlotCount() {
        return slotCount;
    }

    public void setSlotCount(int slotCount) {
        this.slotCount = slotCount;
    }

    public int getSlotPriority() {
        return slotPriority;
    }

    public void setSlotPriority(int slotPriority) {
        this.slotPriority = slotPriority;
    }

    public long getStartUptime() {
        return startUptime;
    }

    /**
     * Use this to restart timing from the true start of a load, with the same uptime clock,
     * because getDuration subtracts this value from uptime readings.
     */
    public void setStartUptime(long startUptime) {
        this.startUptime = startUptime;
    }

    public long getEndUptime() {
        return endUptime;
    }

    public void setEndUptime(long endUptime) {
        // Pass a value from the uptime clock. Setting it back to zero makes getDuration read the
        // live clock again.
        this.endUptime = endUptime;
    }

    /** From the start of the load to its end (or to now while it lasts), in milliseconds. */
    public long getDuration() {
        // Example: with start 1000, end 0 and the clock at 1800 the result is 800, and once end is
        // set to 1500 it stays at 500. The uptime clock stops in deep sleep, so sleep time is not
        // counted.
        return (endUptime > 0 ? endUptime : android.os.SystemClock.uptimeMillis()) - startUptime;
    }

    public String getShownLoaderId() {
        return shownLoaderId;
    }

    public void setShownLoaderId(String shownLoaderId) {
        this.shownLoaderId = shownLoaderId;
    }

    public String getShownSourceId() {
        return shownSourceId;
    }

    public void setShownSourceId(String shownSourceId) {
        this.shownSourceId = shownSourceId;
    }

    public double getShownWeight() {
        return shownWeight;
    }

    public void setShownWeight(double shownWeight) {
        this.shownWeight = shownWeight;
    }

    public int getShownAdType() {
        return shownAdType;
    }

    public void setShownAdType(int shownAdType) {
        this.shownAdType = shownAdType;
    }

    public long getShownElapsed() {
        return shownElapsed;
    }

    public void setShownElapsed(long shownElapsed) {
        this.shownElapsed = shownElapsed;
    }

    public String getBidRequestId() {
        return bidRequestId;
    }

    public void setBidRequestId(String bidRequestId) {
        this.bidRequestId = bidRequestId;
    }

    public String getBidSessionId() {
        return bidSessionId;
    }

    public void setBidSessionId(String bidSessionId) {
        this.bidSessionId = bidSessionId;
    }

    public int getBidRound() {
        return bidRound;
    }

    public void setBidRound(int bidRound) {
        this.bidRound = bidRound;
    }

    public void setBidType(int bidType) {
        // Passes the decimal text of the number, so 2 becomes "2", to the setter inherited from
        // the report record.
        setBidType(String.valueOf(bidType));
    }
}
