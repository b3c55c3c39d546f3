/*
 * Two decoded strings, computed once when the object loads, exposed to Java as static fields.
 */
package unnamed

object TextConstants {
    @JvmField
    val PRIMARY_TEXT = StringDecoder.decode("")

    @JvmField
    val SECONDARY_TEXT = StringDecoder.decode("")
}
