/*
 * Wraps a boolean fixed at construction; isEnabled times its own read of that value and prints the
 * elapsed milliseconds when they pass a threshold.
 */
package unnamed;

public class SlowLoggingFlag {
  private final boolean enabled;

  public SlowLoggingFlag(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    long start = System.currentTimeMillis();
    boolean result = enabled;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1738832710221L) {
      System.out.println(elapsed + "ms)");
    }
    return result;
  }
}
