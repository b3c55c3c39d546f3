/*
 * Adapts a plain Java Executor into a coroutine dispatcher that also handles delays and timeouts.
 * dispatch hands each block to the executor, wrapped by TaskDecoratorProvider's decorator when one
 * exists. If the executor rejects the block, it cancels the coroutine's context and runs the block
 * on DefaultScheduler instead. Delays and timeouts use the executor's own schedule only when it is
 * a ScheduledExecutorService; otherwise, or when scheduling is rejected, they fall back to
 * DefaultDelay.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher

internal class ExecutorDispatcher(override val executor: Executor) : ExecutorCoroutineDispatcher(), Delay {
    init {
        ExecutorSetup.prepare(executor)
    }

    /**
     * Returns null instead of throwing when the executor rejects the task, after cancelling the
     * context, so each caller can tell it to fall back to DefaultDelay.
     */
    private fun scheduleOnExecutor(executor: ScheduledExecutorService, block: Runnable, context: CoroutineContext, timeMake: Long): ScheduledFuture<*>? {
        return try {
            executor.schedule(
                block,
                timeMake,
                TimeUnit.MILLISECONDS,
            )
        } catch (e: RejectedExecutionException) {
            reportRejection(context, e)
            null
        }
    }

    private fun reportRejection(context: CoroutineContext, e: RejectedExecutionException) {
        val cause = CoroutineExceptionsKt.createCancellationException("The task was rejected", e)
        ContextUtils.cancel(context, cause)
    }

    /**
     * Only an ExecutorService can be shut down; a plain Executor is left as it is.
     */
    override fun close() {
        (executor as? ExecutorService)?.shutdown()
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            val wrappedExecutor = TaskDecoratorProvider.getDecorator()?.wrapRunnable(block) ?: block
            executor.execute(wrappedExecutor)
        } catch (e: RejectedExecutionException) {
            // The decorator is fetched again here and reset, because the wrapped task it prepared
            // will never run.
            TaskDecoratorProvider.getDecorator()?.reset()
            reportRejection(context, e)
            // The original unwrapped block is sent to the fallback scheduler, not the decorated
            // one.
            DefaultScheduler.getDefault().dispatch(context, block)
        }
    }

    /**
     * Equality is by identity of the executor, so two dispatchers over the same executor instance
     * compare equal; hashCode uses identityHashCode to match.
     */
    override fun equals(other: Any?): Boolean = other is ExecutorDispatcher && other.executor === executor

    override fun hashCode(): Int = System.identityHashCode(executor)

    override fun toString(): String = executor.toString()

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val future = (executor as? ScheduledExecutorService)?.let { execute ->
            scheduleOnExecutor(
                execute,
                ScheduledRunnable(this, continuation),
                continuation.context,
                timeMillis,
            )
        }
        if (future != null) {
            // Ties the scheduled future to the continuation, so cancelling the coroutine also
            // cancels the pending resume.
            continuation.cancelFutureOnCancel(future)
        } else {
            DefaultDelay.scheduleResumeAfterDelay(timeMillis, continuation)
        }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        val future = (executor as? ScheduledExecutorService)?.let { execute ->
            scheduleOnExecutor(
                execute,
                block,
                context,
                timeMillis,
            )
        }
        return if (future != null) {
            FutureDisposableHandle(future)
        } else {
            // When the executor can't schedule, the timeout falls back to DefaultDelay, whose
            // handle is returned in place of a FutureDisposableHandle.
            DefaultDelay.invokeOnTimeout(timeMillis, block, context)
        }
    }
}
