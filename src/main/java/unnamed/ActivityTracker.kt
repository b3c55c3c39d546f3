/*
 * Lifecycle callbacks that keep the latest created or resumed activity and a count of started
 * activities, once registered with the application.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** Follows the activities of the app: which is in front, and whether any is started. */
object ActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Weak, so a finished activity can still be collected.
     */
    private var front: WeakReference<Activity>? = null

    private var started = 0

    val topActivity: Activity?
        get() = front?.get()

    val isForeground: Boolean
        get() = started > 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        front = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        started++
    }

    override fun onActivityResumed(activity: Activity) {
        front = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        started--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Clears only if the destroyed activity is the one held, so a background activity's
        // destruction keeps the front one.
        if (front?.get() === activity) front = null
    }
}
