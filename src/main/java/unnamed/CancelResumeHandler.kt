/*
 * On cancellation, resumes the held continuation with the block's result through owner.
 */
package unnamed

internal class CancelResumeHandler<T, R>(
    private val continuation: p05<R>,
    private val block: av3<T, ms3<R>, Any?>
)  : et4() {

    /**
     * Routes plain invocation to the same cancellation handling.
     */
    override fun invoke(cause: Throwable?) {
        onCancellation(cause)
    }

    override fun onCancellation(cause: Throwable?) {
        // resume needed if continuation is still active
        if (continuation.isActive) {
            owner.resumeWithBlockResult(continuation, block)
        }
    }
}
