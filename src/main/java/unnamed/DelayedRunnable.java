/*
 * Runs the wrapped Runnable and clears it once it returns, so later runs do nothing. If it throws,
 * the Runnable stays set, and any throwable except NoClassDefFoundError is printed.
 */
package unnamed;

public class DelayedRunnable implements Runnable {

  public long delayMillis;
  private Runnable delegate;

  public DelayedRunnable(final Runnable runnable, final long delayMs) {
    delegate = runnable;
    delayMillis = delayMs;
  }

  @Override
  public void run() {
    try {
      if (delegate != null) {
        delegate.run();
        delegate = null;
      }
    } catch (final Throwable exception) {
      if (!(exception instanceof NoClassDefFoundError)) {
        exception.printStackTrace();
      }
    }
  }
}
