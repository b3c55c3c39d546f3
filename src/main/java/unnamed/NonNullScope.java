package unnamed;

import com.google.android.exoplayer2.util.NonNullApi;

/**
 * Marker interface annotated so that non-null applies by default.
 */
@NonNullApi
public interface NonNullScope {}
