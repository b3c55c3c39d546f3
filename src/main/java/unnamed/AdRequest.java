package unnamed;

/** A request for the ads of one position, by the position's id. */
public class AdRequest {
    private final String positionId;

    public AdRequest(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getAdId() {
        return positionId;
    }
}
