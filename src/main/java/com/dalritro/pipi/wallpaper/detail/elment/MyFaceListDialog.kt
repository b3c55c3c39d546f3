/*
 * A bottom popup where the user chooses a face picture for the given material, either from the
 * saved picture list or by picking new media from the device. The companion keeps a single live
 * instance, and show() dismisses any previous one before building the next. A chosen media goes to
 * callback.onMediaSelected and then closes the dialog. The mediaSelected flag, set between those
 * two steps, lets dismiss tell a finished choice from a cancel, so onCancel fires only for closes
 * without a choice. Button clicks and the final close also send tracking events through
 * reportEvent.
 */
package com.dalritro.pipi.wallpaper.detail.elment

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
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.mine.MinePictureListView
import kotlinx.android.synthetic.main.dialog_my_face_list.view.*
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.MediaPickHelper
import unnamed.MediaSelectCallback
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder

@SuppressLint("ViewConstructor")
class MyFaceListDialog private constructor(
    context: Context,
    private val params: MaterialParams,
    private val callback: MediaCallback
) : BaseBottomPopupView(context) {
    /**
     * Set only by applyMedia, just before it dismisses; it is never cleared because each show()
     * builds a fresh instance.
     */
    private var mediaSelected = false

    interface MediaCallback {
        fun onMediaSelected(media: LocalMedia)
        fun onCancel()
    }

    data class MaterialParams(
        val material: MaterialBean,
        val scene: FunctionScene
    )

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_my_face_list
    }

    override fun bindViews() {
        super.bindViews()
        minePicList.setConfig(
            MinePictureListView.PictureListConfig(
                MinePictureListView.SceneMode.MAKE,
                params.scene
            )
        )

        tvEdit.setOnClickListener {
            if (minePicList.hasSelection() == false) {
                reportEvent(StringDecoder.decode(""))
            }
            toggleEditMode()
        }

        tvCancel.setOnClickListener {
            reportEvent(StringDecoder.decode(""))
            dismiss()
        }

        // Debounced so a quick double tap cannot start two pickers or apply a media twice.
        ClickUtils.applySingleDebouncing(tvSet) {
            reportEvent(StringDecoder.decode(""))
            val selected = minePicList.getSelectedItem()
            // With no list item selected, the button opens the device picker instead; if the
            // context is not an Activity, the tap does nothing.
            if (selected == null) {
                val activity = context as? Activity ?: return@applySingleDebouncing
                MediaPickHelper.pickMediaWithPermission(
                    activity,
                    MediaPickHelper.PickParams(
                        FunctionScene.VIDEO_FACE_CHANGE,
                        PageTag(StringDecoder.decode(""))
                    ),
                    object : MediaSelectCallback {
                        override fun onMediaSelected(media: LocalMedia) {
                            // The new pick is added at index 0 of the helper's list before it is
                            // applied.
                            SpecialEffectsModuleHelper.addMediaToList(media, 0)
                            handleMedia(media)
                        }

                        // Cancelling the device picker leaves this dialog open.
                        override fun cancel() {
                        }
                    }
                )
            } else {
                applyMedia(selected)
            }
        }

        minePicList.setEventCallback(object : MinePictureListView.PictureListCallback {
            override fun onItemPicked(media: LocalMedia) {
                handleMedia(media)
            }

            override fun onSelectionChanged() {
                minePicList.resetSelection()
                if (minePicList.isAllSelected() && minePicList.hasSelection()) {
                    toggleEditMode()
                }
            }
        })
        minePicList.loadMaterial(params.material)
    }

    private fun handleMedia(media: LocalMedia) {
        minePicList.clearSelection()
        if (minePicList.hasSelection()) {
            toggleEditMode()
        }
        applyMedia(media)
    }

    /**
     * The mode is read from tvEdit's selected state, so each call flips it; while editing, tvSet
     * is disabled and nothing can be applied from the list.
     */
    private fun toggleEditMode() {
        val editing = tvEdit.isSelected.not()
        tvEdit.isSelected = editing
        tvEdit.text = StringDecoder.decode(if (editing) "" else "")
        tvSet.isEnabled = !editing
        minePicList.setEditable(editing)
    }

    /**
     * A null media is ignored and the dialog stays open; otherwise the callback fires first and
     * the flag is set before dismiss, so the same close does not also report onCancel.
     */
    private fun applyMedia(media: LocalMedia?) {
        if (media != null) {
            callback.onMediaSelected(media)
            mediaSelected = true
            dismiss()
        }
    }

    companion object {
        private var instance: MyFaceListDialog? = null

        /**
         * Dismissing the old instance calls its onCancel if it had no choice; any exception there
         * is printed and ignored, so the new dialog still opens.
         */
        fun show(activity: Activity, params: MaterialParams, callback: MediaCallback) {
            try {
                instance?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            instance = null
            instance = MyFaceListDialog(activity, params, callback)
            PopupBuilder.Builder(activity).asCustom(instance).show()
        }
    }

    /**
     * A missing category name or videoNo is sent as an empty string rather than skipping the
     * event.
     */
    private fun reportEvent(
        clickName: String,
        source: String = StringDecoder.decode(""),
        moduleName: String = StringDecoder.decode("")
    ) {
        val bean = EffectsDetailAct.currentMaterialList()

        EventTracker2.report(
            StringDecoder.decode(""),
            EventTracker2.buildEvent(
                StringDecoder.decode(""),
                source,
                clickName,
                moduleName,
                bean?.category?.categoryName ?: "",
                params.material.unlockType().des,
                AppStateManager.getGender().code,
                params.material.videoNo ?: "",
                SceneMapper.map(params.scene)
            )
        )
    }

    // Closing without a media handed to the callback notifies onCancel
    override fun dismiss() {
        // Every close path goes through here, including the cancel button and a replacement by
        // show().
        if (!mediaSelected) {
            callback.onCancel()
        }
        super.dismiss()
    }

    /**
     * Runs after the popup has closed, so a close event is reported whether or not a media was
     * chosen.
     */
    override fun onDismiss() {
        super.onDismiss()
        reportEvent(
            "",
            moduleName = StringDecoder.decode("")
        )
    }
}
