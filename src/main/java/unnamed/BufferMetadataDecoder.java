package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;

import java.nio.ByteBuffer;

/** Decodes the metadata of one input buffer from its bytes. */
public abstract class BufferMetadataDecoder {
    @Nullable
    public abstract Metadata decode(TimedInputBuffer inputBuffer, ByteBuffer buffer);
}
