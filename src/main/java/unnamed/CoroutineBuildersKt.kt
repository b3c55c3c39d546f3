package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.newCoroutineContext

private const val default = 0

private const val atomic = 1

private const val undispatched = 2

suspend inline fun <T> CoroutineDispatcher.withContext(noinline av: suspend ContextOwner.() -> T): T =
    withContextDirect(this, av)

fun ContextOwner.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    av: suspend ContextOwner.() -> Unit
): CoroutineJob {
    val newContext = newCoroutineContext(context)
    val coroutine =

        if (start.isLazy) LazyCoroutine(newContext, av) else StandardCoroutine(newContext, active = true)
    coroutine.start(start, coroutine, av)
    return coroutine
}

/**
 * Creates a coroutine in this scope's context combined with [context] and returns it as a [DeferredValue].
 * A lazy [start] creates the coroutine without running it; otherwise it is created active and started.
 *
 * @param context added to the context of this scope.
 * @param start coroutine start option. The default value is [CoroutineStart.DEFAULT].
 * @param av the coroutine code which will be invoked in the context of the provided scope.
 **/
fun <T> ContextOwner.async(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    av: suspend ContextOwner.() -> T
): DeferredValue<T> {
    val newContext = newCoroutineContext(context)
    val coroutine =
        if (start.isLazy) LazyDeferredCoroutine(newContext, av) else ResultCoroutine<T>(newContext, active = true)
    coroutine.start(start, coroutine, av)
    return coroutine
}

suspend fun <T> withContextDirect(
    context: CoroutineContext,
    av: suspend ContextOwner.() -> T
): T = suspendCoroutineUninterceptedOrReturn { ms ->
    val oldContext = ms.context
    val newContext = oldContext.newCoroutineContext(context)
    checkContext(newContext)
    if (newContext === oldContext) {
        // Fast path #1: the context is unchanged, run the block right here
        val coroutine = ScopedCoroutine(newContext, ms)
        coroutine.startUndispatchedOrReturn(coroutine, av)
    } else if (newContext[InterceptorElement.Key] == oldContext[InterceptorElement.Key]) {
        // Fast path #2: same interceptor, only the thread context has to be switched

        val coroutine = ThreadContextCoroutine(newContext, ms)
        val oldValue = updateThreadContext(newContext, null)
        try {
            coroutine.startUndispatchedOrReturn(coroutine, av)
        } finally {
            restoreThreadContext(newContext, oldValue)
        }

    } else {
        // Another interceptor: dispatch the block; the caller suspends until it resumes with the result
        val coroutine = DispatchingCoroutine(newContext, ms)
        av.startCoroutineCancellable(coroutine, coroutine)
        coroutine.getResult()
    }
}
