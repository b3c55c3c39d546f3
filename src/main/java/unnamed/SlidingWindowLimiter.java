/*
 * Limits how many entries of one kind can be in flight or recently finished. recordEntry adds a
 * key built from two strings. releaseEntry removes that key and stamps the release time. evaluate
 * counts the active keys plus the stamps still inside the window, and answers 6 once that total
 * reaches maxCount. Until setLimits gets a positive window and count, every call returns at once
 * and evaluate gives 0. Only calls whose kind equals the decoded constant are tracked.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * {@link RateLimiter} implementation backed by a sliding time window.
 * <p>
 * Released entries are counted until the configured window has elapsed; entries that are still
 * active are always counted against the limit.
 */
public class SlidingWindowLimiter implements RateLimiter {
  /**
   * True only when both limits are positive.
   */
  private boolean enabled;
  private int maxCount;
  /**
   * Keys from buildKey for entries recorded but not yet released. Being a set, the same pair
   * recorded twice counts once.
   */
  private Set activeKeys;
  /**
   * Release times in elapsedRealtime milliseconds. They are oldest first, because each one is
   * appended when the release happens.
   */
  private LinkedList<Long> timestamps;
  private int windowSeconds;

  public SlidingWindowLimiter() {
    this.windowSeconds = 0;
    this.maxCount = 0;
    this.activeKeys = new HashSet<>();
    this.timestamps = new LinkedList<>();
    this.enabled = false;
  }

  @Override
  public void recordEntry(String first, String second, String kind) {
    long currentTimeMillis = System.currentTimeMillis();
    if (!this.enabled) {
      long elapsed = System.currentTimeMillis() - currentTimeMillis;
      if (1738832710390L < elapsed) {
        System.out.println(elapsed + "");
        return;
      }
      return;
    }
    if (StringDecoder.decode("").equals(kind)) {
      this.activeKeys.add(buildKey(first, second));
      long elapsed = System.currentTimeMillis() - currentTimeMillis;
      if (1738832710390L < elapsed) {
        System.out.println(elapsed + "");
        return;
      }
      return;
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (1738832710390L < elapsed) {
      System.out.println(elapsed + "");
    }
  }

  public void setLimits(int seconds, int count) {
    long currentTimeMillis = System.currentTimeMillis();
    this.windowSeconds = seconds;
    this.maxCount = count;
    // A zero or negative value turns the limiter off, for example setLimits(60, 0). Keys and
    // stamps already stored are kept.
    this.enabled = seconds > 0 && count > 0;
    Analytics
        .getInstance()
        .log(
            StringDecoder.decode(""),
            StringDecoder.decode("")
                + seconds
                + StringDecoder.decode("")
                + count
                + StringDecoder.decode("")
                + StringDecoder.decode(this.enabled ? "" : "")
                + StringDecoder.decode(""));
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (1738832710390L < elapsed) {
      System.out.println(elapsed + "");
    }
  }

  /** Returns 6 when the limit is reached, otherwise 0. */
  @Override
  public int evaluate(String name, String kind, String detail, boolean bypass, boolean flag) {
    long currentTimeMillis = System.currentTimeMillis();
    if (this.enabled) {
      // bypass skips the check entirely, returning 0 without evicting or logging.
      if (StringDecoder.decode("").equals(kind) && !bypass) {
        evictExpired();
        // Example: with maxCount 3, two active keys and one release 10 s old in a 60 s window,
        // size is 3 and the call returns 6.
        int size = this.timestamps.size() + this.activeKeys.size();
        StringBuffer stringBuffer = new StringBuffer(StringDecoder.decode(""));
        stringBuffer.append(name);
        stringBuffer.append(StringDecoder.decode(""));
        stringBuffer.append(this.timestamps.size());
        stringBuffer.append(StringDecoder.decode(""));
        stringBuffer.append(StringDecoder.decode(""));
        stringBuffer.append(this.activeKeys.size());
        stringBuffer.append(StringDecoder.decode(""));
        if (size >= this.maxCount) {
          // The message with the name and both counts is logged either way; this suffix is added
          // only when the limit is reached.
          StringBuffer append = stringBuffer.append(StringDecoder.decode(""));
          Analytics
              .getInstance()
              .log(
                  StringDecoder.decode(""), append.toString());
          long elapsed = System.currentTimeMillis() - currentTimeMillis;
          if (1738832710390L < elapsed) {
            System.out.println(elapsed + "");
          }
          return 6;
        }
        Analytics
            .getInstance()
            .log(StringDecoder.decode(""), stringBuffer.toString());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (1738832710390L < elapsed) {
          System.out.println(elapsed + "");
        }
        return 0;
      }
      long elapsed = System.currentTimeMillis() - currentTimeMillis;
      if (1738832710390L < elapsed) {
        System.out.println(elapsed + "");
      }
      return 0;
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (1738832710390L < elapsed) {
      System.out.println(elapsed + "");
    }
    return 0;
  }

  @Override
  public void releaseEntry(String first, String second, String kind, int code, String detail) {
    long currentTimeMillis = System.currentTimeMillis();
    if (!this.enabled) {
      long elapsed = System.currentTimeMillis() - currentTimeMillis;
      if (1738832710390L < elapsed) {
        System.out.println(elapsed + "");
        return;
      }
      return;
    }
    if (StringDecoder.decode("").equals(kind)) {
      // Only a key that was recorded earlier produces a stamp, so releasing an unknown or already
      // released pair adds nothing to the count.
      if (this.activeKeys.remove(buildKey(first, second))) {
        // elapsedRealtime is monotonic, so wall-clock changes do not move release times in or out
        // of the window.
        this.timestamps.offer(SystemClock.elapsedRealtime());
      }
      long elapsed = System.currentTimeMillis() - currentTimeMillis;
      if (1738832710390L < elapsed) {
        System.out.println(elapsed + "");
        return;
      }
      return;
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (1738832710390L < elapsed) {
      System.out.println(elapsed + "");
    }
  }

  private String buildKey(String first, String second) {
    long currentTimeMillis = System.currentTimeMillis();
    // recordEntry and releaseEntry both build keys here, which keeps their keys identical so that
    // removal finds a match.
    String key = first + StringDecoder.decode("") + second;
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (1738832710390L < elapsed) {
      System.out.println(elapsed + "");
    }
    return key;
  }

  /** Drops release timestamps older than the window. */
  private void evictExpired() {
    long currentTimeMillis = System.currentTimeMillis();
    Long l = this.timestamps.peekFirst();
    // Because stamps are ordered, the loop stops at the first one still inside the window. With a
    // 30 s window, a stamp 30000 ms old or older is dropped.
    while (l != null && SystemClock.elapsedRealtime()
                            - l
                        >= this.windowSeconds * 1000) {
      this.timestamps.poll();
      l = this.timestamps.peekFirst();
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (1738832710390L < elapsed) {
      System.out.println(elapsed + "");
    }
  }
}
