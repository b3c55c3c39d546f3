/*
 * Converts between nanoseconds and milliseconds, clamping toNanos against overflow, and exposes
 * two shared ResumeToken markers.
 */
@file:JvmName("TimeConversions")

package unnamed

fun toMillis(nanos: Long): Long {
    // Integer division truncates, so 1999999 ns gives 1.
    return nanos / NANOS_PER_MILLI
}

fun toNanos(millis: Long): Long {
    return when {
        millis <= 0 -> 0
        // Past 9223372036854 ms the product would overflow, so the result saturates at
        // Long.MAX_VALUE.
        millis >= MAX_MILLIS -> Long.MAX_VALUE
        else -> millis * NANOS_PER_MILLI
    }
}

private const val NANOS_PER_MILLI = 1000_000L
private const val MAX_MILLIS = Long.MAX_VALUE / NANOS_PER_MILLI
private const val HALF_MAX_LONG = Long.MAX_VALUE / 2
private const val ZERO = 0
private const val ONE = 1
private const val TWO = 2
private val REMOVED_TASK_MARKER = ResumeToken("REMOVED_TASK")
private val CLOSED_EMPTY_MARKER = ResumeToken("CLOSED_EMPTY")
val removedTask: ResumeToken
    get() = REMOVED_TASK_MARKER
val closedEmpty: ResumeToken
    get() = CLOSED_EMPTY_MARKER
