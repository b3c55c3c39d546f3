/*
 * Contract for a reader that is opened against a data reader and URI, with response headers and a
 * byte range, and then reads into a PositionHolder. Its range can be changed, and it can be reset
 * or released. Factory creates one per DrmKeyRequest.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface StreamFetcher {
    void open(DataReader dataSpec, Uri uri, Map<String, List<String>> responseHeaders, long startingOffset, long contentLength, ExtractorOutput ecmCache) throws IOException;

    void setRange(long startingOffset, long contentLength);

    int read(PositionHolder buffer) throws IOException;

    long getSize();

    void release();

    void reset();

    public interface Factory {
        StreamFetcher create(DrmKeyRequest drmKeyRequest);
    }
}
