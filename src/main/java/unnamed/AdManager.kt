package unnamed

/** Paces the ad shown when the user comes back to the main page: ready again once the refresh interval has passed. */
object AdManager {
    private var active = false
    private var lastShown = 0L

    fun initialize() {
        active = true
    }

    fun isReady() = active && AdTimer.isAvailable() && System.currentTimeMillis() - lastShown >= AdTimer.intervalMillis

    fun show() {
        lastShown = System.currentTimeMillis()
    }

    fun release() {
        active = false
    }
}
