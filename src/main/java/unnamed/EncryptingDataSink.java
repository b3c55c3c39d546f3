/*
 * Encrypts all bytes written through it with an AES flushing cipher and passes the ciphertext on
 * to another DataSink. Call open before write, and call write only until close.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSink;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.crypto.AesFlushingCipher;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

public final class EncryptingDataSink implements DataSink {
    private final byte[] key;
    private final DataSink upstream;
    @Nullable
    private final byte[] buffer;

    @Nullable
    private AesFlushingCipher cipher;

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
        // Mode 1 is Cipher.ENCRYPT_MODE. The keystream offset is uriPositionOffset plus position,
        // so a spec that starts at byte 1000 continues the cipher at byte 1000 instead of at zero.
        cipher = new AesFlushingCipher(1, key, dataSpec.key, dataSpec.uriPositionOffset + dataSpec.position);
		}

		@Override
    public void write(byte[] data, int offset, int length) throws IOException {
        if (buffer == null) {
            // Encryption in-place.
            Util.castNonNull(cipher).updateInPlace(data, offset, length);
            upstream.write(data, offset, length);
        } else {
            // Encryption through the buffer.
            int written = 0;
            while (written < length) {
                // With length 10 and a 4-byte buffer, the loop writes chunks of 4, 4 and 2, and
                // the caller's data stays unchanged.
                int bufferSize = Math.min(length - written, buffer.length);
                Util.castNonNull(cipher).update(data, offset + written, bufferSize, buffer, 0);
                upstream.write(buffer, 0, bufferSize);
                written += bufferSize;
            }
        }
    }

    @Override
    public void close() throws IOException {
        // The cipher is dropped here, so writes are only valid again after the next open.
        cipher = null;
        upstream.close();
    }
}
