/*
 * Holds shared integer result codes and two ResumeToken sentinels for lock-free list operations,
 * plus a helper that turns a wrapper or a bare node into a LockFreeLinkedListNode.
 */
package unnamed

import kotlin.PublishedApi
import kotlin.jvm.JvmStatic

import kotlinx.coroutines.internal.LockFreeLinkedListNode

object LockFreeOps {

    public const val SUCCESS = 2
    public const val FAILURE = 0
    public const val RETRY = 1

    @JvmStatic
    val conditionFalse: Any = ResumeToken("CONDITION_FALSE")

    @JvmStatic
    val listEmpty: Any = ResumeToken("LIST_EMPTY")

    /**
     * Returns the wrapped node when the receiver is a NodeWrapper whose node is non-null;
     * otherwise it casts the receiver itself, which throws ClassCastException if the receiver is
     * not a node.
     */
    @JvmStatic
    @PublishedApi
    internal inline fun Any.asLockFreeNode(): LockFreeLinkedListNode =
        (this as? NodeWrapper)?.node ?: this as LockFreeLinkedListNode

    @JvmStatic
    public fun touchSuccess() {

    }

    @JvmStatic
    public fun touchFailure() {

    }

    @JvmStatic
    public fun touchListEmpty() {

    }

    @JvmStatic
    public fun touchRetry() {

    }

    @JvmStatic
    public fun touchReserved() {

    }
}
