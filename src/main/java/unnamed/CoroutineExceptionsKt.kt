/*
 * Builds a CancellationException that carries both a message and a cause, and forwards
 * suppressed-exception recording to Throwable.addSuppressed.
 */
package unnamed

import java.util.concurrent.CancellationException

internal fun createCancellationException(message: String?, cause: Throwable?): CancellationException  {
    val exception = CancellationException(message)
    exception.initCause(cause)
    return exception
}

internal fun addSuppressed(exception: Throwable, suppressed: Throwable) = exception.addSuppressed(suppressed)
