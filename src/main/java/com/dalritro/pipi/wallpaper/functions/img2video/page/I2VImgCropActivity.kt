/*
 * Shows a crop screen for one image, lets the user swap that image through a picker, and on
 * confirm passes the cropped bitmap to the view model to save. The caller starts it for a result
 * through the companion's start, passing params, an initial media and a position, which initViews
 * reads before the crop view loads. Confirming shows a progress dialog. A null save result opens a
 * face-check error dialog that leads back to the picker; otherwise the saved media and the same
 * position are returned with RESULT_OK and the screen finishes.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.page

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.dialog.FaceCheckErrorDialog
import com.luck.picture.lib.dialog.I2VIdentifyingDialog
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.brimelor.wallpaper.base.expand.setThrottledClickListener
import com.dalritro.pipi.wallpaper.databinding.ActivityI2vImgCropBinding
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VImgSelectParams
import com.dalritro.pipi.wallpaper.functions.img2video.vm.I2VImgCropVM
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.internal.CancelAdapt
import unnamed.MediaPickHelper
import unnamed.MediaListCallback
import unnamed.PopupBuilder
import unnamed.StringDecoder
import unnamed.UriUtils

/**
 * 图生视频 - 图片裁切
 */
class I2VImgCropActivity : BaseNatureActivity<ActivityI2vImgCropBinding, I2VImgCropVM>(), CancelAdapt {

    private var selectedMedia: LocalMedia? = null
    /**
     * Read from the launch intent with a default of 1, and returned unchanged in the result intent
     * under EXTRA_POSITION.
     */
    private var position = 1

    override fun initViews(savedInstanceState: Bundle?) {
        viewModel.params = intent.getParcelableExtra(EXTRA_PARAMS)
        intent.getParcelableExtra<LocalMedia>(EXTRA_MEDIA)?.let {
            selectedMedia = it
        }
        position = intent.getIntExtra(EXTRA_POSITION, 1)
        setupCropView()

        binding.pickButton.setOnClickListener {
            onPickClick(it)
        }

        binding.confirmButton.setThrottledClickListener {
            confirmCrop()
        }
        binding.backButton.setOnClickListener {
            onBackClick(it)
        }
    }

    /**
     * Called on start and after each non-empty picker selection, so the crop view shows the
     * current selectedMedia.
     */
    private fun setupCropView() {
        lifecycleScope.launch {
            binding.cropView.setImageUriAsync(UriUtils.toUri(selectedMedia?.realPath))
        }
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    private fun onPickClick(v: View) {
        launchPicker()
    }

    private fun launchPicker(isSingleImg: Boolean = false) {
        // Without params from the launch intent the picker is not opened at all.
        val params = viewModel.params ?: return
        MediaPickHelper.pickImgToVideo(this, params, isSingleImg, object : MediaListCallback {
            override fun onSelect(selectedMedias: List<LocalMedia>) {
                // An empty selection keeps the current image; otherwise only the first chosen
                // media is used.
                if (selectedMedias.isNotEmpty()) {
                    AutoSize.cancelAdapt(this@I2VImgCropActivity)
                    selectedMedia = selectedMedias.first()
                    setupCropView()
                }
            }

            override fun cancel() {}
        })
    }

    private fun confirmCrop() {
        lifecycleScope.launch {
            // If the crop view yields no bitmap, confirming does nothing and no dialog is shown.
            val croppedBitmap = binding.cropView.getCroppedImage() ?: return@launch
            val window = I2VIdentifyingDialog(this@I2VImgCropActivity)
            window.showPopupWindow()
            val localMedia = viewModel.saveCroppedImage(this@I2VImgCropActivity, croppedBitmap)
            // A null result from saveCroppedImage is treated as a failed face check; the progress
            // dialog is dismissed on both branches before anything else is shown.
            if (localMedia == null) {
                window.dismiss()
                showFaceCheckError()
            } else {
                window.dismiss()
                val intent = Intent().apply {
                    putExtra(EXTRA_POSITION, position)
                    // The cast selects the Parcelable overload of putExtra.
                    putExtra(EXTRA_RESULT_MEDIA, localMedia as Parcelable)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun showFaceCheckError() {
        PopupBuilder.Builder(this).dialog(FaceCheckErrorDialog(this,
            FunctionScene.IMG_TO_VIDEO,
            object : FaceCheckErrorDialog.ErrorListener {
                // Reopens the picker with isSingleImg false, while onPlay below passes true.
                override fun onChangeImage() {
                    launchPicker()
                }

                override fun onPlay() {
                    launchPicker(true)
                }
            })).show()
    }

    companion object {
        private val EXTRA_PARAMS = StringDecoder.decode("")
        private val EXTRA_MEDIA = StringDecoder.decode("")
        @JvmField
        val EXTRA_POSITION = StringDecoder.decode("")
        @JvmField
        val EXTRA_RESULT_MEDIA = StringDecoder.decode("")
        /**
         * The request code the caller's onActivityResult must match to receive the cropped media.
         */
        const val REQUEST_CODE = 10086

        fun start(
            activity: FragmentActivity,
            params: I2VImgSelectParams,
            preMedia: LocalMedia,
            position: Int
        ) {
            // Started for a result so the setResult call in confirmCrop reaches the calling
            // activity.
            activity.startActivityForResult(Intent(activity, I2VImgCropActivity::class.java).apply {
                putExtra(EXTRA_PARAMS, params)
                putExtra(EXTRA_MEDIA, preMedia)
                putExtra(EXTRA_POSITION, position)
            }, REQUEST_CODE)
        }
    }
}
