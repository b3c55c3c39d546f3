package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.MpegAudioUtil;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.util.Log;

import java.nio.ByteBuffer;

/**
 * Keeps track of the number of samples scheduled for playback across MP3 frames so that we can make
 * timestamp adjustments.
 */
public final class Mp3TimestampTracker {

  private static final String TAG = "C2Mp3TimestampTracker";

  /** The number of samples subtracted from the sample count when computing frame timestamps. */
  private static final long DECODER_DELAY_SAMPLES = 529;

  private long timeOffsetUs;
  private long sampleCount;
  private boolean headerInvalid;
  private long computeTimeUs(long sampleRate) {
    return timeOffsetUs + Math.max(0, (sampleCount - DECODER_DELAY_SAMPLES) * 1000000 / sampleRate);
  }

  public void reset() {
    timeOffsetUs = 0;
    sampleCount = 0;
    headerInvalid = false;
  }

  /**
   * Returns the timestamp of the frame based on the MP3 frame header before it gets decoded.
   *
   */
  public long getAdjustedTimeUs(
      Format inputProperties, DecoderInputBuffer inputBuffer) {
    if (sampleCount == 0) {
      timeOffsetUs = inputBuffer.timeUs;
    }
    if (headerInvalid) {
      return inputBuffer.timeUs;
    }
    ByteBuffer data = Assertions.checkNotNull(inputBuffer.data);
    int header = 0;
    for (int i = 0; i < 4; i++) {
      header <<= 8;
      header |= data.get(i) & 0xFF;
    }
    int frameSize = MpegAudioUtil.parseMpegAudioFrameSampleCount(header);
    if (frameSize == C.LENGTH_UNSET) {
      headerInvalid = true;
      sampleCount = 0;
      timeOffsetUs = inputBuffer.timeUs;
      Log.w(TAG, "MPEG audio header is invalid.");
      return inputBuffer.timeUs;
    }
    long timeUs = getFrameTimeUs(inputProperties);
    sampleCount += frameSize;
    return timeUs;
  }

  /**
   * Returns the timestamp of the next frame based on the format of the previous input sample.
   *
   */
  public long getFrameTimeUs(Format inputProperties) {
    return computeTimeUs(inputProperties.sampleRate);
  }
}
