/*
 * Declares a Job that yields a result of type T through await, onAwait or getCompleted.
 */
package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi

public interface Deferred<out T> : Job {
    suspend fun await(): T

    val onAwait: AwaitClause<T>

    @ExperimentalCoroutinesApi
    public fun getCompleted(): T

    @ExperimentalCoroutinesApi
    public fun getCompletionExceptionOrNull(): Throwable?
}
