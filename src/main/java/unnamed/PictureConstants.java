/*
 * Shared integer codes and strings; each string is produced once, when the class is first
 * initialized, by passing a literal through StringDecoder.decode.
 */
package unnamed;

public final class PictureConstants {
    public static final int VALUE_188 = 188;
    public static final int VALUE_2 = 2;
    public static final int VALUE_10 = 10;
    public static final int VALUE_NEGATIVE_1 = -1;
    public static final int VALUE_1 = 1;
    public static final int VALUE_60 = 60;
    public static final int VALUE_1102 = 1102;
    /**
     * Same value as VALUE_NEGATIVE_1, just as OTHER_VALUE_1 equals VALUE_1, so a comparison by
     * value cannot tell which of the two names a caller used.
     */
    public static final int OTHER_VALUE_NEGATIVE_1 = -1;
    public static final int OTHER_VALUE_1 = 1;
    public static final int VALUE_909 = 909;
    public static final int VALUE_4 = 4;
    /**
     * Every text field is a static final computed during class initialization, so an exception
     * thrown by StringDecoder.decode surfaces as an ExceptionInInitializerError on the first use
     * of PictureConstants.
     */
    public static final String FIRST_TEXT = StringDecoder.decode("");
    /**
     * Private, so unlike the other texts it can only be read from inside this class.
     */
    private static final String SECOND_TEXT = StringDecoder.decode("");
    public static final String THIRD_TEXT = StringDecoder.decode("");
    public static final String FOURTH_TEXT = StringDecoder.decode("");
    public static final String FIFTH_TEXT = StringDecoder.decode("");
    public static final String SIXTH_TEXT = StringDecoder.decode("");
    public static final String SEVENTH_TEXT = StringDecoder.decode("");
    public static final String EIGHTH_TEXT = StringDecoder.decode("");
    public static final String NINTH_TEXT = StringDecoder.decode("");
    public static final String TENTH_TEXT = StringDecoder.decode("");
    public static final String ELEVENTH_TEXT = StringDecoder.decode("");
    public static final String TWELFTH_TEXT = StringDecoder.decode("");
    public static final String THIRTEENTH_TEXT = StringDecoder.decode("");
    public static final String FOURTEENTH_TEXT = StringDecoder.decode("");
    public static final String FIFTEENTH_TEXT = StringDecoder.decode("");
    public static final String SIXTEENTH_TEXT = StringDecoder.decode("");
    public static final String SEVENTEENTH_TEXT = StringDecoder.decode("");
    public static final String EIGHTEENTH_TEXT = StringDecoder.decode("");
}
