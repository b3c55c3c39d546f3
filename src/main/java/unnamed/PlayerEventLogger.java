package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

/**
 * 播放器事件的空实现
 */
public final class PlayerEventLogger {

  public static void onPlayerError(VideoEventListener listener, Exception error) {}

  public static void onInputFormat(VideoEventListener listener, FormatInfo format) {}

  public static void onDecoderName(VideoEventListener listener, String decoderName) {}

  public static void onLoadStarted(
      VideoEventListener listener, String uuid, long requestStartedAt, long dnsTimeUs) {}

  public static void onDroppedFrames(VideoEventListener listener, long itemCount, int dropFrameTime) {}

  public static void onMediaLoad(VideoEventListener listener, MediaLoadInfo mediaLoadInfo) {}

  public static void onRenderStart(VideoEventListener listener, int windowIndex, long mediaPeriodId) {}

  public static void onDecoderReuse(
      VideoEventListener listener,
      Format decoder,
      DecoderReuseEvaluation decoderRestrictionEvaluation) {}

  public static void onFormatChanged(VideoEventListener listener, FormatInfo newFormat) {}

  @Deprecated
  public static void onDecoderInitialized(VideoEventListener listener, Format decoder) {}

  public static void onSeekStarted(VideoEventListener listener, Object reason, long windowIndex) {}
}
