/*
 * Bottom-anchored popup where the user picks two face images for one material and then opens the
 * making screen. The material is bound into targetBundle, and userImgLib is then linked to that
 * view and to the host activity. When confirm is pressed, non-VIP users see the VIP dialog. VIP
 * users get slots 0 and 1 of userImgLib's selection passed to DualFaceMakingActivity. The manage
 * button calls refreshMedia, then sets its icon from userImgLib's editing state.
 */
package com.dalritro.pipi.wallpaper.functions.dual_face_change.selecting

import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.DialogDualFaceSelectingBinding
import com.dalritro.pipi.wallpaper.functions.dual_face_change.making.DualFaceMakingActivity
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import razerdp.basepopup.BasePopupWindow
import unnamed.AppStateManager
import unnamed.FragmentCallback
import unnamed.StringDecoder
import unnamed.ToastHelper
import unnamed.PlaybackManager

class DualFaceSelectingDialog(private val activity: Activity, private val material: MaterialBean) :
    BasePopupWindow(activity) {
    /**
     * Inflated at construction so the init block can set its root as the popup content before
     * onViewCreated attaches listeners.
     */
    private val binding = DialogDualFaceSelectingBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(binding.root)
        setPopupGravity(Gravity.BOTTOM)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding.apply {
            closeButton.setOnClickListener { dismiss() }
            manageButton.setOnClickListener { refreshManageIcon() }
            confirmButton.setOnClickListener { submitSelection() }
            // The material goes into targetBundle before bindUserLibView links userImgLib to that
            // same view.
            targetBundle.bindMaterial(material)
        }
        bindUserLibView() //初始化 userImgLib
    }

    private fun submitSelection() {
        // Non-VIP users are only shown the VIP unlock dialog for the dual-face image scene, and no
        // making screen is started from this branch.
        if (!AppStateManager.isVip()) {
            PlaybackManager.showVipDialog(
                activity,
                VipViewCommon.Params(
                    VipViewCommon.GrantScene.FUNCTION_UNLOCK,
                    FunctionScene.DUAL_FACE_IMG,
                    null
                ),
                object : FragmentCallback {
                    override fun onGranted() {
                    }
                })
        } else {
            //执行换脸操作
            val selectedMedias = ArrayList<LocalMedia>()
            // Slots 0 and 1 are read from the selection map, and a missing slot becomes an empty
            // LocalMedia, so the list always has two entries in slot order.
            val mediasMap = binding.userImgLib.selectedMediaMap
            selectedMedias.add(mediasMap[0] ?: LocalMedia())
            selectedMedias.add(mediasMap[1] ?: LocalMedia())
            // This counts slots whose path is null or empty. The toast and return happen only when
            // both are empty (count 2). One chosen image with the other slot empty gives count 1,
            // which still starts the making screen.
            val selectError = selectedMedias.count { it.path.isNullOrEmpty() }
            if (selectError > 1) {
                ToastHelper.show(activity, StringDecoder.decode(""))
                return
            }
            DualFaceMakingActivity.start(activity, material, selectedMedias)
        }
    }

    private fun refreshManageIcon() {
        // refreshMedia runs first, so isEditing is read afterwards to choose between the finish
        // icon and the normal manage icon.
        binding.userImgLib.refreshMedia()
        binding.manageButton.setImageResource(
            if (binding.userImgLib.isEditing)
                R.mipmap.ic_activity_dual_face_selecting_btn_manage_finish
            else
                R.mipmap.ic_activity_dual_face_selecting_btn_manage
        )
    }

    private fun bindUserLibView(){
        binding.apply {
            userImgLib.bindTargetBundleView(targetBundle)
            userImgLib.setActivity(activity)
        }
    }

    /**
     * Each call builds a new dialog and shows it at once, so every showing has a fresh binding and
     * selection state.
     */
    companion object DialogLauncher {
        fun show(activity: Activity, bean: MaterialBean) {
            DualFaceSelectingDialog(activity, bean).showPopupWindow()
        }
    }
}
