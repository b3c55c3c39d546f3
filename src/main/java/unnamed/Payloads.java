package unnamed;

/** Payloads passed along without being read. */
public final class Payloads {
    private Payloads() {
    }

    public interface Payload {
    }
}
