package unnamed;

/**
 * The app's hidden strings. The first commit keeps them encoded; they stay hidden here, so
 * {@link #decode(String)} hands back what it is given.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String s) {
        return s;
    }
}
