/*
 * Adapts an ExoPlayer DataSource to MediaParser's SeekableInputReader on API 30 and up. open must
 * come first: it sets the source and length and clears any pending seek. read advances position by
 * the bytes read. seekToPosition only records a target, which the owner collects with
 * consumePendingSeek, and position changes otherwise only through setPosition.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.upstream.DataSource;

import android.annotation.SuppressLint;
import android.media.MediaParser;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;

@RequiresApi(30)
@SuppressLint("Override")
public final class SeekableStreamReader implements MediaParser.SeekableInputReader {
  @Nullable private DataSource source;
  private long length;
  private long position;
  private long pendingSeek;

  @Override public long getLength() {
    return length;
  }

  @Override public long getPosition() {
    return position;
  }

  @Override public int read(byte[] buffer, int offset, int readLength) throws IOException {
    // Fails on a null source, so read must not run before open.
    int bytesRead = Util.castNonNull(source).read(buffer, offset, readLength);
    position += bytesRead;
    return bytesRead;
  }

  @Override public void seekToPosition(long position) {
    pendingSeek = position;
  }

  public void open(DataSource source, long length) {
    this.source = source;
    this.length = length;
    this.pendingSeek = -1;
  }

  /**
   * Returns -1 when no seek is pending and resets to -1, so each recorded target is handed out
   * only once.
   */
  public long consumePendingSeek() {
    long seek = pendingSeek;
    pendingSeek = -1;
    return seek;
  }

  /**
   * Sets the position directly, separate from the pending seek target.
   */
  public void setPosition(long position) {
    this.position = position;
  }
}
