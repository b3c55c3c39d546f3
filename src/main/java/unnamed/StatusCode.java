/*
 * Holds an Integer through TimedHolder, with constants for states one and two.
 */
package unnamed;

public class StatusCode extends TimedHolder<Integer> {
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;

    public StatusCode(int initialValue) {
        super(initialValue);
    }
}
