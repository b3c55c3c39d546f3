/*
 * Build constants for a release, non-debug build of the named library package.
 */
package unnamed;

public final class BuildConfig3 {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "com.google.android.exoplayer2.common";
    public static final String BUILD_TYPE = "release";
}
