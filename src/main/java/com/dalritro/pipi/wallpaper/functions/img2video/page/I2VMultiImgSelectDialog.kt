/*
 * Bottom popup that collects two images, a first and a last, for image-to-video and hands them to
 * the activity-scoped I2VDetailVM. A pick in either slot opens the media picker: a sample image is
 * shown at once, and any other pick is sent to I2VImgCropActivity with its slot number. Any
 * (media, slot) pair emitted by the ViewModel's mediaChanged is applied to that slot. The
 * selectedMedia map, keyed by slot, is the shared state behind the previews, the clear buttons and
 * the submit button. Submission needs both slots filled and passes through the VIP flow first.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.page

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.dialog.BaseBottomPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.DialogI2vImgSelectBinding
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VImgSelectParams
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VCacheReleaseHelper
import com.dalritro.pipi.wallpaper.functions.img2video.vm.I2VDetailVM
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import unnamed.AppStateManager
import unnamed.DensityUtils3
import unnamed.FragmentCallback
import com.bumptech.glide.Glide
import unnamed.MediaListCallback
import unnamed.MediaPickHelper
import unnamed.PlaybackManager
import unnamed.PopupBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * 图生视频 → 多图（首图 / 尾图）选择弹窗
 *
 * 展示首图 / 尾图两个选图位，选图后按需进入裁剪页；
 * 选满两张图并通过 VIP 校验后，将选中的媒体列表回传 ViewModel。
 */
class I2VMultiImgSelectDialog(private val activity: FragmentActivity, private val imgSelectParams: I2VImgSelectParams) : BaseBottomPopupView(activity) {

    /**
     * Slot numbers are the map keys and choose which views to touch; applyMedia, clearSlot and
     * loadPreview treat any value other than SECOND_SLOT as the first slot.
     */
    companion object {
        // 首图、尾图槽位编号
        private val FIRST_SLOT = 1
        private val SECOND_SLOT = 2

        /**
         * Outside touches dismiss the popup, which leaves any selection unsubmitted.
         */
        fun show(activity: FragmentActivity, imgSelectParams: I2VImgSelectParams) {
            PopupBuilder.Builder(activity)
                .dismissOnTouchOutside(true)
                .asCustom(I2VMultiImgSelectDialog(activity, imgSelectParams))
                .show()
        }
    }

    private lateinit var binding: DialogI2vImgSelectBinding
    /**
     * Taken from the activity's ViewModelStore, so it is the same instance other components on
     * that activity get.
     */
    private lateinit var viewModel: I2VDetailVM

    // 当前两个槽位已选中的最终媒体
    private val selectedMedia = HashMap<Int, LocalMedia>()

    override fun getImplLayoutId(): Int = R.layout.dialog_i2v_img_select

    override fun onShow() {
        super.onShow()
    }

    override fun onCreate() {
        // 绑定视图
        binding = DialogI2vImgSelectBinding.bind(popupImplView)
        // 获取 ViewModel，监听图片变更
        viewModel = ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()).get(I2VDetailVM::class.java)
        // The observer is tied to this popup's lifecycle, and each emission overwrites the media
        // held for that slot.
        viewModel.mediaChanged.observe(this, ::onMediaChanged)
        // 选首图
        binding.layoutFirstSlot.setOnClickListener(::pickFirstImage)
        // 选尾图
        binding.layoutSecondSlot.setOnClickListener(::pickSecondImage)
        // 清首图
        binding.btnClearFirst.setOnClickListener(::clearFirstImage)
        // 清尾图
        binding.btnClearSecond.setOnClickListener(::clearSecondImage)
        // 提交确认
        binding.btnSubmitCheck.setOnClickListener(::onSubmitCheckClick)
        // 关闭弹窗
        binding.btnSubmit.setOnClickListener(::onSubmitClick)
    }

    /**
     * 选择首图
     */
    private fun pickFirstImage(view: View) {
        openPicker(FIRST_SLOT)
    }

    /**
     * 选择尾图
     */
    private fun pickSecondImage(view: View) {
        openPicker(SECOND_SLOT)
    }

    /**
     * 清除首图
     */
    private fun clearFirstImage(view: View) {
        clearSlot(FIRST_SLOT)
    }

    /**
     * 清除尾图
     */
    private fun clearSecondImage(view: View) {
        clearSlot(SECOND_SLOT)
    }

    /**
     * 打开图片选择器，示例图直接应用，其余媒体进入裁剪页
     */
    private fun openPicker(slot: Int) {
        // Only the first item of the returned list is used, and an empty list changes nothing.
        MediaPickHelper.pickImgToVideo(activity, imgSelectParams, false,
            object : MediaListCallback {
                override fun onSelect(mediaList: List<LocalMedia>) {
                    if (mediaList.isEmpty()) return
                    val first = mediaList.first()
                    // A non-empty i2VSampleOriginUrl marks a sample image, which skips cropping.
                    if (!first.i2VSampleOriginUrl.isNullOrEmpty()) {
                        // 示例图：直接应用
                        applyMedia(first, slot)
                    } else {
                        // 其余媒体：进入裁剪页
                        I2VImgCropActivity.start(activity, imgSelectParams, mediaList.first(), slot)
                    }
                }

                // Cancelling leaves the slot as it was.
                override fun cancel() {
                }
            })
    }

    /**
     * 按槽位加载预览图（首/尾两种圆角样式）
     */
    private fun loadPreview(slot: Int, url: String) {
        // The first slot rounds its left corners and the second its right corners, e.g. slot 1
        // gives rTL = rBL = 12dp in px and rTR = rBR = 0.
        val rTL = if (slot == FIRST_SLOT) DensityUtils3.dpIntToPxFloat(12, context) else 0f
        val rTR = if (slot == SECOND_SLOT) DensityUtils3.dpIntToPxFloat(12, context) else 0f
        val rBL = if (slot == FIRST_SLOT) DensityUtils3.dpIntToPxFloat(12, context) else 0f
        val rBR = if (slot == SECOND_SLOT) DensityUtils3.dpIntToPxFloat(12, context) else 0f
        // GranularRoundedCorners takes topLeft, topRight, bottomRight, bottomLeft, hence rBR
        // before rBL.
        val options = RequestOptions()
            .transform(CenterCrop(), GranularRoundedCorners(rTL, rTR, rBR, rBL))
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        val target = if (slot == SECOND_SLOT) binding.imgSecond else binding.imgFirst
        Glide.with(context).load(url).apply(options).into(target)
    }

    /**
     * 应用选中的媒体（显示预览）并记录
     */
    private fun applyMedia(media: LocalMedia, slot: Int) {
        // The preview source is the sample URL when present, otherwise cacheFileName.
        val path = media.i2VSampleOriginUrl.takeIf {
            !it.isNullOrEmpty()
        } ?: media.cacheFileName
        if (slot == SECOND_SLOT) {
            // A filled slot stops responding to taps until cleared, so it cannot be re-picked over
            // itself.
            binding.layoutSecondSlot.isClickable = false
            binding.btnClearSecond.visibility = View.VISIBLE
        } else {
            binding.layoutFirstSlot.isClickable = false
            binding.btnClearFirst.visibility = View.VISIBLE
        }
        loadPreview(slot, path)
        selectedMedia[slot] = media
        // 刷新提交按钮状态
        refreshSubmitButton()
    }

    /**
     * 清除槽位内的媒体
     */
    private fun clearSlot(slot: Int) {
        // Stored media is released through I2VCacheReleaseHelper before the entry is dropped;
        // clearing an empty slot only resets its views.
        val media = selectedMedia[slot]
        if (media != null) {
            I2VCacheReleaseHelper.removeImmediately(media)
        }
        selectedMedia.remove(slot)
        if (slot == SECOND_SLOT) {
            binding.imgSecond.setImageDrawable(null)
            binding.btnClearSecond.visibility = View.GONE
            binding.layoutSecondSlot.isClickable = true
        } else {
            binding.imgFirst.setImageDrawable(null)
            binding.btnClearFirst.visibility = View.GONE
            binding.layoutFirstSlot.isClickable = true
        }
        refreshSubmitButton()
    }

    /**
     * ViewModel 回传的媒体更新
     */
    private fun onMediaChanged(pair: Pair<LocalMedia, Int>) {
        // The pair is (media, slot), so the slot number comes from whoever posted it.
        applyMedia(pair.first, pair.second)
    }

    // 关闭弹窗
    private fun onSubmitClick(view: View) {
        // This only closes the popup and does not submit.
        dismiss()
    }
    // 选满两张图时回传选中媒体
    private fun onSubmitCheckClick(view: View) {
        // The map holds at most one entry per slot, so a size of 2 means both slots are filled;
        // this check repeats the button's disabled state.
        if (selectedMedia.values.size < 2) {
            return
        }
        // 已是 VIP 时直接回传 ViewModel
        if (AppStateManager.isVip()) {
            // Both branches end in the same requireVip { submitSelection() } call; a non-VIP user
            // reaches it only after the grant flow reports onGranted.
            requireVip {
                submitSelection()
            }
        } else {
            // VIP解锁
            PlaybackManager.showVipGrant(activity, VipViewCommon.Params(VipViewCommon.GrantScene.FUNCTION_UNLOCK, FunctionScene.IMG_TO_VIDEO), object : FragmentCallback {
                override fun onGranted() {
                    requireVip {
                        submitSelection()
                    }
                }
                // Closing the grant flow keeps both selections and submits nothing.
                override fun close() {
                }
            })
        }
    }
    // 回传选中媒体
    private fun submitSelection() {
        // The list holds both selected media taken from the map's values.
        viewModel.setSelectedMedia(selectedMedia.values.toList())
    }

    /**
     * 刷新提交按钮可用性：未选满两张图时禁用
     */
    private fun refreshSubmitButton() {
        val btnSubmitCheck = binding.btnSubmitCheck
        // Below two images the button is dimmed to half alpha and stops taking clicks; otherwise
        // it is fully opaque and clickable.
        if (selectedMedia.values.size < 2) {
            btnSubmitCheck.isClickable = false
            btnSubmitCheck.alpha = 0.5f
        } else {
            btnSubmitCheck.isClickable = true
            btnSubmitCheck.alpha = 1f
        }
    }

}
