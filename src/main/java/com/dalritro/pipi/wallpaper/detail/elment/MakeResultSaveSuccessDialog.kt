/*
 * Centered popup shown after a make result is saved. On content creation it wires the tvKnow
 * button and loads an ad into the flAd container. Both a button click and any dismissal send a
 * tracking event through dispatchReport. dispatchReport reads the shared
 * MakeResultAct.cachedMaterial to pick reportMaterial or reportMineWork, and those build the event
 * with EventTracker2. The optional lis callback runs only on the button click, before the dialog
 * dismisses.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.detail.activity.MakeResultAct
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBean

import unnamed.AdContainer
import unnamed.AdController
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.SceneMapper
import unnamed.StringDecoder

/**
 * scene feeds SceneMapper.mapScene for the function field of both event kinds; since it is a var,
 * changing it before a report changes that field.
 */
@SuppressLint("ViewConstructor")
class MakeResultSaveSuccessDialog constructor(
    context: Context,
    var scene: FunctionScene,
    private val lis: (() -> Unit)? = null
) :
    BaseCenterPopupView(context) {

    /**
     * 统一上报入口：根据缓存的来源分发
     * - 素材（MaterialBean）→ reportMaterial
     * - 作品（MineWorkBean）→ reportMineWork
     */
    private fun dispatchReport(
        action: String,
        page: String? = StringDecoder.decode(""),
        position: String? = "",
        pageName: String? = "",
        remark: String? = "",
        extra: String? = ""
    ) {
        // If cachedMaterial is null, or is neither a material nor a mine-work item, no event is
        // sent.
        val mineWork = MakeResultAct.cachedMaterial
        if (mineWork != null && mineWork.isMaterial()) {
            // page 使用上报方法自身的默认值，其余参数依次后移
            reportMaterial(
                action = action,
                position = page,
                pageName = position,
                remark = pageName,
                extra = remark
            )
        } else if (MakeResultAct.cachedMaterial?.isMineWork() == true) {
            // Arguments reach both report methods one slot later. dispatchReport's page becomes
            // their position, which fills the event's button field. Its remark becomes their
            // extra. Neither report method puts pageName or remark into the event, and
            // dispatchReport's own extra is not passed on.
            reportMineWork(
                action = action,
                position = page,
                pageName = position,
                remark = pageName,
                extra = remark
            )
        }
    }

    /**
     * 素材上报
     * 上报全维度字段：function 用 scene 的业务方法名
     */
    private fun reportMaterial(
        action: String,
        page: String? = StringDecoder.decode(""),
        position: String? = StringDecoder.decode(""),
        pageName: String? = "",
        remark: String? = "",
        extra: String? = ""
    ) {
        // If the cached item is not a MaterialBean, the method returns without reporting even
        // though isMaterial() passed. Category falls back to an empty string when EffectsDetailAct
        // has no cached list.
        val mineWorkBean = MakeResultAct.cachedMaterial?.item as? MaterialBean ?: return
        val materialListBean = EffectsDetailAct.cachedMaterialList
        val category = materialListBean?.category?.categoryName ?: ""
        EventTracker2.report(
            StringDecoder.decode(""),
            EventTracker2.buildEvent(
                eventId = StringDecoder.decode(""),
                page = page,
                behavior = action,
                button = position,
                categoryName = category,
                materialType = mineWorkBean.unlockType().des,
                gender = AppStateManager.getGender().code,
                materialNo = mineWorkBean.videoNo ?: "",
                function = SceneMapper.mapScene(scene),
                materialName = mineWorkBean.name ?: "",
                extra = extra
            )
        )
    }

    /**
     * 作品上报
     * 上报精简字段：function 用 scene 的业务方法名
     */
    private fun reportMineWork(
        action: String,
        page: String? = StringDecoder.decode(""),
        position: String? = StringDecoder.decode(""),
        pageName: String? = "",
        remark: String? = "",
        extra: String? = ""
    ) {
        // Only the material id, scene and button or page fields are sent for a work; a failed cast
        // ends the method silently.
        val mineWorkBean = MakeResultAct.cachedMaterial?.item as? MineWorkBean ?: return
        EventTracker2.report(
            StringDecoder.decode(""),
            EventTracker2.buildEvent(
                eventId = StringDecoder.decode(""),
                page = page,
                behavior = action,
                button = position,
                materialNo = mineWorkBean.materialId ?: "",
                function = SceneMapper.mapScene(scene),
                extra = extra
            )
        )
    }

    private fun loadAd() {
        // Ad loading needs an Activity, so a non-Activity context skips the ad.
        val act = context as? Activity?: return
        // The container wraps the flAd view from this dialog's layout, so this must run after the
        // content view exists, as onCreateContent ensures.
        AdController.Builder(AdTag.AD_33004).showOnLoad().setAdContainer(AdContainer().also {
            it.setContainerView(findViewById<FrameLayout>(R.id.flAd))
        }).build().load(act)
    }

    override fun onDismiss() {
        super.onDismiss()
        // This runs on every dismissal, including the one triggered by the tvKnow click. A click
        // therefore produces two events: the click event and then this one.
        dispatchReport(action = StringDecoder.decode(""), page = StringDecoder.decode(""))
    }

    override fun onCreateContent() {
        super.onCreateContent()
        // The order is report first, then the caller's callback, then dismiss, so the callback
        // runs while the dialog is still showing.
        findViewById<TextView>(R.id.tvKnow).setOnClickListener {
            dispatchReport(action = StringDecoder.decode(""))
            lis?.invoke()
            dismiss()
        }
        loadAd()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_make_result_save_success
    }
}
