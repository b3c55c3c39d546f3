package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Leaves configuration entries out of a waterfall. */
public interface AdSkipFilter {
    boolean shouldSkip(PositionConfigBean.PositionConfigItem item);
}
