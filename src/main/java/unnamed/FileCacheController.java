package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Whether a position may show an ad kept in the state-keyed store: when its set-up lets it use cached ads. */
public final class FileCacheController {
    private static final FileCacheController INSTANCE = new FileCacheController();

    public static FileCacheController getInstance() {
        return INSTANCE;
    }

    public boolean canShowPosition(String positionId, PositionConfigBean config) {
        return config != null && config.isEnableCache();
    }
}
