package unnamed

/** What happens to a request's failure that its scope does not catch: it is logged. */
open class ErrorHandler {
    open fun onError(e: Throwable) {
        AppLog.logError("Net", e.toString())
    }
}
