package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Whether a position may show an ad from the bottom-price pool: when the pool serves it. */
public final class PathCacheController {
    private static final PathCacheController INSTANCE = new PathCacheController();

    public static PathCacheController getInstance() {
        return INSTANCE;
    }

    public boolean isPositionAllowed(String positionId, PositionConfigBean config) {
        return BottomAdPoolManager.getInstance().isEnabled(positionId, config);
    }
}
