/*
 * Converts dp values to pixels for a Context, and every path ends in AutoSizeUtils.dp2px. Int
 * inputs are turned into Float first. Each Float result is the integer pixel count passed through
 * toFloat, so no fraction survives. The later functions and the DensityUtils3 object only forward
 * to the Int conversions.
 */
package unnamed

import android.content.Context
import me.jessyan.autosize.utils.AutoSizeUtils

fun Float.dpFloatToPxFloat(context: Context) = AutoSizeUtils.dp2px(context, this).toFloat()

fun Int.dpIntToPxFloat(context: Context) = dpIntToPxInt(context).toFloat()

fun Float.dpFloatToPxInt(context: Context) = AutoSizeUtils.dp2px(context, this)

fun Int.dpIntToPxInt(context: Context) = AutoSizeUtils.dp2px(context, this.toFloat())

fun Int.dpToPx(context: Context) = dpIntToPxInt(context)

fun Int.dpToPxF(context: Context) = dpIntToPxFloat(context)

fun Int.dpToPxFloat(context: Context) = dpIntToPxFloat(context)

/**
 * JvmName keeps this function from clashing on the JVM with the Int.dpToPx extension, which
 * compiles to the same static signature.
 */
@JvmName("dpToPxOf") fun dpToPx(value: Int, context: Context) = value.dpIntToPxInt(context)

@JvmName("dpToPxFloatOf") fun dpToPxFloat(value: Int, context: Context) = value.dpIntToPxFloat(context)

/** The same conversions called as `DensityUtils3.x(value, context)`. */
object DensityUtils3 {
    fun dpIntToPxFloat(value: Int, context: Context) = value.dpIntToPxFloat(context)
    fun dpIntToPxInt(value: Int, context: Context) = value.dpIntToPxInt(context)
    fun dpToPx(value: Int, context: Context) = value.dpIntToPxInt(context)
    fun dpToPxFloat(value: Int, context: Context) = value.dpIntToPxFloat(context)
    fun dp2px(value: Int, context: Context) = value.dpIntToPxInt(context)
}
