package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** A loader as a position's lists show it: the loader (or its ad's description), the event and the position kind. */
public class LoaderItem {
    public final AdLoader loader;
    public final AdInfo2 info;
    public final int eventType;
    public final int positionType;

    public LoaderItem(AdLoader loader) {
        this.loader = loader;
        this.info = loader != null ? loader.getAdInfo() : null;
        this.eventType = 0;
        this.positionType = 0;
    }

    public LoaderItem(AdInfo2 info, int eventType, int positionType) {
        this.loader = null;
        this.info = info;
        this.eventType = eventType;
        this.positionType = positionType;
    }

    public double getPrice() {
        return loader != null ? loader.getPrice() : 0;
    }
}
