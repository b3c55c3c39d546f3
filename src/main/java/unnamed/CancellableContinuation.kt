/*
 * A coroutine that can be awaited as a Deferred. getCompleted, await and select all read one
 * stored result, cast unchecked to T.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

open class CancellableContinuation<T>(
  parentContext: CoroutineContext,
  active: Boolean
) : AbstractCoroutine<T>(parentContext, true, active), Deferred<T>, SelectClause1<T> {


  @Suppress("UNCHECKED_CAST")
  override fun getCompleted(): T = getResultInternal() as T

  override fun <R> registerSelectClause1(select: SelectInstance<R>, block: suspend (T) -> R) =
    registerSelectClause1Internal(select, block)

  /**
   * The object is its own select clause for onAwait.
   */
  override val onAwait: SelectClause1<T> get() = this

  @Suppress("UNCHECKED_CAST")
  override suspend fun await(): T = awaitInternal() as T
}
