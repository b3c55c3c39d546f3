package unnamed;

import com.google.android.exoplayer2.util.Assertions;

import androidx.annotation.IntRange;
import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.nio.ByteBuffer;

/** A {@link DecoderInputBuffer} that can hold multiple samples. */
public final class ConcatenatingInputBuffer extends DecoderInputBuffer {

  /** The default maximum number of samples. */
  public static final int DEFAULT_MAX_SAMPLE_COUNT = 32;

  /** The maximum buffer size in bytes. */
  @VisibleForTesting public static final int MAX_BUFFER_SIZE_BYTES = 3_072_000;

  private int maxSampleCount;
  private int sampleCount;
  private long timeUs;

  public ConcatenatingInputBuffer() {
    super(2);
    maxSampleCount = DEFAULT_MAX_SAMPLE_COUNT;
  }

  private boolean canAppend(DecoderInputBuffer buffer) {
    if (!hasSamples()) {
      return true;
    }

    // The maximum sample count must not be reached.
    if (sampleCount >= maxSampleCount) {
      return false;
    }
    // Buffers that differ in this flag are not mixed.
    if (buffer.isDecodeOnly() != isDecodeOnly()) {
      return false;
    }
    // The buffer size must not exceed the maximum buffer size.
    ByteBuffer bytesToAppend = buffer.data;
    if (bytesToAppend != null && this.data != null) {
      int projectedSize = this.data.position() + bytesToAppend.remaining();
      if (projectedSize > MAX_BUFFER_SIZE_BYTES) {
        return false;
      }
    }
    return true;
  }

  /** Returns the timestamp of the last appended sample. */
  public long getTimestampUs() {
    return timeUs;
  }

  /**
   * Sets the maximum number of samples that can be concatenated in this instance.
   *
   * @param maxSampleCount The maximum number of samples.
   */
  public void setMaxSampleCount(@IntRange(from = 1) int maxSampleCount) {
    Assertions.checkArgument(maxSampleCount > 0);
    this.maxSampleCount = maxSampleCount;
  }

  /**
   * Appends the data from the given buffer if it fits and records the buffer's timestamp as the
   * last sample timestamp.
   *
   * <p>If this instance is empty, the first sample timestamp and key frame flag are taken from the
   * given buffer.
   *
   * @param buffer The buffer to append to this instance.
   * @return Whether the buffer was appended.
   */
  public boolean append(DecoderInputBuffer buffer) {
    Assertions.checkArgument(!buffer.isEncrypted());
    Assertions.checkArgument(!buffer.hasSupplementalData());
    Assertions.checkArgument(!buffer.isEndOfStream());

    if (!canAppend(buffer)) {
      return false;
    }

    if (sampleCount++ == 0) {
      super.timeUs = buffer.timeUs;
      if (buffer.isKeyFrame()) {
        setFlags(1);
      }
    }
    if (buffer.isDecodeOnly()) {
      setFlags(Integer.MIN_VALUE);
    }

    ByteBuffer bytesToAppend = buffer.data;
    if (bytesToAppend != null) {
      ensureSpaceForWrite(bytesToAppend.remaining());
      this.data.put(bytesToAppend);
    }
    timeUs = buffer.timeUs;
    return true;
  }

  /** Returns the number of samples in this instance. */
  public int getSampleCount() {
    return sampleCount;
  }

  /** Returns whether the buffer contains samples. */
  public boolean hasSamples() {
    return sampleCount > 0;
  }

  /** Returns the timestamp of the first sample. */
  public long getStartTimeUs() {
    return super.timeUs;
  }

  @Override
  public void clear() {
    super.clear();
    sampleCount = 0;
  }
}
