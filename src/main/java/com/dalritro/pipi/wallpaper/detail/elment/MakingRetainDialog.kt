/*
 * A centered popup asks whether to leave or keep making. onCreate wires the exit and retain text
 * views to handlers that each report a tracking event and then dismiss. Only the exit handler also
 * calls confirmCallback with true. onDismiss reports one more event, and views are looked up
 * through a map cache.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.base.enum_class.BusinessScene
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import unnamed.Callback2
import unnamed.EventTracker2
import unnamed.SceneMapper
import unnamed.StringDecoder

/**
 * 制作挽留弹窗。
 *
 * 提供“退出”与“继续制作”两个按钮，并在交互时上报埋点。
 *
 * @param context 用于创建弹窗视图的上下文。
 * @param functionScene 当前功能场景，用于埋点中的场景名称与场景编码。
 * @param businessScene 当前业务场景，用于区分首次制作引导与普通制作。
 * @param sceneTag 随埋点一并上报的场景标记。
 * @param confirmCallback 点击退出时回调 `true`。
 */
@SuppressLint("ViewConstructor")
class MakingRetainDialog(
    context: Context,
    private val functionScene: FunctionScene,
    private val businessScene: BusinessScene,
    private val sceneTag: String = "",
    private val confirmCallback: Callback2<Boolean>
) : BaseCenterPopupView(context) {

    /**
     * 点击退出按钮。
     *
     * 逻辑分三步：
     * 1. 上报埋点；
     * 2. 回调给宿主页；
     * 3. 关闭当前弹窗。
     */
    private fun onExitClicked(self: MakingRetainDialog, v: View) {
        // The click event is reported before the host is notified and the popup closes.
        self.reportDialogEvent(
            action = StringDecoder.decode("")
        )
        // Only the exit path notifies the host; the retain path never calls the callback, so the
        // host never receives false.
        self.confirmCallback.call(true)
        self.dismiss()
    }

    /**
     * 点击继续制作按钮。
     *
     * 该按钮不会调用确认回调，只负责记录埋点并关闭弹窗。
     */
    private fun onRetainClicked(self: MakingRetainDialog, v: View) {
        self.reportDialogEvent(
            action = StringDecoder.decode("")
        )
        self.dismiss()
    }

    /**
     * 上报弹窗交互埋点。
     *
     * 页面类型按业务场景区分首次制作引导与普通制作；
     * 分类名从当前动效详情读取，取不到时为空串。
     */
    private fun reportDialogEvent(
        action: String = "",
        element: String = StringDecoder.decode(""),
        source: String = "",
        extra: String = "",
        remark: String = ""
    ) {
        // BusinessScene.FIRST_MAKE_GUIDE gets one page-type label and every other scene gets the
        // other.
        val pageType = if (businessScene == BusinessScene.FIRST_MAKE_GUIDE) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
        // A null current material, category or category name all give an empty string, so the
        // event is still sent.
        val categoryName = EffectsDetailAct.getCurrentMaterial()?.category?.categoryName ?: ""
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                eventName = StringDecoder.decode(""),
                pageType = pageType,
                action = action,
                element = element,
                categoryName = categoryName,
                source = source,
                extra = extra,
                sceneName = SceneMapper.getSceneName(functionScene),
                remark = remark,
                sceneTag = sceneTag,
                sceneCode = SceneMapper.getSceneCode(functionScene)
            )
        )
    }

    /**
     * 弹窗关闭时上报一次埋点。
     */
    override fun onDismiss() {
        // The base class handles dismissal first, and the close event is reported after it.
        super.onDismiss()
        reportDialogEvent(
            action = StringDecoder.decode(""),
            element = StringDecoder.decode("")
        )
    }

    /**
     * 绑定弹窗按钮点击事件。
     */
    override fun onCreate() {
        // The layout must contain TextViews with ids tvExit and tvRetain; if either lookup returns
        // null, the cast to TextView throws.
        super.onCreate()
        val dialog = this
        (getCachedView(R.id.tvExit) as TextView).setOnClickListener { view ->
            dialog.onExitClicked(dialog, view)
        }
        (getCachedView(R.id.tvRetain) as TextView).setOnClickListener { view ->
            dialog.onRetainClicked(dialog, view)
        }
    }

    /**
     * 返回弹窗布局资源 id。
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_making_retain
    }

    /**
     * 已查找过的 View 缓存。
     */
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * 清空视图缓存。
     */
    override fun clearViews() {
        // Once the cache is cleared, the next getCachedView call for any id goes back to
        // findViewById.
        viewCache.clear()
    }

    /**
     * 带缓存的 View 查询。
     *
     * 优先从缓存中获取，未命中时才调用 findViewById 并写入缓存。
     */
    override fun getCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            // Returning null exits getCachedView without storing anything, so a missing id is
            // never cached and is looked up again on every call.
            findViewById(id) ?: return null
        }
    }
}
