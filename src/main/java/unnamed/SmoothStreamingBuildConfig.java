/*
 * Fixed build constants for a library package: release build type with debugging off.
 */
package unnamed;

public final class SmoothStreamingBuildConfig {
    public static final String APPLICATION_ID = "com.google.android.exoplayer2.source.smoothstreaming";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
