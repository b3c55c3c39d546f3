/*
 * Marker interface carrying ExoPlayer's NonNullApi annotation; it declares no members.
 */
package unnamed;

import com.google.android.exoplayer2.util.NonNullApi;

@NonNullApi
public interface NonNullScope2 {
}
