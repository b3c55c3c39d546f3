/*
 * Groups TrueHD samples into chunks of up to 16 and writes one metadata entry per chunk.
 * readHeader must first peek a syncframe with a nonzero sample count; until then, queued samples
 * are dropped. flushPendingSamples writes any partial chunk, and reset returns to the unstarted
 * state.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import com.google.android.exoplayer2.util.Assertions;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.audio.Ac3Util;
import com.google.android.exoplayer2.extractor.TrackOutput;

import java.io.IOException;

public final class TrueHdChunkWriter {
  private final byte[] headerBuffer = new byte[10];
  private int chunkFlags;
  private int chunkSize;
  private long chunkTimeUs;
  private int lastOffset;
  private int sampleCount;
  private boolean started;

  /** Collects up to 16 samples into one chunk before writing its metadata. */
  public void queueSampleChunk(
      TrackOutput trackOutput,
      long timeUs,
      int flags,
      int size,
      int offset,
      @Nullable TrackOutput.CryptoData cryptoData) {
    Assertions.checkState(
        this.lastOffset <= size + offset,
        "TrueHD chunk samples must be contiguous in the sample queue.");
    if (!this.started) {
      return;
    }
    int i = this.sampleCount;
    this.sampleCount = i + 1;
    // The first sample of a chunk sets its time and flags. Later samples only add their size and
    // move the offset, so the chunk's offset is that of its last sample.
    if (i == 0) {
      this.chunkTimeUs = timeUs;
      this.chunkFlags = flags;
      this.chunkSize = 0;
    }
    this.chunkSize += size;
    this.lastOffset = offset;
    // Example: the sixteenth sample brings sampleCount to 16 and writes one entry whose size is
    // the sum of all sixteen.
    if (this.sampleCount >= 16) {
      flushPendingSamples(trackOutput, cryptoData);
    }
  }

  public void readHeader(ExtractorInput extractorInput) throws IOException {
    if (this.started) {
      return;
    }
    // Peeks ten bytes and rewinds, so the input position is left unchanged for the caller.
    extractorInput.peekFully(this.headerBuffer, 0, 10);
    extractorInput.resetPeekPosition();
    if (Ac3Util.parseTrueHdSyncframeAudioSampleCount(this.headerBuffer) == 0) {
      return;
    }
    this.started = true;
  }

  public void flushPendingSamples(TrackOutput trackOutput, @Nullable TrackOutput.CryptoData cryptoData) {
    if (this.sampleCount > 0) {
      trackOutput.sampleMetadata(
          this.chunkTimeUs, this.chunkFlags, this.chunkSize, this.lastOffset, cryptoData);
      this.sampleCount = 0;
    }
  }

  public void reset() {
    // lastOffset is kept, so the contiguity check still compares against the last sample queued
    // before the reset.
    this.started = false;
    this.sampleCount = 0;
  }
}
