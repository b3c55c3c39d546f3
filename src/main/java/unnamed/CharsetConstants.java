package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Character sets: request signing works on UTF-8 text, metadata tables on ASCII. */
public final class CharsetConstants {

    public static final Charset CHARSET = StandardCharsets.UTF_8;

    public static final Charset TEXT_CHARSET = StandardCharsets.US_ASCII;

    private CharsetConstants() {
    }
}
