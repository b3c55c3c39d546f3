/*
 * Cancellation callback that resumes the wrapped continuation from the job's finished state. An
 * exceptional state resumes with its cause; any other state resumes with getSuccessfulResult.
 */
package unnamed

internal class ResumeOnCancel<T>(private val continuation: DelegateContinuation<T>) : FunctionBase() {
    override fun invoke(it: Any?) {
        onCancellation(it as Throwable?)
    }

    override fun onCancellation(cause: Throwable?) {
        // The cause passed in is ignored; the outcome comes from job.state, which must already be
        // complete, as the debug check enforces.
        val state = job.state
        when {
            DebugFlags.isDebugEnabled() && state is IncompleteState -> throw AssertionError()
            state is CompletedExceptionally -> continuation.resumeWith(Result.failure(state.cause))
            else -> continuation.resumeWith(Result.success(getSuccessfulResult(state)))
        }
    }
}
