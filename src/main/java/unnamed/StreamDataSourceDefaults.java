package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The default answers of a data source that has no response of its own. */
public final class StreamDataSourceDefaults {
    private StreamDataSourceDefaults() {
    }

    /** A source without HTTP responses has no response headers. */
    public static Map<String, List<String>> getResponseHeaders(DataSource source) {
        return Collections.emptyMap();
    }
}
