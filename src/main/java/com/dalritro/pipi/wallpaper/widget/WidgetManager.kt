/*
 * Keeps an in-memory map from app widget id to its BaseRemoteViews and mirrors the bound
 * WidgetBeans as one JSON list in SPUtils preferences. initWidgets rebuilds the map from that list
 * when the map is empty, then re-creates matching widgets once MaterialWidgetLoader delivers.
 * bindWidget and addWidget build views, refresh them and persist beans through saveWidgetBean,
 * while removeWidget deletes both the map entry and the stored bean. Periodic ticks enter through
 * refreshWidgetOnUiThread, which moves to the UI thread before walking the map. requestPinWidget
 * asks the launcher to pin a widget and passes a broadcast keyed by the request code.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.brimelor.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.widget.base.BaseRemoteViews
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.elments.quick_entry.MaterialWidgetBean

import java.util.Collections
import java.util.HashMap

import unnamed.EventTracker2
import unnamed.MaterialWidgetLoader
import unnamed.RemoteViewsFactory
import unnamed.StringDecoder

object WidgetManager {

    @JvmField
    val actionWidgetUpdate = StringDecoder.decode("")
    @JvmField
    val actionWidgetRemove = StringDecoder.decode("")
    @JvmField
    val logTag = StringDecoder.decode("")

    // Preference key under which all widget beans are stored as a JSON list
    @JvmField
    val widgetListKey = StringDecoder.decode("")
    @JvmField
    val widgetPrefKey = StringDecoder.decode("")
    @JvmField
    val widgetKey = StringDecoder.decode("")

    // Bean to be bound to the next widget that has no views yet
    private var pendingBean: WidgetBean? = null

    /**
     * Keyed by appWidgetId, so each id holds at most one views object and a later put replaces the
     * earlier one.
     */
    private val widgetViews: MutableMap<Int, BaseRemoteViews> = Collections.synchronizedMap(HashMap())

    private fun savePendingBean(bean: WidgetBean) {
        pendingBean = bean
    }

    /**
     * If views already exist for this id, they are only refreshed and nothing is stored again;
     * otherwise new views are built, refreshed, mapped and persisted.
     */
    fun bindWidget(context: Context, bean: WidgetBean) {
        if (widgetViews.containsKey(bean.appWidgetId)) {
            val baseRemoteViews = widgetViews[bean.appWidgetId]
            baseRemoteViews?.refreshAll()

            return
        }
        var curBean = bean
        // A saved pending bean takes over the incoming id and is cleared, so it is used only once:
        // with a pending bean and an incoming id of 7, the pending bean gets id 7 and its views
        // are stored under 7.
        val pending = pendingBean
        if (pending != null) {
            pending.appWidgetId = bean.appWidgetId
            pendingBean = null
            curBean = pending
        }

        val baseRemoteViews = RemoteViewsFactory.create(context, curBean)
        baseRemoteViews.refreshAll()
        widgetViews[curBean.appWidgetId] = baseRemoteViews

        saveWidgetBean(curBean)
    }

    /**
     * Drops the views first, then rewrites the stored list without the last bean carrying this id;
     * an empty stored string leaves preferences untouched, and with no matching bean the list is
     * written back unchanged.
     */
    fun removeWidget(context: Context?, appWidgetId: Int) {
        widgetViews.remove(appWidgetId)
        SPUtils.getInstance().getString(widgetListKey)?.let {
            if (!TextUtils.isEmpty(it)) {
                val list = GsonUtils.fromJson<ArrayList<WidgetBean>>(
                    it,
                    GsonUtils.getListType(WidgetBean::class.java)
                )
                val beanToRemove = list.findLast { item -> item.appWidgetId == appWidgetId }
                beanToRemove?.let { item -> list.remove(item) }
                val listStr = GsonUtils.toJson(list)
                SPUtils.getInstance().put(widgetListKey, listStr)
            }
        }
        if (widgetViews.isEmpty()) {
        }
    }

    /**
     * Unlike bindWidget, this always replaces any existing views for the id with a fresh instance
     * and stamps the id onto the bean before persisting it.
     */
    fun addWidget(context: Context, widgetId: Int, bean: WidgetBean) {
        bean.appWidgetId = widgetId
        val baseRemoteViews: BaseRemoteViews = RemoteViewsFactory.create(context, bean)
        widgetViews[widgetId] = baseRemoteViews
        baseRemoteViews.refreshAll()
        saveWidgetBean(bean)
    }

    fun requestPinWidget(context: Context, cls: Class<*>, code: AddWidgetRequestCode) {
        // Below API 26, or when the launcher does not support pinning, the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager: AppWidgetManager = context.getSystemService(AppWidgetManager::class.java)
            val cn = ComponentName(context, cls)
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                EventTracker2.trackEvent(
                    StringDecoder.decode(""),
                    properties = EventTracker2.createEventProperties(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""), location = StringDecoder.decode("")
                    )
                )
                // The request code doubles as the PendingIntent request code, so each
                // AddWidgetRequestCode gets its own PendingIntent, and FLAG_UPDATE_CURRENT
                // refreshes the extras of an existing one.
                val id = code.code
                val intent = Intent().apply {
                    setPackage(context.packageName)
                    action = StringDecoder.decode("")
                    putExtra(StringDecoder.decode(""), code.code)
                }
                val pending = PendingIntent.getBroadcast(
                    context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                // No extras bundle is passed; the launcher sends the pending broadcast once the
                // widget is pinned.
                appWidgetManager.requestPinAppWidget(cn, null, pending)
            }
        }
    }

    fun initWidgets(context: Context) {
        initAndLaunchAllWidgetByLocal(context)
    }

    private fun initAndLaunchAllWidgetByLocal(context: Context) {
        // Restoring only into an empty map keeps repeated init calls from overwriting live views;
        // views built here are not refreshed until the loader callback or a tick reaches them.
        if (widgetViews.isEmpty()) {
            val list = SPUtils.getInstance().getString(widgetListKey)
            Tag.logAndToast(StringDecoder.decode("") + list)
            if (!TextUtils.isEmpty(list)) {
                val list1 = GsonUtils.fromJson<ArrayList<WidgetBean>>(
                    list,
                    GsonUtils.getListType(WidgetBean::class.java)
                )
                for (bean in list1) {
                    Tag.logAndToast(StringDecoder.decode("") + bean)
                    widgetViews[bean.appWidgetId] = RemoteViewsFactory.create(context, bean)
                }
            }
        }
        // The loader runs on every call. In its callback, each tracked widget whose bean code
        // matches the decoded constant is rebuilt through addWidget.
        MaterialWidgetLoader.load(canScan = true) { materialWidgetBean: MaterialWidgetBean ->
            for (view in widgetViews.values) {
                val bean: WidgetBean = view.widgetBean
                if (bean.code == StringDecoder.decode("")) {
                    Tag.logAndToast(StringDecoder.decode("") + bean)
                    addWidget(context, bean.appWidgetId, bean)
                }
            }
        }
    }


    fun refreshWidgetOnUiThread(interval: Int) {
        ThreadUtils.runOnUiThread {
            updateWidgetOnTick(interval)
        }
    }

    // Refreshes each widget whose layoutId divides the given tick value
    private fun updateWidgetOnTick(interval: Int) {
        for (entry in widgetViews.entries) {
            val baseRemoteViews = entry.value
            // A layoutId of 0 is skipped because the modulo below would throw ArithmeticException;
            // with a tick of 60, a layoutId of 30 refreshes (60 % 30 == 0) and one of 40 does not.
            if (baseRemoteViews != null && baseRemoteViews.getLayoutId() != 0) {
                if (interval % baseRemoteViews.getLayoutId() == 0) {
                    // With auto-refresh on, the widget is fully rebuilt and re-persisted via
                    // addWidget; otherwise the existing views are only asked to refresh.
                    if (baseRemoteViews.isAutoRefreshEnabled()) {
                        addWidget(
                            MainApplication.getAppContext(),
                            baseRemoteViews.widgetBean.appWidgetId,
                            baseRemoteViews.widgetBean
                        )
                    } else {
                        baseRemoteViews.requestRefresh()
                    }
                }
            }
        }
    }

    private fun saveWidgetBean(bean: WidgetBean) {
        // An id of -1 marks a bean not yet bound to a widget, so it is not stored.
        if (bean.appWidgetId == -1) {
            return
        }
        Tag.logAndToast(StringDecoder.decode("") + bean)
        val widgetListStr = SPUtils.getInstance().getString(widgetListKey)
        if (!TextUtils.isEmpty(widgetListStr)) {
            val widgetList = GsonUtils.fromJson<ArrayList<WidgetBean>>(
                widgetListStr,
                GsonUtils.getListType(WidgetBean::class.java)
            )
            // The last bean with the same id is replaced and the new bean is appended, which moves
            // it to the end: stored [A(1), B(2)] and saving B'(2) gives [A(1), B'(2)].
            val existBean = widgetList.findLast {
                it.appWidgetId == bean.appWidgetId
            }
            existBean?.let {
                widgetList.remove(it)
            }
            widgetList.add(bean)
            val listStr = GsonUtils.toJson(widgetList)
            SPUtils.getInstance().put(widgetListKey, listStr)
        } else {
            // An empty or absent stored string starts a new list holding only this bean.
            val widgetList = arrayListOf<WidgetBean>()
            widgetList.add(bean)
            val listStr = GsonUtils.toJson(widgetList)
            SPUtils.getInstance().put(widgetListKey, listStr)
        }
    }

}
