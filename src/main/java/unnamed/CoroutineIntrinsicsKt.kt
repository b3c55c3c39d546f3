// InlineOnly and SafeContinuation are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.SafeContinuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.internal.InlineOnly

/**
 * Builds the coroutine without running it: the intercepted continuation resumes through the
 * context's dispatcher, and the SafeContinuation wrapper starts out marked suspended, so resuming
 * it with Unit just runs the body, whose result goes to completion.
 */
@SinceKotlin("1.3")
public fun <R, T> (suspend R.() -> T).createCoroutineWithReceiver(
        receiver: R,
        completion: Continuation<T>
): Continuation<Unit> =
        SafeContinuation(createCoroutineUnintercepted(receiver, completion).intercepted(), COROUTINE_SUSPENDED)

@SinceKotlin("1.3")
public fun <T> (suspend () -> T).createCoroutineWithoutReceiver(
        completion: Continuation<T>
): Continuation<Unit> =
        SafeContinuation(createCoroutineUnintercepted(completion).intercepted(), COROUTINE_SUSPENDED)

/**
 * Unlike the create variants, this runs at once: resuming the intercepted continuation with Unit
 * dispatches the body, and its result or exception goes to completion.
 */
@SinceKotlin("1.3")
public fun <R, T> (suspend R.() -> T).startCoroutineWithReceiver(
        receiver: R,
        completion: Continuation<T>
) {
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeWithValue(Unit)
}

@SinceKotlin("1.3")
public fun <T> (suspend () -> T).startCoroutineWithoutReceiver(
        completion: Continuation<T>
) {
    createCoroutineUnintercepted(completion).intercepted().resumeWithValue(Unit)
}

/**
 * Wraps the value in Result.success; the start functions above use it to begin a body with Unit.
 */
@SinceKotlin("1.3")
@InlineOnly
public inline fun <T> Continuation<T>.resumeWithValue(value: T): Unit = resumeWith(Result.success(value))

@SinceKotlin("1.3")
@InlineOnly
public inline fun <T> Continuation<T>.resumeWithException(exception: Throwable): Unit = resumeWith(Result.failure(exception))

/** Creates a continuation with the given context that forwards every result to [resumeWith]. */
@SinceKotlin("1.3")
@InlineOnly
public inline fun <T> continuationOf(
        context: CoroutineContext,
        crossinline resumeWith: (Result<T>) -> Unit
): Continuation<T> =
        object : Continuation<T> {
            // The unqualified context and resumeWith here resolve to the enclosing function's
            // parameters, because locals take precedence over members, so neither call recurses.
            override val context: CoroutineContext
                get() = context

            override fun resumeWith(result: Result<T>) =
                    resumeWith(result)
        }

/** Suspends until [block] resumes the safe continuation handed to it. */
@SinceKotlin("1.3")
@InlineOnly
public suspend inline fun <T> suspendWithSafeContinuation(crossinline block: (Continuation<T>) -> Unit): T =
        suspendCoroutineUninterceptedOrReturn { c: Continuation<T> ->
            val safe = SafeContinuation(c.intercepted())
            // If block resumes synchronously, getOrThrow returns the value or throws; otherwise it
            // returns COROUTINE_SUSPENDED, which makes the caller suspend until a later resume.
            block(safe)
            safe.getOrThrow()
        }

@SinceKotlin("1.3")
@InlineOnly
public inline val intrinsicContext: CoroutineContext
    get() {
        // Any call that reaches this getter at run time throws; it never supplies a real context.
        throw NotImplementedError("Implemented as intrinsic")
    }
