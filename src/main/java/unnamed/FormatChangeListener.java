/*
 * Callback taking a timestamp, an elapsed time, an ExoPlayer input Format and an optional
 * MediaFormat.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import android.media.MediaFormat;

import androidx.annotation.Nullable;

public interface FormatChangeListener {

    void onFormatChanged(long timestamp, long elapsed, Format input, @Nullable MediaFormat mediaFormat);
}
