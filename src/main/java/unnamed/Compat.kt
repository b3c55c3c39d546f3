/*
 * A companion object holds two empty functions, exposed to Java as static methods.
 */
package unnamed

open class Compat {
    companion object {
        @JvmStatic
        @SinceKotlin("1.2")
        fun screenCode() {}

        @JvmStatic
        @SinceKotlin("1.2")
        fun screenDimensions() {}
    }
}
