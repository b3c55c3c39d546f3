/*
 * Classifies URL and path strings by matching them against string constants produced by
 * StringDecoder.decode. These constants are filled once in the static initializer and also exposed
 * through getters. Prefix checks are case-sensitive, and most of them treat null or empty input as
 * no match through TextUtils.isEmpty. Suffix checks lower-case the input first and so need a
 * non-null argument. getMediaTypeCode maps a URL to 1, 2 or 3 by prefix, and sameMediaType
 * compares two URLs by that code.
 */
package unnamed;

import android.text.TextUtils;

public final class MediaUrlUtils {
    public static final String PREFIX_A;
    public static final String SCHEME_A;
    public static final String NAME_A;
    public static final String NAME_B;
    public static final String NAME_C;
    public static final String NAME_D;
    public static final String NAME_E;
    private static final String NAME_F;
    public static final String NAME_G;
    private static final String PREFIX_B;
    private static final String NAME_H;
    private static final String NAME_I;
    private static final String NAME_J;
    private static final String NAME_K;
    private static final String NAME_L;
    private static final String NAME_M;
    private static final String NAME_N;
    private static final String NAME_O;
    private static final String NAME_P;
    public static final String NAME_Q;
    public static final String NAME_R;
    public static final String NAME_S;
    public static final String NAME_T;
    public static final String NAME_U;
    public static final String NAME_V;
    public static final String NAME_W;
    public static final String NAME_X;
    public static final String NAME_Y;
    public static final String NAME_Z;
    public static final String NAME_AA;
    public static final String NAME_AB;
    public static final String NAME_AC;
    public static final String NAME_AD;
    public static final String NAME_AE;
    public static final String NAME_AF;
    public static final String NAME_AG;
    public static final String NAME_AH;
    public static final String NAME_AI;
    public static final String NAME_AJ;

    static {
        PREFIX_A = StringDecoder.decode("");
        SCHEME_A = StringDecoder.decode("");
        NAME_A = StringDecoder.decode("");
        NAME_B = StringDecoder.decode("");
        NAME_C = StringDecoder.decode("");
        NAME_D = StringDecoder.decode("");
        NAME_E = StringDecoder.decode("");
        NAME_F = StringDecoder.decode("");
        NAME_G = StringDecoder.decode("");
        PREFIX_B = StringDecoder.decode("");
        NAME_H = StringDecoder.decode("");
        NAME_I = StringDecoder.decode("");
        NAME_J = StringDecoder.decode("");
        NAME_K = StringDecoder.decode("");
        NAME_L = StringDecoder.decode("");
        NAME_M = StringDecoder.decode("");
        NAME_N = StringDecoder.decode("");
        NAME_O = StringDecoder.decode("");
        NAME_P = StringDecoder.decode("");
        NAME_Q = StringDecoder.decode("");
        NAME_R = StringDecoder.decode("");
        NAME_S = StringDecoder.decode("");
        NAME_T = StringDecoder.decode("");
        NAME_U = StringDecoder.decode("");
        NAME_V = StringDecoder.decode("");
        NAME_W = StringDecoder.decode("");
        NAME_X = StringDecoder.decode("");
        NAME_Y = StringDecoder.decode("");
        NAME_Z = StringDecoder.decode("");
        NAME_AA = StringDecoder.decode("");
        NAME_AB = StringDecoder.decode("");
        NAME_AC = StringDecoder.decode("");
        NAME_AD = StringDecoder.decode("");
        NAME_AE = StringDecoder.decode("");
        NAME_AF = StringDecoder.decode("");
        NAME_AG = StringDecoder.decode("");
        NAME_AH = StringDecoder.decode("");
        NAME_AI = StringDecoder.decode("");
        NAME_AJ = StringDecoder.decode("");
    }

    public static boolean startsWithPrefixB(final String mediaUrl) {
        boolean r3;
        // TextUtils.isEmpty covers both null and "", so the startsWith call never receives null.
        if (TextUtils.isEmpty(mediaUrl)) {
            r3 = false;
        } else if (mediaUrl.startsWith(MediaUrlUtils.PREFIX_B)) {
            r3 = true;
        } else {
            r3 = false;
        }
        return r3;
    }

    public static String getPrefixA() {
        return MediaUrlUtils.PREFIX_A;
    }

    public static String getNameJ() {
        return MediaUrlUtils.NAME_J;
    }

    public static boolean startsWithPrefixAOrB(final String mediaUrl) {
        boolean r3;
        if (TextUtils.isEmpty(mediaUrl)) {
            r3 = false;
        } else if (!mediaUrl.startsWith(MediaUrlUtils.PREFIX_A)) {
            if (mediaUrl.startsWith(MediaUrlUtils.PREFIX_B)) {
                r3 = true;
            } else {
                r3 = false;
            }
        } else {
            r3 = true;
        }
        return r3;
    }

    public static boolean endsWithNameZ(final String src) {
        // The input is lower-cased before comparison, so the match is case-insensitive only if
        // NAME_Z is itself lower-case; a null src throws NullPointerException.
        return src.toLowerCase().endsWith(MediaUrlUtils.NAME_Z);
    }

    public static String getNameM() {
        return MediaUrlUtils.NAME_M;
    }

    public static boolean endsWithKnownSuffix(final String url) {
        // Tries NAME_R, then NAME_Q, NAME_S and a decoded literal in that order on the lower-cased
        // URL, returning true at the first match; a null url throws.
        if (!url.toLowerCase().endsWith(MediaUrlUtils.NAME_R)) {
            if (url.toLowerCase().endsWith(MediaUrlUtils.NAME_Q)) {
                return true;
            }
            if (url.toLowerCase().endsWith(MediaUrlUtils.NAME_S)) {
                return true;
            }
            if (url.toLowerCase().endsWith(StringDecoder.decode(""))) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the text after the last occurrence of the decoded separator. When the separator is
     * absent, lastIndexOf gives -1 and the result stays ""; a null path throws inside the try and
     * also yields "".
     */
    public static String getFileName(final String filePath) {
        String filename = "";
        try {
            final int lastSeparator = filePath.lastIndexOf(StringDecoder.decode(""));
            if (lastSeparator != -1) {
                filename = filePath.substring(lastSeparator + 1);
            }
            return filename;
        } catch (final Exception e) {
            e.printStackTrace();
            return filename;
        }
    }

    public static String getNameF() {
        return MediaUrlUtils.NAME_F;
    }

    public static boolean startsWithAnyOfThree(final String mediaUrl) {
        boolean r3;
        if (TextUtils.isEmpty(mediaUrl)) {
            r3 = false;
        } else if (mediaUrl.startsWith(getNameH())) {
            r3 = true;
        } else if (mediaUrl.startsWith(getNameI())) {
            r3 = true;
        } else if (mediaUrl.startsWith(getNameJ())) {
            r3 = true;
        } else {
            r3 = false;
        }
        return r3;
    }

    public static String getNameP() {
        return MediaUrlUtils.NAME_P;
    }

    public static boolean startsWithMediaPrefix(final String url) {
        // Null-safe: null gives false without calling startsWith.
        return url != null && url.startsWith(MediaUrlUtils.NAME_E);
    }

    public static boolean endsWithNameT(final String url) {
        return url.toLowerCase().endsWith(MediaUrlUtils.NAME_T);
    }

    public static String getSchemeA() {
        return MediaUrlUtils.SCHEME_A;
    }

    public static boolean isPrefixedByLiteral(final String mediaUrl) {
        boolean r3;
        if (TextUtils.isEmpty(mediaUrl)) {
            r3 = false;
        } else if (mediaUrl.startsWith(StringDecoder.decode(""))) {
            r3 = true;
        } else {
            r3 = false;
        }
        return r3;
    }

    public static String getNameO() {
        return MediaUrlUtils.NAME_O;
    }

    public static boolean startsWithTwoLiterals(final String mediaUrl) {
        boolean r3;
        if (TextUtils.isEmpty(mediaUrl)) {
            r3 = false;
        } else if (!mediaUrl.startsWith(StringDecoder.decode(""))) {
            // The second literal is tried only when the first does not match.
            if (mediaUrl.startsWith(StringDecoder.decode(""))) {
                r3 = true;
            } else {
                r3 = false;
            }
        } else {
            r3 = true;
        }
        return r3;
    }

    public static boolean equalsIgnoreCaseNameL(final String input) {
        // Case-insensitive equality; null input gives false.
        return input != null && input.equalsIgnoreCase(MediaUrlUtils.NAME_L);
    }

    /**
     * Takes the tail that starts at the last occurrence of a decoded marker, marker included, then
     * replaces one decoded literal with another across that tail. If the marker is missing,
     * lastIndexOf returns -1 and substring(-1) throws StringIndexOutOfBoundsException. That
     * exception is caught, so the method returns NAME_R; a null url ends the same way.
     */
    public static String extractSegment(final String url) {
        try {
            return url.substring(url.lastIndexOf(StringDecoder.decode("")))
                    .replace(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
            return MediaUrlUtils.NAME_R;
        }
    }

    public static String getNameL() {
        return MediaUrlUtils.NAME_L;
    }

    public static boolean startsWithNameD(final String url) {
        return url != null && url.startsWith(MediaUrlUtils.NAME_D);
    }

    public static String getNameK() {
        return MediaUrlUtils.NAME_K;
    }

    public static boolean endsWithNameU(final String url) {
        return url.toLowerCase().endsWith(MediaUrlUtils.NAME_U);
    }

    /**
     * Case-sensitive match against NAME_K or a second decoded literal; null gives false.
     */
    public static boolean equalsNameK(final String src) {
        boolean r3;
        if (src != null) {
            if (src.equals(MediaUrlUtils.NAME_K)) {
                r3 = true;
            } else if (src.equals(StringDecoder.decode(""))) {
                r3 = true;
            } else {
                r3 = false;
            }
        } else {
            r3 = false;
        }
        return r3;
    }

    public static boolean startsWithNameC(final String url) {
        return url != null && url.startsWith(MediaUrlUtils.NAME_C);
    }

    public static String getNameH() {
        return MediaUrlUtils.NAME_H;
    }

    public static boolean endsWithNameWOrY(final String src) {
        // True when the lower-cased input ends with NAME_W or, failing that, NAME_Y.
        if (!src.toLowerCase().endsWith(MediaUrlUtils.NAME_W)) {
            if (src.toLowerCase().endsWith(MediaUrlUtils.NAME_Y)) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * An empty or null sourceUrl counts as the same type as anything. Otherwise both codes come
     * from getMediaTypeCode; for example, a source starting with NAME_D gives 2 and an empty
     * target gives 1, so the result is false.
     */
    public static boolean sameMediaType(final String sourceUrl, final String targetUrl) {
        boolean r1 = true;
        if (TextUtils.isEmpty(sourceUrl)) {
            r1 = true;
        } else if (getMediaTypeCode(sourceUrl) != getMediaTypeCode(targetUrl)) {
            r1 = false;
        }
        return r1;
    }

    public static String getNameI() {
        return MediaUrlUtils.NAME_I;
    }

    /**
     * Returns 2 for a NAME_D prefix, 3 for a NAME_E prefix and 1 for empty, null or any other
     * input. NAME_D is tested first, so a URL matching both prefixes gets 2.
     */
    public static int getMediaTypeCode(final String mediaUrl) {
        int r0;
        if (TextUtils.isEmpty(mediaUrl)) {
            r0 = 1;
        } else if (mediaUrl.startsWith(MediaUrlUtils.NAME_D)) {
            r0 = 2;
        } else if (mediaUrl.startsWith(MediaUrlUtils.NAME_E)) {
            r0 = 3;
        } else {
            r0 = 1;
        }
        return r0;
    }
}
