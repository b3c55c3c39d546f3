/*
 * Abstracts the query for decoders matching a MIME type and secure or tunneling requirements;
 * DEFAULT delegates straight to ExoPlayer's MediaCodecUtil.getDecoderInfos.
 */
package unnamed;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.List;

public interface DecoderInfosProvider {

    DecoderInfosProvider DEFAULT = MediaCodecUtil::getDecoderInfos;

    List<MediaCodecInfo> getDecoderInfos(
            String mimeType, boolean secureDecodersRequired, boolean tunnelingDecodersRequired)
            throws MediaCodecUtil.DecoderQueryException;
}
