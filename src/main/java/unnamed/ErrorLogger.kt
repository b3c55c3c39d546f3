package unnamed

/** Logs a failure that was caught, with where it happened. */
object ErrorLogger {
    @JvmStatic
    fun log(tag: String, e: Throwable, where: String) {
        AppLog.logError(tag, "$where: $e")
    }

    @JvmStatic
    fun logFailure(tag: String, e: Throwable, where: String) = log(tag, e, where)
}
