/*
 * Holds a slot's load settings as plain fields, each with a getter and setter and no checks. Some
 * fields also take extra setter names that write the same field: setLabel2 writes summary3,
 * setHint2 writes name, setMessage writes version3, setRatio2 writes effectiveValue, and
 * setEnabled and setInitialized both write active. combineIds writes the two strategy ids
 * together. sessionId, playStarted and firstShow have setters only, so nothing here reads them
 * back.
 */
package unnamed;

/** A load's set-up as a slot keeps it: the ids and labels taken from the loader, the bid's share and the retries. */
public class AdLoadConfig {
    private String legacyId;
    private String summary3;
    private String name;
    private String version3;
    private String aspectRatio;
    /**
     * Written by both setEffectiveValue and setRatio2. ratio is a separate field that neither of
     * them touches.
     */
    private double effectiveValue;
    private boolean active;
    private String owner3;
    private String subtitle3;
    private double ratio;
    private double volume;
    private String caption2;
    private int width;
    private int retryCount3;
    private int priority3;
    private String firstId;
    private String secondId;
    private String sessionId;
    private boolean playStarted;
    private boolean firstShow;

    public String getLegacyId() {
        return legacyId;
    }

    public void setLegacyId(String legacyId) {
        this.legacyId = legacyId;
    }

    public String getSummary3() {
        return summary3;
    }

    public void setSummary3(String summary3) {
        this.summary3 = summary3;
    }

    /**
     * Writes summary3, so getSummary3 returns what was passed here.
     */
    public void setLabel2(String summary3) {
        setSummary3(summary3);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHint2(String name) {
        setName(name);
    }

    public String getVersion3() {
        return version3;
    }

    public void setVersion3(String version3) {
        this.version3 = version3;
    }

    /**
     * Stores version3, so getVersion3 returns the text passed here.
     */
    public void setMessage(String version3) {
        setVersion3(version3);
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public double getEffectiveValue() {
        return effectiveValue;
    }

    public void setEffectiveValue(double effectiveValue) {
        this.effectiveValue = effectiveValue;
    }

    public void setRatio2(double effectiveValue) {
        setEffectiveValue(effectiveValue);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Writes active, the same flag as setInitialized. setEnabled2 further down writes playStarted
     * instead, so the two similar names change different fields.
     */
    public void setEnabled(boolean active) {
        setActive(active);
    }

    public void setInitialized(boolean active) {
        setActive(active);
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

    public String getCaption2() {
        return caption2;
    }

    public void setCaption2(String caption2) {
        this.caption2 = caption2;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getRetryCount3() {
        return retryCount3;
    }

    /**
     * Stored as given, with no limit or decrement applied here.
     */
    public void setRetryCount3(int retryCount3) {
        this.retryCount3 = retryCount3;
    }

    public int getPriority3() {
        return priority3;
    }

    public void setPriority3(int priority3) {
        this.priority3 = priority3;
    }

    public String getFirstId() {
        return firstId;
    }

    public void setFirstId(String firstId) {
        this.firstId = firstId;
    }

    public String getSecondId() {
        return secondId;
    }

    public void setSecondId(String secondId) {
        this.secondId = secondId;
    }

    /**
     * Sets both ids in one call, so an id from an earlier strategy is not left beside a new one.
     * Either id may be null.
     */
    public void combineIds(String firstId, String secondId) {
        this.firstId = firstId;
        this.secondId = secondId;
    }

    /** The app session a reward video's events belong to. */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /** Whether the video's play was started by the app's own show. */
    public void setEnabled2(boolean playStarted) {
        // Writes playStarted, not active, despite the setter's name.
        this.playStarted = playStarted;
    }

    /** Whether the ad is shown for the first time. */
    public void setVisible(boolean firstShow) {
        // Kept for the record only. No getter in this class returns it.
        this.firstShow = firstShow;
    }
}
