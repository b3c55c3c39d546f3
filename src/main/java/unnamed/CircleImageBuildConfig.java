/*
 * Fixed build constants for a library package: release build type with debugging off, plus a -1
 * invalid-id sentinel.
 */
package unnamed;

public final class CircleImageBuildConfig {
    @Deprecated
    public static final String LIBRARY_PACKAGE_NAME = "de.hdodenhof.circleimageview";
    public static final int INVALID_ID = -1;
    public static final String EMPTY_NAME = "";
    public static final String APPLICATION_ID = "de.hdodenhof.circleimageview";
    public static final String BUILD_TYPE = "release";
    public static final String EMPTY_FLAVOR = "";
    public static final boolean DEBUG = false;
}
