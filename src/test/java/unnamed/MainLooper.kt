package unnamed

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done] holds or [millis] have passed, letting worker threads answer meanwhile; the
 * looper's clock moves on with the time waited, so that delayed tasks run.
 */
fun idleMainLooper(millis: Long = 5000, done: () -> Boolean = { false }) {
    val end = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
}
