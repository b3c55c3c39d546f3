package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** A waterfall in a bidding position: its loaders load in turn, and the first that has loaded is shown. */
public class BiddingWaterfallQueue extends BiddingQueue {

    public BiddingWaterfallQueue(ReaderState state, PositionConfigBean config) {
        super(state, config);
    }

    @Override
    public void startRequest() {
        AdLoader next = getFirstIdleLoader();
        if (next != null) {
            next.load();
        }
    }

    @Override
    public AdLoader peekLoader(boolean allowFallback) {
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNext()) {
            if (loader.isLoaded() && !loader.isExpired()) {
                return loader;
            }
        }
        return null;
    }
}
