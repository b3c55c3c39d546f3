/*
 * Returns what a no-argument MotionEvent method, found reflectively by a decoded name, yields for
 * the event; if lookup or invocation fails, the event comes back unchanged.
 */
package unnamed

import android.view.MotionEvent
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object MotionEventReflector {
    fun resolveMotionEvent(event: MotionEvent?): MotionEvent? {
        var event: MotionEvent? = event
        var method: Method? = null
        try {
            method = MotionEvent::class.java.getMethod(StringDecoder.decode(""))
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            return event
        }
        try {
            // A null result throws NullPointerException, which reaches the caller because no catch
            // below handles it.
            event = method!!.invoke(event) as MotionEvent? ?: throw NullPointerException(StringDecoder.decode(""))
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        return event
    }
}
