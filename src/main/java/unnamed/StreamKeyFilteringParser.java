/*
 * Wraps another manifest parser and, when stream keys are given, transforms the parsed result down
 * to those keys. A null or empty key list returns the parsed manifest as it is.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.StreamKey;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class StreamKeyFilteringParser<T extends StreamKeyTransformer<T>> implements DataLoadTask.Parser<T> {

    private final DataLoadTask.Parser<? extends T> parser;
    @Nullable
    private final List<StreamKey> streamKeys;

    public StreamKeyFilteringParser(
            DataLoadTask.Parser<? extends T> parser, @Nullable List<StreamKey> streamKeys) {
        this.parser = parser;
        this.streamKeys = streamKeys;
    }

    @Override
    public T parse(Uri uri, InputStream inputStream) throws IOException {
        // Parse errors propagate as IOException before any filtering.
        T manifest = parser.parse(uri, inputStream);
        return streamKeys == null || streamKeys.isEmpty()
                ? manifest
                : manifest.transform(streamKeys);
    }
}
