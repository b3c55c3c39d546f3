package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Returns `true` when the [Job] of this scope is still active, or when the scope has no job.
 */
public val CoroutineScope.isActive: Boolean
    public inline get() {
        val c = coroutineContext[Job]
        return c?.isActive ?: true
    }

public fun CoroutineScope(context: CoroutineContext): CoroutineScope {
    val ctx = if (context[Job] != null) context else context + Job()
    return ContextScope(ctx)
}

public fun CoroutineScope.ensureActive() {
    coroutineContext.ensureActive()
}

/**
 * Cancels this scope, including its job and all its children with an optional cancellation [cause].
 * A cause can be used to specify an error message or to provide other details on
 * a cancellation reason for debugging purposes.
 * Throws [IllegalStateException] if the scope does not have a job in it.
 */
public fun CoroutineScope.cancel(cause: CancellationException? = null) {
    val job = coroutineContext[Job] ?: error("Scope cannot be cancelled because it does not have a job: $this")
    job.cancel(cause)
}

/**
 * Cancels this scope, including its job and all its children with a specified diagnostic error [message] and an
 * optional original [cause]. A cause can be used to specify an error message or to provide other details on
 * a cancellation reason for debugging purposes.
 * Throws [IllegalStateException] if the scope does not have a job in it.
 */
public fun CoroutineScope.cancel(message: String, cause: Throwable? = null): Unit =
        cancel(CancellationException(message, cause))

/**
 * Returns the context of the calling coroutine.
 */
public suspend inline fun currentContext(): CoroutineContext = coroutineContext

/**
 * Returns a new scope whose context is this scope's context combined with [context].
 */
public operator fun CoroutineScope.plus(context: CoroutineContext): CoroutineScope =
    ContextScope(coroutineContext + context)

public fun newDefaultScope(): CoroutineScope = ContextScope(SupervisorJob() + Dispatchers.Main)

/**
 * Runs [block] in a new scope that inherits the context of the calling coroutine
 * and returns its result.
 */
public suspend fun <R> coroutineScope(block: suspend CoroutineScope.() -> R): R =
    suspendCoroutineUninterceptedOrReturn { uCont ->
        val coroutine = ScopeCoroutine<R>(uCont.context, uCont)
        coroutine.startUndispatchedOrReturn(coroutine, block)
    }
