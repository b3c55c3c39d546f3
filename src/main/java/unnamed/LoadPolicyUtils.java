/*
 * Provides a static hook for applying a load error policy to a chunk length.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public final class LoadPolicyUtils {

	// Intentionally does nothing.
	public static void applyLoadPolicy(LoadErrorHandlingPolicy loadPolicy, long chunkLength) {}
}
