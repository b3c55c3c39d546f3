/*
 * A cancellation handler that unlinks its lock-free list node, whether it is invoked directly or
 * through onCancel.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

class RemoveOnCancel(private val node: LockFreeLinkedListNode) : CancelHandler() {
    override fun invoke(cause: Throwable?) { onCancel(cause) }
    override fun onCancel(cause: Throwable?) { node.remove() }
    override fun toString() = "RemoveOnCancel[$node]"
}
