/*
 * Compile-time build constants: a non-debug release build with its SDK version, version name and
 * code, build number and utilities package.
 */
package unnamed;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String SDK_VERSION = "2.2.8";
  public static final String UTILS_PACKAGE = "dev.utils";
  public static final int BUILD_NUMBER = 135;
  public static final String VERSION_NAME = "1.3.5";
  public static final int VERSION_CODE = 228;
  public static final String BUILD_TYPE = "release";
}
