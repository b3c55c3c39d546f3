package unnamed

/** Times one flow (e.g. a face check): [start] names it, [finish] logs how long it took. */
object Analytics {
    private var name = ""
    private var startedAt = 0L

    fun start(name: String) {
        this.name = name
        startedAt = System.currentTimeMillis()
    }

    @JvmStatic
    fun getInstance(): Analytics = this

    fun log(tag: String, message: String) {
        AppLog.debug(tag, message)
    }

    fun finish() {
        if (startedAt == 0L) return
        AppLog.debug("Analytics", "$name took ${System.currentTimeMillis() - startedAt} ms")
        startedAt = 0L
    }
}
