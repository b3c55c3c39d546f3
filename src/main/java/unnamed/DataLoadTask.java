package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.StatsDataSource;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.util.Assertions;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.Loader;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/** A {@link Loader.Loadable} that loads data and parses it with a {@link Parser}. */
public final class DataLoadTask<T> implements Loader.Loadable {

  /**
   * Parses data from a given {@link Uri} and an {@link InputStream} of data at that uri.
   *
   * @param <T> The type for the parsed data
   */
  public interface Parser<T> {

    /**
     * Parses the data input.
     *
     * @param uri The data's URI
     * @param inputStream The input stream containing the data.
     * @return The result of parsing the data input.
     * @throws IOException If there is an error parsing the data input.
     */
    T parse(Uri uri, InputStream inputStream) throws IOException;
  }

  public final DataSpec dataSpec;
  public final int type;
  /** The time recorded when the task was created. */
  public final long startTimeMs;

  private final StatsDataSource dataSource;
  private final Parser<? extends T> parser;
  @Nullable
  private volatile T result;

  /**
   * Creates an instance.
   *
   * @param dataSource The source to read the data from.
   * @param uri The data uri.
   * @param type See {@link #type}.
   * @param parser A {@link Parser} to parse the loaded data.
   */
  public DataLoadTask(
    DataSource dataSource, Uri uri, int type, Parser<? extends T> parser) {
    this(dataSource, new DataSpec.Builder().setUri(uri).setFlags(DataSpec.FLAG_ALLOW_GZIP).build(), type, parser);
  }
  public static <T> T loadFromSpec(DataSource dataSource, Parser<? extends T> playlistParser, DataSpec dataSpec, int type) throws IOException {
    DataLoadTask<T> loadTask = new DataLoadTask<>(dataSource, dataSpec, type, playlistParser);
    loadTask.load();
    return Assertions.checkNotNull(loadTask.getResult());
  }

  public static <T> T loadFromUri(DataSource dataSource, Parser<? extends T> playlistParser, Uri uri, int type) throws IOException {
    DataLoadTask<T> loadTask = new DataLoadTask<>(dataSource, uri, type, playlistParser);
    loadTask.load();
    return Assertions.checkNotNull(loadTask.getResult());
  }

  public Uri getUri() {
    return dataSource.getLastOpenedUri();
  }

  /** Returns the parsed result, or null if loading has not finished successfully. */
  @Nullable
  public final T getResult() {
    return result;
  }

  /**
   * Returns the response headers of the underlying data source.
   */
  public Map<String, List<String>> getResponseHeaders() {
    return dataSource.getLastResponseHeaders();
  }

  @Override
  public final void cancelLoad() {
    // Do nothing.
  }

  @Override
  public final void load() throws IOException {
    dataSource.resetBytesRead();
    DataSourceInputStream dataSourceStream = new DataSourceInputStream(dataSource, dataSpec);
    try {
      dataSourceStream.open();
      Uri responseUri = Assertions.checkNotNull(dataSource.getLastOpenedUri());
      result = parser.parse(responseUri, dataSourceStream);
    } finally {
      Util.closeQuietly(dataSourceStream);
    }
  }

  /** Returns the number of bytes loaded. */
  public long getBytesLoaded() {
    return dataSource.getBytesRead();
  }

  public DataLoadTask(
    DataSource dataSource,
      DataSpec dataSpec,
      int type,
      Parser<? extends T> parser) {
    this.dataSource = new StatsDataSource(dataSource);
    this.dataSpec = dataSpec;
    this.type = type;
    this.parser = parser;
    startTimeMs = android.os.SystemClock.elapsedRealtime();
  }
}
