/*
 * Casts a suspend lambda into a plain function taking an explicit Continuation; the suppression
 * allows the library-internal InlineOnly annotation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation

@SinceKotlin(version = "1.2")
@kotlin.internal.InlineOnly
private inline fun <R> wrapBlock(noinline block: suspend () -> R): (Continuation<R>) -> Any? {
    // The Any? return holds either the R result or the coroutine-suspended marker.
    return block as (Continuation<R>) -> Any?
}
