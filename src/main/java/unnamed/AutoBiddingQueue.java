package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** A bidding queue of a position run on its automatic strategy. */
public class AutoBiddingQueue extends BiddingQueue {

    public AutoBiddingQueue(ReaderState state, PositionConfigBean config) {
        super(state, config);
    }
}
