package unnamed

/** Where a server task stands when it is queried: done with its result, failed with a message, or still pending. */
sealed class TaskState<out T> {
    data class Success<T>(val result: T) : TaskState<T>()

    data class Failed(val taskId: String, val message: String) : TaskState<Nothing>()

    data class Pending<T>(val result: T) : TaskState<T>()
}
