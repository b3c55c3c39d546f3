package unnamed;

/** The SDK's bid token as a server bid request carries it: empty when the SDK gave none. */
public final class TokenUtil {
    private TokenUtil() {
    }

    public static String getToken(String sdkToken) {
        return sdkToken != null ? sdkToken : "";
    }
}
