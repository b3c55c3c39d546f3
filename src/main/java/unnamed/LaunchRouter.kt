package unnamed

import android.app.Activity
import android.content.Intent

/** Where a launch goes while the app is exiting from an earlier run: straight back to its main page. */
object LaunchRouter {
    fun route(activity: Activity) {
        activity.startActivity(Intent().setClassName(activity, AppInfo.getMainActivityClassName()))
    }
}
