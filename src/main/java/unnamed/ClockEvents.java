package unnamed;

/** What a clock reports. */
public final class ClockEvents {
    private ClockEvents() {
    }

    /** Told when the clock changes. */
    public interface Listener {
    }
}
