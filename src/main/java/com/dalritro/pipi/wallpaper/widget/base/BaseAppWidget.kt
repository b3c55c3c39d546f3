/*
 * Base AppWidgetProvider that turns the system's widget broadcasts into WidgetManager calls. On
 * update, each appWidgetId is mapped to a WidgetBean by the subclass's getWidgetBean and then
 * bound. On deletion, each id is removed. Subclasses supply only the id-to-bean mapping, and
 * enable and disable do nothing.
 */
package com.dalritro.pipi.wallpaper.widget.base

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.widget.WidgetManager
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

/**
 * 组件的基类
 * 通用逻辑归于此
 */
abstract class BaseAppWidget : AppWidgetProvider() {

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    /**
     * 桌面小组件需要更新的时候回调，为每个appWidgetId绑定对应的数据
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Binds once per id; an empty array binds nothing.
        for (appWidgetId in appWidgetIds) {
            WidgetManager.bindWidget(context, getWidgetBean(appWidgetId))
        }

    }

    /**
     * Called for every id the host passes to onUpdate, so it must return a bean for any of them.
     */
    abstract fun getWidgetBean(appWidgetId: Int): WidgetBean

    /**
     * 删除组件的时候回调
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            WidgetManager.removeWidget(context, appWidgetId)
        }
    }

    /**
     * 开启第一个快捷桌面小组件的时候回调
     */
    override fun onEnabled(context: Context) {
    }

    /**
     * 关闭最后一个快捷桌面小组件的时候回调
     */
    override fun onDisabled(context: Context) {
    }
}
