package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** The bidding request of a bidding queue: the queue, its position's set-up, its state and its key. */
public class AdRequestLoader {
    private final AdControllerBase owner;
    private final PositionConfigBean config;
    private final ReaderState state;
    private final String typeKey;

    public AdRequestLoader(AdControllerBase owner, PositionConfigBean config, ReaderState state, String typeKey) {
        this.owner = owner;
        this.config = config;
        this.state = state;
        this.typeKey = typeKey;
    }

    public AdControllerBase getOwner() {
        return owner;
    }

    public PositionConfigBean getConfig() {
        return config;
    }

    public ReaderState getState() {
        return state;
    }

    public String getTypeKey() {
        return typeKey;
    }
}
