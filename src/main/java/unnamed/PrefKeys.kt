/*
 * Holds eight string constants, each produced by StringDecoder.decode when the object is first
 * loaded; @JvmField exposes them to Java as static fields.
 */
package unnamed

object PrefKeys {
    @JvmField
    val prefKey1: String = StringDecoder.decode("")
    @JvmField
    val prefKey2: String = StringDecoder.decode("")
    @JvmField
    val prefKey3: String = StringDecoder.decode("")
    @JvmField
    val prefKey4: String = StringDecoder.decode("")
    @JvmField
    val prefKey5: String = StringDecoder.decode("")
    @JvmField
    val prefKey6: String = StringDecoder.decode("")
    @JvmField
    val prefKey7: String = StringDecoder.decode("")
    @JvmField
    val prefKey8: String = StringDecoder.decode("")
}
