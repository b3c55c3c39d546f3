/*
 * A scheduler base subclass whose delegate is the thread given at construction.
 */
package unnamed

internal class ThreadDispatcher(private val thread: Thread) : ThreadSchedulerBase() {
    override val delegate: Thread
        get() = thread
}
