/*
 * Reports whether the handler lambda is an instance of reified type T.
 */
package unnamed

inline fun <reified T> checkReifiedType(noinline handler: (Throwable) -> Unit?): Boolean {
    return handler is T
}
