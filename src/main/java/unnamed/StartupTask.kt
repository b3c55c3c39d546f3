package unnamed

import android.os.SystemClock

/** The app's start-up step after its SDKs are set up: notes when the app started. */
object StartupTask {

    var startedAt = 0L
        private set

    fun run() {
        startedAt = SystemClock.elapsedRealtime()
    }
}
