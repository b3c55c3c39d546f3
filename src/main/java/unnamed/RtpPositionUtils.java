package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;

/** Where an RTP data source listens: the local UDP port a track's packets arrive on. */
public final class RtpPositionUtils {
    private RtpPositionUtils() {
    }

    public static DataSpec positionAt(int port) {
        return new DataSpec(Uri.parse("rtp://0.0.0.0:" + port));
    }
}
