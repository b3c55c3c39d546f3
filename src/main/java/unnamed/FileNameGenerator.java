package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Names for saved media: the prefix and the time it was made. */
public final class FileNameGenerator {
    private FileNameGenerator() {
    }

    public static String generate(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
    }
}
