package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** A look-up of a position's kept set-up: whether it was found, and the set-up. */
public class CacheResult {
    public final boolean hit;
    private final PositionConfigBean bean;

    public CacheResult(PositionConfigBean bean) {
        this.bean = bean;
        this.hit = bean != null;
    }

    public PositionConfigBean getBean() {
        return bean;
    }

    public PositionConfigBean getConfig() {
        return bean;
    }
}
