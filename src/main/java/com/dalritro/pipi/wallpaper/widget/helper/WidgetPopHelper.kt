package com.dalritro.pipi.wallpaper.widget.helper

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Build

/** Offers the quick-entry widget for the home screen, where the home screen lets an app pin one. */
object WidgetPopHelper {
    private const val QUICK_ENTRY_WIDGET =
        "com.dalritro.pipi.wallpaper.widget.elments.quick_entry.QuickEntryAppWidget"

    fun showPop(activity: Activity) {
        val manager = AppWidgetManager.getInstance(activity) ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported) {
            manager.requestPinAppWidget(ComponentName(activity, QUICK_ENTRY_WIDGET), null, null)
        }
    }
}
