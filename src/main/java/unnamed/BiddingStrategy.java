package unnamed;

/** How a bidding manager loads: it starts only when no load of its is still pending. */
public class BiddingStrategy extends SequentialStrategy {

    public BiddingStrategy(BaseAdManager manager) {
        super(manager);
    }

    @Override
    public boolean isReady() {
        return super.isReady() && !manager.hasPendingLoad();
    }
}
