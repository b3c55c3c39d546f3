/*
 * Internal contract for thread parking and unparking, two clock readings, load, store and full
 * fences, runnable wrapping and a long write; subclasses must implement every operation.
 */
package unnamed

internal abstract class UnsafeAccessor {
    abstract fun park()
    abstract fun unpark(thread: Thread)
    abstract fun nanoTime(): Long
    abstract fun monotonicTime(): Long
    abstract fun loadFence()
    abstract fun storeFence()
    abstract fun fullFence()
    abstract fun wrapRunnable(runnable: Runnable): Runnable
    abstract fun putLong(obj: Any, v: Long)
}
