/*
 * Shows a bottom popup where the user picks a face image for a hair-change material, either from
 * the saved picture list or by picking new media. The companion's show keeps one live instance,
 * dismissing the previous one before building and showing the next. Every confirmed choice goes
 * through setSelectedMedia: it passes the media to the callback, marks the dialog as confirmed and
 * dismisses it. The dismiss override calls onCancel only when nothing was confirmed, and onDismiss
 * then sends a close event. Edit mode toggles the list's editability and disables the confirm
 * button while it is on.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ClickUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.dialog.BaseBottomPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.functions.hair_change.HairChangePictureListView
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import kotlinx.android.synthetic.main.dialog_hair_change_face_list.*
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.MediaPickHelper
import unnamed.MediaSelectCallback
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder

/**
 * The constructor is private, so instances are created only through show.
 */
@SuppressLint("ViewConstructor")
class HairChangeFaceListDialog private constructor(
    context: Context,
    private val params: Params,
    private val callback: Callback2,
) : BaseBottomPopupView(context) {

    /** 是否选定有效资源 */
    private var hasConfirmedMedia = false

    companion object {
        /** 单例 */
        private var instance: HairChangeFaceListDialog? = null

        /**
         * 弹出
         */
        fun show(
            activity: Activity,
            params: Params,
            callback: Callback2,
        ) {
            try {
                // Dismissing the earlier instance runs its dismiss override, so its callback gets
                // onCancel unless it had already confirmed media. An exception here is printed and
                // the new dialog still opens.
                if (instance != null) instance!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            instance = null
            // Replacing the reference lets a later show call dismiss this dialog in turn.
            instance = HairChangeFaceListDialog(activity, params, callback)
            PopupBuilder.Builder(activity).asCustom(instance).show()
        }
    }

    /**
     * 切换编辑状态
     */
    private fun toggleEditMode() {
        // The selected state of tvEdit is the only record of edit mode here. Each call flips it,
        // and the label, the confirm button and the list's editability follow the new value.
        tvEdit.isSelected = !tvEdit.isSelected
        val isEditMode = tvEdit.isSelected
        tvEdit.text = StringDecoder.decode(if (isEditMode) "" else "")
        tvSet.isEnabled = !isEditMode
        minePicList.setEditable(isEditMode)
    }

    /**
     * 处理选中的资源
     */
    private fun handleSelectedMedia(media: LocalMedia) {
        // The list selection is cleared before confirming. If the list is empty at that point,
        // edit mode is toggled.
        minePicList.resetSelection()
        // 数据为空则退出编辑模式
        if (minePicList.isEmpty()) toggleEditMode()
        setSelectedMedia(media)
    }

    private fun setSelectedMedia(media: LocalMedia?) {
        // A null media leaves the dialog open and the confirmed flag unchanged.
        if (media != null) {
            callback.onMediaPicked(media)
            // The flag is set before dismiss so that the dismiss override skips onCancel.
            hasConfirmedMedia = true
            dismiss()
        }
    }

    // region 数据上报

    private fun reportEvent(
        event: String,
        placeId: String = StringDecoder.decode(""),
        positionId: String = StringDecoder.decode(""),
    ) = EventTracker2.report(
        StringDecoder.decode(""),
        EventTracker2.createEvent(
            StringDecoder.decode(""), placeId, event, positionId,
            businessTypeName = EffectsDetailAct.materialListBean?.category?.categoryName ?: "",
            materialTitle = params.item.unlockType().des,
            materialId = params.item.videoNo ?: "",
            gender = AppStateManager.getGender().code,
            functionScene = SceneMapper.mapScene(params.scene),
        )
    )

    // endregion 数据上报

    override fun dismiss() {
        // 未选定资源时，关闭前回调 onCancel
        if (!hasConfirmedMedia) callback.onCancel()
        super.dismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        // This runs after the base handling, whichever way the dialog was closed.
        reportEvent("", positionId = StringDecoder.decode(""))
    }

    override fun initViews() {
        super.initViews()
        // 初始化列表
        minePicList.setConfig(HairChangePictureListView.ListConfig(HairChangePictureListView.SceneMode.MAKE, params.scene))

        // 初始化点击事件
        tvEdit.setOnClickListener {
            // The edit click is reported only when the list has items, but edit mode toggles
            // either way.
            if (!minePicList.isEmpty()) reportEvent(StringDecoder.decode(""))
            toggleEditMode()
        }

        // 取消事件
        tvCancel.setOnClickListener {
            reportEvent(StringDecoder.decode(""))
            dismiss()
        }

        // 确定选中
        ClickUtils.applySingleDebouncing(tvSet) {
            reportEvent(StringDecoder.decode(""))
            val selectedItem = minePicList.selectedItem
            // With nothing selected, confirm opens the media picker to add a new face instead of
            // confirming.
            if (selectedItem == null) {
                // 添加新资源
                val activity = context as? Activity ?: return@applySingleDebouncing
                MediaPickHelper.pickMediaWithPermission(
                    activity,
                    MediaPickHelper.PickParams(
                        openScene = FunctionScene.VIDEO_FACE_CHANGE,
                        fromPage = PageTag(StringDecoder.decode(""))
                    ),
                    object : MediaSelectCallback {
                        override fun onMediaSelected(media: LocalMedia) {
                            // The picked media is first prepended to the shared list and then
                            // confirmed through handleSelectedMedia.
                            SpecialEffectsModuleHelper.prependMedia(media)
                            handleSelectedMedia(media)
                        }

                        // Cancelling the picker keeps this dialog open with no callback.
                        override fun cancel() {}
                    }
                )
            } else {
                // 直接使用选中的资源
                setSelectedMedia(selectedItem)
            }
        }

        // 设置图片选择回调
        minePicList.setEventCallback(object : HairChangePictureListView.EventCallback {
            override fun onListChanged() {
                // After any list change the list is reset. Edit mode is left once the list becomes
                // empty while editing.
                minePicList.reset()
                if (minePicList.isEditMode() && minePicList.isEmpty()) toggleEditMode()
            }

            override fun onItemPicked(media: LocalMedia) = handleSelectedMedia(media)
        })

        // 设置数据
        minePicList.setMaterial(params.item)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_hair_change_face_list

    // region 事件

    interface Callback2 {
        /**
         * 选定图片
         */
        fun onMediaPicked(media: LocalMedia)

        /**
         * 取消选择
         */
        fun onCancel()
    }

    // endregion 事件


    /** 初始化数据 */
    data class Params(
        val item: MaterialBean,
        val scene: FunctionScene,
    )
}
