package unnamed

import android.content.Context
import me.jessyan.autosize.utils.AutoSizeUtils

fun Float.dpFloatToPxFloat(context: Context) = AutoSizeUtils.dp2px(context, this).toFloat()

fun Int.dpIntToPxFloat(context: Context) = dpIntToPxInt(context).toFloat()

fun Float.dpFloatToPxInt(context: Context) = AutoSizeUtils.dp2px(context, this)

fun Int.dpIntToPxInt(context: Context) = AutoSizeUtils.dp2px(context, this.toFloat())
