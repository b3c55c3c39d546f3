package unnamed;

import java.util.Random;

/** Joins picks from a list of words, as the name generator uses it. */
public final class StringJoinUtil {
    private static final Random RANDOM = new Random();

    private StringJoinUtil() {
    }

    /** {@code count} words picked at random from {@code words}, joined. */
    public static String join(String[] words, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(words[RANDOM.nextInt(words.length)]);
        }
        return sb.toString();
    }
}
