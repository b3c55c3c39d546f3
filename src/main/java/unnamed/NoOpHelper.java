package unnamed;

public final class NoOpHelper {
    /**
     * Accepts a payload and does nothing with it.
     * @param payload Ignored.
     */
    public static void consume(Payloads.Payload payload) {}
}
