/*
 * Counts the users of a dispatcher and keeps a queue of tasks that callers drain one per call on
 * their own thread. All users share a single Long count, with unconfined users weighted more
 * heavily. When the count drops to zero after any non-unconfined user has registered, shutdown is
 * called. Tasks go in through enqueue at the tail and come out from the head through
 * processNextEvent or nextEventDelay.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

/**
 * 用于实现支持共享引用计数的框架化调度程序的内部机制。
 */
public abstract class UseCountedDispatcher : CoroutineDispatcher() {

    private var taskQueue: TaskQueue<QueuedTask<*>>? = null
    private var shutdownRequested: Boolean = false
    /**
     * Unconfined users add 1 shl 32 and others add 1, so one unconfined and two regular users give
     * 4294967298; isUnconfinedLoopActive tests the upper part.
     */
    private var useCount: Long = 0

    /**
     * Only checks that parallelism is valid and returns this same dispatcher.
     */
    final override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        parallelism.checkParallelism()
        return this
    }

    /**
     * 从任务队列中取出并运行下一个任务，没有任务时返回 false
     */
    public fun processNextEvent(): Boolean {
        val queue = taskQueue ?: return false
        val event = queue.removeFirstOrNull() ?: return false
        event.run()
        return true
    }

    /**
     * 如果有用户的循环正在运行，则返回`true'
     */
    public val isActive: Boolean
        get() = useCount > 0

    public fun incrementUseCount(unconfined: Boolean = false) {
        useCount += unconfinedToDelta(unconfined)
        // Nothing here resets the flag, so any later drop to zero calls shutdown.
        if (!unconfined) shutdownRequested = true
    }

    private fun unconfinedToDelta(unconfined: Boolean) = if (unconfined) 1L shl 32 else 1L

    public fun decrementUseCount(unconfined: Boolean = false) {
        useCount -= unconfinedToDelta(unconfined)
        if (useCount > 0) return
        // 使用计数不应降到零以下
        if (assertionsEnabled() && useCount != 0L) throw AssertionError()
        if (shutdownRequested) shutdown()
    }

    /**
     * 获取此调度程序的下一个事件时间，返回 Long.MAX_VALUE 如果没有任务
     */
    public open fun getNextTime(): Long {
        val queue = taskQueue ?: return Long.MAX_VALUE
        return if (queue.isEmpty()) Long.MAX_VALUE else 0L
    }

    /**
     * 使用计数归零且曾有非 unconfined 使用者时调用，默认不做任何事
     */
    public open fun shutdown() {}

    /**
     * @返回true，如果调度程序支持工作延迟
     */
    public open fun supportsDelayedTasks(): Boolean = false

    /**
     * 如果没有排队的任务，则返回 true
     */
    public open fun hasNoPendingTasks(): Boolean = isQueueEmpty

    /**
     * 将调度任务排队。
     */
    public fun enqueue(task: QueuedTask<*>) {
        // The queue is created on the first enqueue; until then, reads treat it as empty.
        val queue = taskQueue ?: TaskQueue<QueuedTask<*>>().also { taskQueue = it }
        queue.addLast(task)
    }

    /**
     * 如果至少有一个 unconfined 使用者，则返回 true
     */
    public val isUnconfinedLoopActive: Boolean
        get() = useCount >= unconfinedToDelta(true)

    /**
     * Runs the next queued task. Returns 0 if a task was run, otherwise [Long.MAX_VALUE].
     */
    public open fun nextEventDelay(): Long {
        if (processNextEvent()) return 0L

        return Long.MAX_VALUE
    }

    public val isQueueEmpty: Boolean get() = taskQueue?.isEmpty() ?: true
}
