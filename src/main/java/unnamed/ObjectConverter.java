package unnamed;

import com.blankj.utilcode.util.EncryptUtils;

/** Turns a text into the fixed-length id the SDK sends: its MD5, in lower-case hex. */
public final class ObjectConverter {
    private ObjectConverter() {
    }

    public static String convert(String text) {
        return EncryptUtils.encryptMD5ToString(text).toLowerCase();
    }
}
