/*
 * Declares one listener type that takes player state changes, metadata output, session events and
 * bandwidth-meter events together, so a single object can be registered with each of those
 * sources. On top of the inherited callbacks it adds hooks for the player's lifecycle
 * (attachPlayer with a Looper, notifyPlaybackReady, release) and for adding and removing
 * AnalyticsListener instances. It also adds hooks for errors from playback, the audio sink and
 * DRM, for decoder setup, reuse and release, and for audio, video and metadata format changes. The
 * rest cover load start and completion timings, dropped frames, seeks, position updates and
 * bandwidth samples.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

import java.util.List;

public interface MediaPlayerListener extends Player.Listener, MetadataOutput, SessionEvents.Listener, BandwidthMeter.EventListener {
    void release();

    @Override
    void onMetadata(Metadata metadata);

    void notifyPlaybackReady();

    void onDroppedFrames(long durationMs, int frameCount);

    void addAnalyticsListener(AnalyticsListener listener);

    void onPlayerError(Exception error);

    void onPositionUpdate(int count, long timeMs);

    void onRenderStart(Object output, long renderTimeMs);

    void onVideoInputFormatChanged(FormatInfo format);

    void onDecoderInitialized(String decoderName);

    void onDecoderReleased(String decoderName);

    void onAudioInputFormatChanged(FormatInfo format);

    void onLoadCompleted(String name, long startMs, long durationMs);

    void onVideoDecoderInitialized(Format input, @Nullable DecoderReuseEvaluation evaluation);

    void onMetadataChanged(FormatInfo format);

    void attachPlayer(Player player, Looper looper);

    void onSeekProcessed(long positionMs);

    void onTracksChanged(List<MediaSource.MediaPeriodId> queue, @Nullable MediaSource.MediaPeriodId current);

    void onAudioDecoderReuse(Format input, @Nullable DecoderReuseEvaluation evaluation);

    void onBandwidthSample(int count, long timeMs, long durationMs);

    void onLoadStarted(String name, long startMs, long durationMs);

    void removeAnalyticsListener(AnalyticsListener listener);

    void onAudioSinkError(Exception error);

    void onVideoSizeChanged(FormatInfo format);

    void onDrmError(Exception error);
}
