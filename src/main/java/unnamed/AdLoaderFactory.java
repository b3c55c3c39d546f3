package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Makes a network's loader for a configuration entry. */
public interface AdLoaderFactory {
    AdLoader createLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfig,
            AdCallback callback, AdContainer container, String slotId);

    /** The loader the network's SDK makes itself, when its SDK part is a loader factory; null otherwise. */
    static AdLoader create(Context context, AdRequest2 adapter, PositionConfigBean.PositionConfigItem positionConfig,
            AdCallback callback, AdContainer container, String slotId) {
        if (adapter instanceof AdLoaderFactory) {
            return ((AdLoaderFactory) adapter).createLoader(context, adapter, positionConfig, callback, container, slotId);
        }
        return null;
    }
}
