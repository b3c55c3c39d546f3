/*
 * Quick-entry widget built on BaseAppWidget: it supplies a WidgetBean for each widget id, records
 * an event when widgets are removed, and reacts to broadcasts whose extra equals 1003. On such a
 * broadcast it records a click event, then asks MaterialWidgetLoader to load, and in the callback
 * builds a WidgetBean for the id carried by the intent and hands it to WidgetManager.addWidget.
 */
package com.dalritro.pipi.wallpaper.widget.elments.quick_entry

import android.content.Context
import android.content.Intent
import com.brimelor.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.WidgetManager
import com.dalritro.pipi.wallpaper.widget.base.BaseAppWidget
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.EventTracker2 as EventTracker
import unnamed.MaterialWidgetLoader
import unnamed.StringDecoder

/**
 * Implementation of App Widget functionality.
 */
class QuickEntryAppWidget : BaseAppWidget() {

    /**
     * Returns a new bean on each call with only the id and a fixed code set; all other fields keep
     * their defaults.
     */
    override fun getWidgetBean(appWidgetId: Int): WidgetBean {
        //加载Widget
        val widgetBean = WidgetBean(appWidgetId)
        widgetBean.code = StringDecoder.decode("")
        return widgetBean
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Runs after the superclass handling and records one event per call, however many ids were
        // removed.
        EventTracker.track(StringDecoder.decode(""),
            EventTracker.buildEvent(
                action = StringDecoder.decode(""),
                eventName = StringDecoder.decode(""),
                materialTime = StringDecoder.decode("")
            )
        )
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // The superclass still receives every broadcast; only the custom handling below needs a
        // non-null context and intent.
        if (context == null) return
        if (intent == null) return
        val value = intent.getIntExtra(StringDecoder.decode(""), -1)
        // Only the value 1003 starts the report and switch; a missing extra reads as -1 and is
        // ignored.
        if (value == 1003) {
            reportQuickEntry()
            execChange(context, intent)
        }
    }

    /**
     * 上报点击快捷入口
     */
    private fun reportQuickEntry() {
        EventTracker.track(StringDecoder.decode(""),
            EventTracker.buildEvent(
                action = StringDecoder.decode(""),
                eventName = StringDecoder.decode(""),
                materialTime = StringDecoder.decode(""),
                fromClass = StringDecoder.decode("")
            )
        )
    }

    /**
     * 执行切换
     */
    private fun execChange(context: Context, intent: Intent) {
        // The id is read inside the callback, from the same intent, once loading finishes; -1
        // means the extra was absent, and then no widget is added.
        MaterialWidgetLoader.load(true) { materialBean: MaterialWidgetBean ->
            val appWidgetId = intent.getIntExtra(StringDecoder.decode(""), -1)
            Tag.logAndToast(StringDecoder.decode("") + appWidgetId)
            if (appWidgetId == -1) {
                return@load
            }
            val widgetBean = WidgetBean(appWidgetId)
            widgetBean.code = StringDecoder.decode("")
            WidgetManager.addWidget(context, appWidgetId, widgetBean)
        }
    }
}
