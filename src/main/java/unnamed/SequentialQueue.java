package unnamed;

/** The waterfall of one priority in a bidding position. */
public class SequentialQueue extends WaterfallQueue {

    public SequentialQueue(ReaderState state) {
        super(state);
    }
}
