package unnamed

/** Where a polled task stands: made, failed (with why) or still in progress. */
sealed class TaskOutcome<out T> {
    class Success<T>(val data: T) : TaskOutcome<T>()
    class Failure(val msg: String?) : TaskOutcome<Nothing>()
    class Progress<T>(val data: T) : TaskOutcome<T>()
}
