package unnamed;

/** Text helpers of the bid requests. */
public final class StringHelper {
    private StringHelper() {
    }

    /** The text, or "" for none: protobuf fields take no null. */
    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
