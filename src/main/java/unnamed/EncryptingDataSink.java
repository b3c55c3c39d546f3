package unnamed;

import com.google.android.exoplayer2.upstream.DataSink;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public final class EncryptingDataSink implements DataSink {
    private final byte[] key;
    private final DataSink upstream;
    @Nullable
    private final byte[] buffer;

    @Nullable
    private EncryptionSpec cipher;

    public EncryptingDataSink(byte[] key, DataSink upstream) {
        this(key, upstream, /* buffer= */ null);
    }

		public EncryptingDataSink(byte[] key, DataSink upstream, @Nullable byte[] buffer) {
				this.upstream = upstream;
				this.key = key;
				this.buffer = buffer;
		}

		@Override
    public void open(DataSpec dataSpec) throws IOException {
        upstream.open(dataSpec);
        cipher = new EncryptionSpec(1, key, dataSpec.渆嚫曓渆嚫垜嚫, dataSpec.渆渆嚫曓 + dataSpec.渆垜垜曓垜嚫曓渆嚫垜);
		}

		@Override
    public void write(byte[] data, int offset, int length) throws IOException {
        if (buffer == null) {
            // Encryption in-place.
            CipherHelper2.getCipher(cipher).update(data, offset, length);
            upstream.write(data, offset, length);
        } else {
            // Encryption through the buffer.
            int written = 0;
            while (written < length) {
                int bufferSize = Math.min(length - written, buffer.length);
                CipherHelper2.getCipher(cipher).process(data, offset + written, bufferSize, buffer, 0);
                upstream.write(buffer, 0, bufferSize);
                written += bufferSize;
            }
        }
    }

    @Override
    public void close() throws IOException {
        cipher = null;
        upstream.close();
    }
}
