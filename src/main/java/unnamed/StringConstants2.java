/*
 * Groups fifteen string constants, each produced by StringDecoder.decode when the interface is
 * initialized.
 */
package unnamed;

public interface StringConstants2 {

    /**
     * Interface fields are implicitly public static final, so these values are shared and cannot
     * be reassigned.
     */
    String constantString1 = StringDecoder.decode("");
    String constantString2 = StringDecoder.decode("");
    String constantString3 = StringDecoder.decode("");
    String constantString4 = StringDecoder.decode("");
    String constantString5 = StringDecoder.decode("");
    String constantString6 = StringDecoder.decode("");
    String constantString7 = StringDecoder.decode("");
    String constantString8 = StringDecoder.decode("");
    String constantString9 = StringDecoder.decode("");
    String constantString10 = StringDecoder.decode("");
    String constantString11 = StringDecoder.decode("");
    String constantString12 = StringDecoder.decode("");
    String constantString13 = StringDecoder.decode("");
    String constantString14 = StringDecoder.decode("");
    String constantString15 = StringDecoder.decode("");

}
