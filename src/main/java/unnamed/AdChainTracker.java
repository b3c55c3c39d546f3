package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/** The loaders made for one unit's waterfall, handed to the manager that runs it once it is built. */
public class AdChainTracker {
    private final String unitId;
    private final List<AdLoader> loaders = new ArrayList<>();

    public AdChainTracker(String unitId) {
        this.unitId = unitId;
    }

    public void track(AdLoader loader) {
        loaders.add(loader);
    }

    public void bind(BaseAdManager manager, String unitId) {
        for (AdLoader loader : loaders) {
            loader.setManager(manager);
            loader.setKey(unitId != null ? unitId : this.unitId);
        }
    }
}
