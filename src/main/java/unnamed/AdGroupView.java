package unnamed;

/** The state record of a controller's ad group, as its reports read it. */
public class AdGroupView {
    private final AdCacheState adState = new AdCacheState();

    public AdCacheState getAdState() {
        return adState;
    }
}
