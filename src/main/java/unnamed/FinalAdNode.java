package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** The last node of a bidding waterfall: it takes the bid's answer (its set-up and how long it took) and shows. */
public class FinalAdNode extends AdLoadingController {
    private PositionConfigBean config;
    private long loadDuration;

    public FinalAdNode(ReaderState state) {
        super(state);
    }

    public void setConfig(PositionConfigBean config) {
        this.config = config;
    }

    public PositionConfigBean getConfig() {
        return config;
    }

    public void setLoadDuration(long loadDuration) {
        this.loadDuration = loadDuration;
    }

    public long getLoadDuration() {
        return loadDuration;
    }

    /** Starts the node's request with the set-up it was given. */
    public void show() {
        startRequest();
    }
}
