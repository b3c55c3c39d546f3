/*
 * Converts a list of ExoPlayer StreamKey values into a value of type T.
 */
package unnamed;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

public interface StreamKeyTransformer<T> {

    T transform(List<StreamKey> external);
}
