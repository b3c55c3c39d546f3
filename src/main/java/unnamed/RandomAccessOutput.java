package unnamed;

import java.io.IOException;

/** An output a download is written to, at any position. */
public interface RandomAccessOutput {
    void write(byte[] buffer, int offset, int length) throws IOException;

    void sync() throws IOException;

    void close() throws IOException;

    void seek(long offset) throws IOException;

    void setLength(long length) throws IOException;
}
