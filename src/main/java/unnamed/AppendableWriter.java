/*
 * Adapts any Appendable into a Writer. Every write, append and flush first checks the closed flag
 * and then forwards the characters unchanged to the target. Flush and close reach the target only
 * when it also implements Flushable or Closeable. After close, each of those calls throws
 * IOException, while close itself can be repeated.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.annotations.GwtIncompatible;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;

import javax.annotation.CheckForNull;

/**
 * {@link Writer} that appends everything written to it to an {@link Appendable}. Flushing and
 * closing are passed on when the target supports them.
 */
@ElementTypesAreNonnullByDefault
@GwtIncompatible
public class AppendableWriter extends Writer {
  private final Appendable target;
  /**
   * Set by close and never cleared, so a closed writer cannot be reopened.
   */
  private boolean closed;

  public AppendableWriter(Appendable target) {
    this.target = Preconditions.checkNotNull(target);
  }

  /** Throws an {@link IOException} if this {@link Writer} has been closed. */
  private void checkNotClosed() throws IOException {
    if (closed) {
      throw new IOException("Cannot write to a closed writer.");
    }
  }

  @Override
  public void write(int c) throws IOException {
    checkNotClosed();
    target.append((char) c);
  }

  @Override
  public void write(char[] cbuf, int off, int len) throws IOException {
    checkNotClosed();
    // The slice is copied into a new String, so off and len are range-checked by the String
    // constructor before the target sees anything.
    target.append(new String(cbuf, off, len));
  }

  @Override
  public void flush() throws IOException {
    checkNotClosed();
    if (target instanceof Flushable) {
      ((Flushable) target).flush();
    }
  }

  @Override
  public void close() throws IOException {
    // The flag is set before forwarding, so the writer counts as closed even if the target's close
    // throws.
    closed = true;
    if (target instanceof Closeable) {
      ((Closeable) target).close();
    }
  }

  @Override
  public void write(String str) throws IOException {
    Preconditions.checkNotNull(str);
    checkNotClosed();
    target.append(str);
  }

  @Override
  public void write(String str, int off, int len) throws IOException {
    Preconditions.checkNotNull(str);
    checkNotClosed();
    // Appendable takes an end index rather than a length, so off 2 and len 3 pass the characters
    // at indices 2 to 4.
    target.append(str, off, off + len);
  }

  @Override
  public Writer append(char c) throws IOException {
    checkNotClosed();
    target.append(c);
    return this;
  }

  @Override
  public Writer append(@CheckForNull CharSequence charSeq) throws IOException {
    checkNotClosed();
    target.append(charSeq);
    return this;
  }

  @Override
  public Writer append(@CheckForNull CharSequence charSeq, int start, int end) throws IOException {
    checkNotClosed();
    target.append(charSeq, start, end);
    return this;
  }
}
