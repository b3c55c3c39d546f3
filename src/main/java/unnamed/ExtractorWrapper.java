/*
 * Adapts an ExoPlayer Extractor to ChunkExtractor. FACTORY picks the extractor from the container
 * MIME type, init attaches this wrapper as the extractor's output, and each read call runs one
 * extraction step. Each track the extractor announces through track becomes a
 * DelegatingTrackOutput, kept by track id, that forwards to the output the current
 * TrackOutputProvider supplies. Calling init again seeks the extractor and rebinds every existing
 * track to the new provider. endTracks then freezes the track list and records each track's
 * format.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import com.google.android.exoplayer2.util.Assertions;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.ChunkIndex;
import com.google.android.exoplayer2.extractor.DummyTrackOutput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

public final class ExtractorWrapper implements ExtractorOutput, ChunkExtractor {
    /**
     * Text MIME types other than raw closed captions return null, so no chunk extractor is made.
     * Matroska gets flag 1. Everything else goes to the fragmented MP4 extractor, with flag value
     * 4 only when the third argument is true.
     */
    public static final ChunkExtractor.Factory FACTORY = (primaryTrackType, format, fragmented, closedCaptionFormats, output, extras) -> {
        String mimeType = format.containerMimeType;
        Extractor extractor;
        if (MimeTypes.isText(mimeType)) {
            if (!"application/x-rawcc".equals(mimeType)) {
                return null;
            }
            extractor = new RawCaptionExtractor(format);
        } else if (MimeTypes.isMatroska(mimeType)) {
            extractor = new MatroskaExtractor(1);
        } else {
            int flags = fragmented ? 4 : 0;
            extractor = new FragmentedMp4Extractor(flags, null, null, closedCaptionFormats, output);
        }
        return new ExtractorWrapper(extractor, primaryTrackType, format);
    };
    /**
     * Passed to every read but never consulted, since read rejects the seek result that would fill
     * it.
     */
    private static final PositionHolder SNIFFER = new PositionHolder();
    private boolean initialized;
    private Format[] trackFormats;
    private SeekMap seekMap;
    @Nullable
    private ChunkExtractor.TrackOutputProvider outputProvider;
    private long lastSeekTimeUs;
    private final Extractor extractor;
    private final int primaryTrackType;
    private final Format primaryFormat;
    /**
     * SparseArray iterates in ascending track id order, and that order fixes the order of
     * trackFormats.
     */
    private final SparseArray<ExtractorWrapper.DelegatingTrackOutput> trackOutputs;

    public ExtractorWrapper(Extractor extractor, int primaryTrackType, Format primaryFormat) {
        this.extractor = extractor;
        this.primaryTrackType = primaryTrackType;
        this.primaryFormat = primaryFormat;
        trackOutputs = new SparseArray<>();
    }

    @Override
    public void release() {
        extractor.release();
    }

    @Override
    public void init(@Nullable ChunkExtractor.TrackOutputProvider provider, long positionUs, long timeUs) {
        outputProvider = provider;
        // Stored before extractor.init because the extractor may call track during init or later
        // reads, and new outputs bind with this time.
        lastSeekTimeUs = timeUs;
        // -9223372036854775807L marks an unset time
        if (!initialized) {
            extractor.init(this);
            if (positionUs != -9223372036854775807L) {
                extractor.seek(0L, positionUs);
            }
            initialized = true;
        } else {
            // Later calls always seek, rewinding to time 0 when the position is unset, and then
            // point existing tracks at the new provider.
            extractor.seek(0L, positionUs == -9223372036854775807L ? 0L : positionUs);
            for (int i = 0; i < trackOutputs.size(); i++) {
                trackOutputs.valueAt(i).bindOutput(provider, timeUs);
            }
        }
    }

    @Override
    @Nullable
    public Format[] getSampleFormats() {
        return trackFormats;
    }

    @Override
    public void endTracks() {
        Format[] formats = new Format[trackOutputs.size()];
        for (int i = 0; i < trackOutputs.size(); i++) {
            // Every track must have received a format by now, or checkNotNull throws.
            formats[i] = Assertions.checkNotNull(trackOutputs.valueAt(i).format);
        }
        trackFormats = formats;
    }

    @Override
    @Nullable
    public ChunkIndex getChunkIndex() {
        SeekMap schedule = seekMap;
        // Null until the extractor reports a seek map, and also when that map is not a ChunkIndex.
        return schedule instanceof ChunkIndex ? (ChunkIndex) schedule : null;
    }

    @Override
    public boolean read(ExtractorInput input) throws IOException {
        int result = extractor.read(input, SNIFFER);
        // Result 1 asks for a seek this wrapper cannot perform, so it fails the state check. Only
        // 0, meaning continue, returns true, and any other result returns false.
        Assertions.checkState(result != 1);
        return result == 0;
    }

    @Override
    public void seekMap(SeekMap schedule) {
        this.seekMap = schedule;
    }

    @Override
    public TrackOutput track(int trackId, int trackType) {
        ExtractorWrapper.DelegatingTrackOutput output = trackOutputs.get(trackId);
        if (output == null) {
            // New track ids are rejected once endTracks has set trackFormats. A repeated id
            // returns the existing output.
            Assertions.checkState(trackFormats == null);
            // Only a track whose type equals primaryTrackType gets the manifest format as its
            // fallback.
            output = new ExtractorWrapper.DelegatingTrackOutput(trackId, trackType, trackType == primaryTrackType ? primaryFormat : null);
            output.bindOutput(outputProvider, lastSeekTimeUs);
            trackOutputs.put(trackId, output);
        }
        return output;
    }

    /**
     * delegate is either the provider's track output or sampleQueue, a DummyTrackOutput that
     * discards whatever it receives.
     */
    public static final class DelegatingTrackOutput implements TrackOutput {
        private final int trackId;
        private final int trackType;
        /**
         * Holds the last format received, already merged with the fallback. endTracks reads it,
         * and bindOutput replays it to each newly bound output.
         */
        public Format format;
        @Nullable
        private final Format fallbackFormat;
        private long startTimeUs;
        private TrackOutput delegate;
        private final DummyTrackOutput sampleQueue;

        public DelegatingTrackOutput(int trackId, int trackType, @Nullable Format fallbackFormat) {
            this.trackId = trackId;
            this.trackType = trackType;
            this.fallbackFormat = fallbackFormat;
            sampleQueue = new DummyTrackOutput();
        }

        @Override
        public void sampleData(ParsableByteArray data, int length, int sampleDataPart) {
            Util.castNonNull(delegate).sampleData(data, length);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, @Nullable TrackOutput.CryptoData cryptoData) {
            long startTime = startTimeUs;
            // Once a sample time reaches startTimeUs (when set), delegate switches to the
            // discarding output until the next bindOutput. For example, with startTimeUs 5000000,
            // the sample at 5000000 and all later ones are dropped.
            if (startTime != -9223372036854775807L && timeUs >= startTime) {
                delegate = sampleQueue;
            }
            Util.castNonNull(delegate).sampleMetadata(timeUs, flags, size, offset, cryptoData);
        }

        @Override
        public void format(Format inputFormat) {
            Format fallback = fallbackFormat;
            // With a fallback, withManifestFormatInfo merges the manifest format's details into
            // the extractor's format.
            format = fallback != null ? inputFormat.withManifestFormatInfo(fallback) : inputFormat;
            Util.castNonNull(delegate).format(format);
        }

        @Override
        public int sampleData(DataReader input, int length, boolean allowEndOfInput, int sampleDataPart) throws IOException {
            return Util.castNonNull(delegate).sampleData(input, length, allowEndOfInput);
        }

        public void bindOutput(@Nullable ChunkExtractor.TrackOutputProvider provider, long timeUs) {
            // With no provider, all data is discarded and startTimeUs keeps its old value.
            if (provider == null) {
                delegate = sampleQueue;
                return;
            }
            startTimeUs = timeUs;
            TrackOutput output = delegate = provider.track(trackId, trackType);
            Format currentFormat = format;
            // Replays an earlier format so that an output bound after a re-init receives it before
            // any samples.
            if (currentFormat != null) {
                output.format(currentFormat);
            }
        }
    }
}
