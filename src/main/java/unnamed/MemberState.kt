package unnamed

import android.os.Handler
import android.os.Looper

/** The user's membership (VIP) as the app knows it after the device login. */
object MemberState {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun isVip(): Boolean = AppStateManager.isVip()

    /** Members have the hair change without limits. */
    fun app_kotlinKsMember(): Boolean = isVip()

    /** Hears the membership once it is known (at once, on the main thread). */
    fun addListener(listener: Callback2<Boolean>) {
        mainHandler.post { listener.call(isVip()) }
    }
}
