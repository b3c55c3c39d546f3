/*
 * Returns C.TIME_UNSET for any session events, ignoring the argument.
 */
package unnamed;

import com.google.android.exoplayer2.C;

public final class LongSentinels {
  public static long getSentinelTime(SessionEvents sessionEvents) {
    return C.TIME_UNSET;
  }
}
