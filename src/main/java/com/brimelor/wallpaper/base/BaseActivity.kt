/*
 * Base activity that keeps a shared list of live activities, sets its layout, runs its setup hooks
 * and styles the status bar. Each instance joins the list in onCreate and leaves it in onDestroy,
 * so topActivity is the most recently created one still alive. onCreate runs the hooks in a fixed
 * order after the layout is set, and the status bar is restyled on every onStart.
 */
package com.brimelor.wallpaper.base

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.BarUtils
import com.brimelor.wallpaper.base.bean.PageTag
import unnamed.IntentHelper

/**
 * Activity 基类，管理 Activity 栈与状态栏样式。
 *
 * 子类设置状态栏：getStatusBarColor / isStatusBarLightMode
 */
abstract class BaseActivity : AppCompatActivity() {
    /** 是否加入 [activityStack] 管理 */
    fun isTrackedInStack(): Boolean = true

    /** 沉浸式状态栏颜色（0 表示透明） */
    open fun getStatusBarColor(): Int = Color.TRANSPARENT

    /** 状态栏图标是否深色 */
    open fun isStatusBarLightMode(): Boolean = true

    private fun applyStatusBar() {
        BarUtils.setStatusBarColor(this, getStatusBarColor())
        BarUtils.setStatusBarLightMode(this, isStatusBarLightMode())
    }

    var pageTag: PageTag? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isTrackedInStack is not open and returns true, so every instance is added.
        if (isTrackedInStack()) activityStack.add(this)
        pageTag = IntentHelper.getPageTag(intent)
        // The layout is set before the hooks so that initView and later hooks can find its views.
        setContentView(getLayoutId())
        initView()
        initData()
        initObservers()
        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        activityStack.remove(this)
    }

    @get:JvmName("isPageResumed") @set:JvmName("setPageResumed")
    var isResumed = false
    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun onStart() {
        super.onStart()
        // This runs on each start, so the colors are reapplied whenever the page becomes visible
        // again.
        applyStatusBar()
    }

    abstract fun getLayoutId(): Int
    open fun initView() {}
    open fun initData() {}
    open fun initObservers() {}
    open fun initListeners() {}

    open fun isPaddingStatusBar(): Boolean = true

    /** Finds a view of the page; pages that keep a view cache override this and [clearViewCache]. */
    open fun findCachedView(id: Int): View? = findViewById(id)

    open fun clearViewCache() {}

    companion object {
        var activityStack: ArrayList<Activity> = ArrayList()
        val topActivity: Activity?
            get() {
                // For example, creating A and then B gives B; after B is destroyed, A is returned.
                if (activityStack.size > 0) {
                    val activity = activityStack[activityStack.size - 1]
                    return activity
                }
                return null
            }
    }
}
