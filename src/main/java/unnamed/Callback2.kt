/*
 * A single-method callback taking one T that a lambda can implement.
 */
package unnamed

fun interface Callback2<T> {
    fun call(t: T)
}
