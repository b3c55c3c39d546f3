package unnamed

import android.app.Activity

/** Reports a page shown, under its class name. */
object PageStat {
    fun report(activity: Activity) =
        EventTracker2.send(StringDecoder.decode(""), EventTracker2.props("page" to activity.javaClass.simpleName))
}
