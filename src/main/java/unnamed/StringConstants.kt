/*
 * Holds two decoded string constants, exposed to Java as static fields.
 */
package unnamed

class StringConstants {
    companion object {
        @JvmField
        val EMPTY_TAG: String = StringDecoder.decode("")

        @JvmField
        val EMPTY: String = StringDecoder.decode("")
    }
}
