package unnamed;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.util.Assertions;

import com.google.android.exoplayer2.ParserException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Represents a playback range in Normal Play Time (NPT).
 */
public final class NptRange {
  /** Range starting at zero with no end. */
  public static final NptRange ZERO_RANGE = new NptRange(/* startMs= */ 0, -9223372036854775807L);

  private static final String NPT_FORMAT = "npt=%.3f-";

  private static final long NOW_START_MS = 0L;

  /** Pattern for NPT time values. */
  private static final Pattern NPT_PATTERN = Pattern.compile("npt=([.\\d]+|now)\\s?-\\s?([.\\d]+)?");

  /** The start of the NPT range in milliseconds. */
  public final long startMs;

  /**
   * The end of the NPT range in milliseconds, or {@code -9223372036854775807L} if the range has no
   * end.
   */
  public final long endMs;

  private NptRange(long startPositionMs, long endPositionMs) {
    this.startMs = startPositionMs;
    this.endMs = endPositionMs;
  }

  public static NptRange parse(String nptString) throws ParserException {
    Matcher matcher = NPT_PATTERN.matcher(nptString);
    Assertions.checkArgument(matcher.matches());
    long startMs;
    long endMs;
    String startString = Assertions.checkNotNull(matcher.group(1));
    if (startString.equals("now")) {
      startMs = 0;
    } else {
      startMs = (long) (1000f * Float.parseFloat(startString));
    }

    String endString = matcher.group(2);
    if (endString != null) {
      boolean validRange;
      try {
        endMs = (long) (1000f * Float.parseFloat(endString));
        validRange = endMs > startMs;
      } catch (NumberFormatException e) {
        throw ParserException.createForMalformedManifest(endString, e);
      }
      Assertions.checkArgument(validRange);
    } else {
      endMs = -9223372036854775807L;
    }
    return new NptRange(startMs, endMs);
  }

  /**
   * Formats {@code timeMs} as an NPT string in seconds with three decimals.
   *
   * @param timeMs The time in milliseconds.
   * @return The NPT string.
   */
  public static String formatNpt(long timeMs) {
    return Util.formatInvariant(NPT_FORMAT, timeMs / 1000D);
  }

  /** Returns whether the range has no end. */
  public boolean isIndefinite() {
    return endMs == -9223372036854775807L;
  }

  /** Returns the duration of the range in milliseconds. */
  public long getDurationMs() {
    return endMs - startMs;
  }
}
