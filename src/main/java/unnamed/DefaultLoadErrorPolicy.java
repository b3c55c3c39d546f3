package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.Loader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * {@link LoadErrorHandlingPolicy} that falls back on selected HTTP response codes and otherwise
 * retries with a delay growing by one second per attempt, capped at five seconds.
 */
public class DefaultLoadErrorPolicy implements LoadErrorHandlingPolicy {

  @Deprecated
  public static final long DEFAULT_TRACK_BLACKLIST_MS = 60 * 1000L;
  /** Exclusion duration for fallback type 2, in milliseconds. */
  public static final long DEFAULT_ERROR_BLACKLIST_MS = 60 * 1000;
  /** Exclusion duration for fallback type 1, in milliseconds. */
  public static final long DEFAULT_LONG_BLACKLIST_MS = 5 * 60 * 1000;

  /** The default minimum number of retries. */
  public static final int DEFAULT_MIN_RETRY_COUNT = 3;

  /** The minimum number of retries for data type 7. */
  public static final int DEFAULT_MIN_RETRY_COUNT_FOR_PARSE_ERROR = 6;

  private static final int UNSET_MIN_RETRY_COUNT = -1;

  private final int minRetryCount;

  /** Creates an instance with default behavior. */
  public DefaultLoadErrorPolicy() {
    this(UNSET_MIN_RETRY_COUNT);
  }

  /**
   * Creates an instance with the given {@code minRetryCount} that will be used to calculate the
   * number of retries before propagating an error.
   *
   * @param minRetryCount The minimum retry count.
   */
  public DefaultLoadErrorPolicy(int minRetryCount) {
    this.minRetryCount = minRetryCount;
  }

  @Nullable
  @Override
  public FallbackSelection getFallbackSelectionFor(
      FallbackOptions fallbackOptions, LoadErrorInfo loadErrorInfo) {
    IOException exception = loadErrorInfo.exception;
    if (!isFallbackEligible(exception)) {
      return null;
    }

    if (fallbackOptions.isFallbackAvailable(1)) {
      return new FallbackSelection(1, DEFAULT_LONG_BLACKLIST_MS);
    } else if (fallbackOptions.isFallbackAvailable(2)) {
      return new FallbackSelection(2, DEFAULT_ERROR_BLACKLIST_MS);
    } else {
      return null;
    }
  }

  /** Returns whether fallback is allowed for the given exception. */
  public boolean isFallbackEligible(IOException exception) {
    if (!(exception instanceof HttpDataSource.InvalidResponseCodeException)) {
      return false;
    }
    int responseCode = ((HttpDataSource.InvalidResponseCodeException) exception).responseCode;
    return responseCode == HttpURLConnection.HTTP_FORBIDDEN
        || responseCode == HttpURLConnection.HTTP_NOT_FOUND
        || responseCode == HttpURLConnection.HTTP_GONE
        || responseCode == 416 /* HTTP 416: Range Not Satisfiable */
        || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR
        || responseCode == HttpURLConnection.HTTP_UNAVAILABLE;
  }

  @Override
  public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
    IOException exception = loadErrorInfo.exception;
    return exception instanceof ParserException
              || exception instanceof FileNotFoundException
              || exception instanceof HttpDataSource.CleartextNotPermittedException
              || exception instanceof Loader.UnexpectedLoaderException
              || DataSourceException.isCausedByPositionOutOfRange(exception)
            ? -9223372036854775807L /* time unset: no retry */
            : Math.min((loadErrorInfo.errorCount - 1) * 1000, 5000);
  }

  @Override
  public int getMinimumLoadableRetryCount(int dataType) {
    return minRetryCount == UNSET_MIN_RETRY_COUNT
        ? (dataType == 7 ? DEFAULT_MIN_RETRY_COUNT_FOR_PARSE_ERROR : DEFAULT_MIN_RETRY_COUNT)
        : minRetryCount;
  }

  @Override
  public void onLoadTaskConcluded(long loadTaskId) {
    LoadPolicyUtils.applyLoadPolicy(this, loadTaskId);
  }

}
