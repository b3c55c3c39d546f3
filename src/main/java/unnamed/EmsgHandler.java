package unnamed;

/** Handles in-band event messages of a stream. */
public final class EmsgHandler {
    private EmsgHandler() {
    }

    /** The handler of one track's event messages. */
    public interface TrackEmsgHandler {
    }
}
