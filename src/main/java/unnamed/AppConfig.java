package unnamed;

public final class AppConfig {
    public static final String EMPTY_VALUE = "";
    public static final boolean DEBUG_ENABLED = false;
    public static final String IDENTIFIER_PACKAGE = "com.vivo.identifier";
    public static final int VERSION_CODE = 13;
    public static final String BUILD_TYPE = "release";
    public static final String JAR_NAME = "1.0.0.12.jar";
    /** The server that NetConfigHelper gives drake Net; hidden like every address (blank). */
    public static final String BASE_URL = StringDecoder.decode("");
}
