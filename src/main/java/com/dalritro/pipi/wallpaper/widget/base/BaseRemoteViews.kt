/*
 * Holds the RemoteViews for the single widget instance described by a WidgetBean and pushes them
 * to AppWidgetManager. Subclasses create and fill the views: refreshAll runs prepareContent and
 * then refreshContent, while requestRefresh runs only refreshContent. pushUpdate then sends the
 * current remoteViews to the host under the bean's appWidgetId. Helpers build a launcher
 * PendingIntent, set text colors and draw a View into a bitmap.
 */
package com.dalritro.pipi.wallpaper.widget.base

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import com.blankj.utilcode.util.ScreenUtils
import com.brimelor.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.StringDecoder

abstract class BaseRemoteViews(
    var context: Context,
    var widgetBean: WidgetBean
) {

    companion object {
        var scale = 1

        //一分钟的时长
        var minuteInSeconds = 60

        //1小时的时长
        var hourInSeconds = 3600

        //1天的时长
        var dayInSeconds = 24 * 3600

        //组件默认的刷新周期
        var defaultSize = hourInSeconds
    }

    /**
     * Created on first access and then reused, so changes made in refreshContent and the later
     * pushUpdate act on the same object.
     */
    protected val remoteViews: RemoteViews by lazy { createRemoteViews() }

    abstract fun createRemoteViews(): RemoteViews

    abstract fun getLayoutId(): Int

    open fun isAutoRefreshEnabled(): Boolean = false

    abstract fun getItemCount(): Int

    abstract fun getIconResId(): Int

    fun requestRefresh() {
        refreshContent()
    }

    abstract fun prepareContent()

    fun refreshAll() {
        // Content is prepared first so that refreshContent has data to show.
        prepareContent()
        refreshContent()
    }

    fun buildLaunchIntent(clickType: Int, clickIndex: Int): PendingIntent {
        val intent = Intent(context, MyLauncherActivity::class.java).apply {
            putExtra(StringDecoder.decode(""), widgetBean.appWidgetId)
            putExtra(StringDecoder.decode(""), clickType)
            putExtra(StringDecoder.decode(""), clickIndex)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The request code is appWidgetId + 1000 (id 5 gives 1005), so each widget gets its own
        // PendingIntent. FLAG_UPDATE_CURRENT replaces the extras on an existing one with that
        // code.
        return PendingIntent.getActivity(
            context,
            widgetBean.appWidgetId + 1000,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    fun applyPlaceholder(text: String?, headerTextId: Int, iconResId: Int = 1) {
    }

    private fun isBitmapWithinMemoryBudget(bitmap: Bitmap, divisor: Int): Boolean {
        //把 宽*高*4*1.5 简单视作其容量上限
        val max = ScreenUtils.getScreenWidth() * ScreenUtils.getScreenHeight() * 4 * 1.5
        val bytesOfImage = bitmap.allocationByteCount
        val result = bytesOfImage < max / divisor
        Tag.logAndToast(
            StringDecoder.decode("") + max
                    + StringDecoder.decode("") + bytesOfImage
                    + StringDecoder.decode("") + max / divisor
                    + StringDecoder.decode("") + result
        )
        return result
    }

    fun setViewTextColor(viewId: Int, color: String?) {
        try {
            // A null or empty color leaves the current color in place, and an unparsable string is
            // caught with the same result.
            if (!TextUtils.isEmpty(color)) {
                remoteViews.setTextColor(
                    viewId,
                    Color.parseColor(color)
                )
            }
        } catch (e: Exception) {
        }
    }

    fun renderViewToBitmap(view: View, width: Int, height: Int): Bitmap {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        view.measure(widthSpec, heightSpec)
        // Layout must follow measure so the view has a size before it is drawn.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // ARGB_8888 uses 4 bytes per pixel, so a width by height bitmap takes width*height*4
        // bytes.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * 刷新组件所展示的内容
     */
    abstract fun refreshContent()

    fun pushUpdate() {
        Tag.logAndToast(StringDecoder.decode("") + widgetBean.appWidgetId)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Sends the accumulated remoteViews state, so changes from refreshContent appear on the
        // home screen only once this runs.
        appWidgetManager.updateAppWidget(widgetBean.appWidgetId, remoteViews)
    }

    fun applyWithCallback(text: String?, headerTextId: Int, iconResId: Int = 1, onContentReady: () -> Unit) {
    }
}
