/*
 * A deprecated, final subclass of PlaylistBase that adds no fields or methods of its own; its
 * single constructor forwards all twelve arguments unchanged and in the same order to the
 * superclass.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmInitData;

import java.util.List;
import java.util.Map;

@Deprecated
public final class LegacyStreamGroup extends PlaylistBase {

  @Deprecated
  public LegacyStreamGroup(
      String name,
      List<String> tags,
      List<PlaylistBase.Variant> variants,
      List<PlaylistBase.ErrorListener> audios,
      List<PlaylistBase.ErrorListener> subtitles,
      List<PlaylistBase.ErrorListener> closedCaptions,
      List<PlaylistBase.ErrorListener> muxedAudioRenditions,
      @Nullable DecoderInput sessionKeyDrmInit,
      @Nullable List<DecoderInput> sessionKeyDrmSchemeDatas,
      boolean hasIndependentSegments,
      Map<String, String> variableDefinitions,
      List<DrmInitData> downloadableRenditions) {
    // The nullable DRM arguments are passed through as given, so any handling of null is left to
    // PlaylistBase.
    super(name,
        tags,
        variants,
        audios,
        subtitles,
        closedCaptions,
        muxedAudioRenditions,
        sessionKeyDrmInit,
        sessionKeyDrmSchemeDatas,
        hasIndependentSegments,
        variableDefinitions,
        downloadableRenditions);
  }
}
