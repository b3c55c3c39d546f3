package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** A waterfall of a position run on its automatic strategy. */
public class AutoWaterfallQueue extends BiddingWaterfallQueue {

    public AutoWaterfallQueue(ReaderState state, PositionConfigBean config) {
        super(state, config);
    }
}
