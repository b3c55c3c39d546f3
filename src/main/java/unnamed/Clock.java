/*
 * Contract for a settable, resettable timestamp with a listener and a speed query.
 */
package unnamed;

public interface Clock {

    void setListener(ClockEvents.Listener listener);

    long getTimestamp();

    void setTimestamp(long timestamp);

    void reset();

    float getSpeed(long start, long end);
}
