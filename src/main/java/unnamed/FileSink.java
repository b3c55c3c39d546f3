/*
 * Gives random-access writes to a file. Bytes are written through a BufferedOutputStream over the
 * RandomAccessFile's own descriptor, while seek, setLength and sync act on the file directly.
 * Because both paths share one descriptor and file position, pending buffered bytes must be
 * flushed before the position moves or the data is synced. Factory opens a new FileSink for each
 * file.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileSink implements RandomAccessOutput {
    private final RandomAccessFile randomAccessFile;
    private final FileDescriptor fileDescriptor;
    private final BufferedOutputStream bufferedOutput;

    public FileSink(File file) throws IOException {
        this.randomAccessFile = new RandomAccessFile(file, "rw");
        this.fileDescriptor = this.randomAccessFile.getFD();
        this.bufferedOutput = new BufferedOutputStream(new FileOutputStream(randomAccessFile.getFD()));
    }

    @Override
    public void close() throws IOException {
        // The buffer is closed first so its pending bytes are written before the underlying file
        // is closed.
        this.bufferedOutput.close();
        this.randomAccessFile.close();
    }

    @Override
    public void seek(long offset) throws IOException {
        // Without this flush, buffered bytes meant for the old position would be written at the
        // new offset after the seek.
        this.bufferedOutput.flush();
        this.randomAccessFile.seek(offset);
    }

    @Override
    public void setLength(long length) throws IOException {
        // Pending buffered bytes are not flushed here, so they are written after the length
        // change.
        this.randomAccessFile.setLength(length);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        this.bufferedOutput.write(buffer, offset, length);
    }

    @Override
    public void sync() throws IOException {
        this.bufferedOutput.flush();
        // The flush moves buffered bytes into the file first, so the descriptor sync covers
        // everything written so far.
        this.fileDescriptor.sync();
    }

    public static class Factory implements OutputFiles.OutputFactory {
        @Override
        public boolean isSupported() {
            return true;
        }

        @Override
        public RandomAccessOutput create(File file) throws IOException {
            return new FileSink(file);
        }
    }
}
