/*
 * Inflates a custom layout once and shows it as a long toast near the top of the screen, always
 * posting the show onto the top activity's UI thread.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.ActivityUtils

class ToastView constructor(context: Context, layoutId: Int) {

    private var view: View? = LayoutInflater.from(context).inflate(layoutId, null)

    private var context: Context? = context

    private fun showToast(t: ToastView) {
        val toast = Toast(t.context)
        // The y offset of 200 is in pixels below the top edge.
        toast.setGravity(Gravity.TOP, 0, 200)
        toast.duration = Toast.LENGTH_LONG
        toast.view = t.view
        toast.show()
    }

    /**
     * If resId isn't found in the layout, the text is skipped silently but the toast is still
     * shown.
     */
    fun setTextAndShow(content: String, resId: Int) {
        view?.findViewById<TextView>(resId)?.text = content
        showToastOnUiThread()
    }

    /**
     * The top activity is used only for its UI thread; the toast itself is built from the
     * constructor's context.
     */
    fun showToastOnUiThread() = ActivityUtils.getTopActivity().runOnUiThread { showToast(this) }
}
