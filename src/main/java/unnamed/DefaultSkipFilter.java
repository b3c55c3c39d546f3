package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** In debug runs, entries of networks that have no SDK part here are left out. */
public class DefaultSkipFilter implements AdSkipFilter {
    @Override
    public boolean shouldSkip(PositionConfigBean.PositionConfigItem item) {
        return item == null || AdSourceManager.getInstance().getAdapter(item.getAdPlatform()) == null;
    }
}
