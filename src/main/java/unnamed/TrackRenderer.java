/*
 * A ChunkSource that can also take a new TrackSelection and switch to a track of a StreamManifest
 * by index. Its Factory builds one from the manifest, track index, selection, formats, an optional
 * emsg handler, an optional transfer listener, a DrmKeyRequest and further settings.
 */
package unnamed;

import com.google.android.exoplayer2.source.chunk.ChunkSource;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.TransferListener;

import androidx.annotation.Nullable;

import java.util.List;

public interface TrackRenderer extends ChunkSource {
    void setOutput(TrackSelection trackSelection);

    void setTrack(StreamManifest manifest, int index);

    public interface Factory {

        TrackRenderer create(ErrorThrower context, StreamManifest track, UrlExclusionList bits, int trackIndex, int[] channels, TrackSelection layout, int maxFree, long mediaChunkSize, boolean inputBufferTime, List<Format> formats, @Nullable EmsgHandler.TrackEmsgHandler synthesizer, @Nullable TransferListener maxConsumption, DrmKeyRequest streamIndex);
    }


}
