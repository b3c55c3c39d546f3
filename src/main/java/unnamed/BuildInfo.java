package unnamed;

/**
 * Build constants of the ExoPlayer extractor module.
 */
public final class BuildInfo {

  /** Whether this is a debug build. */
  public static final boolean DEBUG =  false ;

  /** The type of the build. */
  public static final String BUILD_TYPE =  "release";

  /** The package name of the library. */
  public static final String EXTRACTOR_PACKAGE =  "com.google.android.exoplayer2.extractor";
}
