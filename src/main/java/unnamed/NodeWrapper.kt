package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

/** Stands in a lock-free list for a node that is being removed. */
class NodeWrapper(@JvmField val node: LockFreeLinkedListNode)
