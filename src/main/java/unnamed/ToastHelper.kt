package unnamed

import android.content.Context
import android.widget.Toast

/** A short toast over the app, under the argument orders its callers use. */
object ToastHelper {
    fun show(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    fun showToast(message: String, context: Context) = show(context, message)
}
