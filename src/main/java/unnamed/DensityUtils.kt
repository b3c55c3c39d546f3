package unnamed

import android.content.Context

/** dp to pixels at the display's density, and the screen's size in pixels. */
object DensityUtils {
    fun dp2px(context: Context, value: Float): Float = value.dpFloatToPxFloat(context)
    fun dpToPx(value: Float, context: Context): Float = value.dpFloatToPxFloat(context)
    fun dpIntToPx(value: Int, context: Context): Float = value.dpIntToPxFloat(context)
    fun dpIntToPxInt(value: Int, context: Context): Int = value.dpIntToPxInt(context)
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
