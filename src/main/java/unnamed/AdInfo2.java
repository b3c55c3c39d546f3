package unnamed;

/** What a loaded ad is, as a controller's listeners and reports read it: its network, source id and kind, and whether it rewards the user. */
public class AdInfo2 {
    private int sourceType;
    private String sourceId;
    private String sourceName;
    private int sourceCode;
    private boolean rewardable;

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(int sourceCode) {
        this.sourceCode = sourceCode;
    }

    public boolean isRewardable() {
        return rewardable;
    }

    public void setRewardable(boolean rewardable) {
        this.rewardable = rewardable;
    }

    public String getAdId() {
        return getSourceId();
    }
}
