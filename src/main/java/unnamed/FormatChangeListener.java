package unnamed;

import android.media.MediaFormat;

import androidx.annotation.Nullable;

public interface FormatChangeListener {

    void onFormatChanged(long timestamp, long elapsed, DecoderInput input, @Nullable MediaFormat mediaFormat);
}
