package unnamed;

/** A packet of a stream, ordered by its 16-bit sequence number, which wraps around. */
public class SdkRequest {
    private static final int SEQUENCE_RANGE = 1 << 16;

    public final int sequence;

    public SdkRequest(int sequence) {
        this.sequence = sequence;
    }

    public static int nextSequence(int sequence) {
        return (sequence + 1) % SEQUENCE_RANGE;
    }

    public static int previousSequence(int sequence) {
        return (sequence + SEQUENCE_RANGE - 1) % SEQUENCE_RANGE;
    }
}
