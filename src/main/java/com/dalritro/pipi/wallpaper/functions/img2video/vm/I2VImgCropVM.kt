package com.dalritro.pipi.wallpaper.functions.img2video.vm

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.brimelor.base.tc.DetectResponse
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VImgSelectParams
import com.luck.picture.lib.MediaExecuteHelper
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.MediaExecCallback
import unnamed.MediaExecError

/** The image-to-video crop page: the picking's parameters, and the cropped picture saved and checked as a picked one is. */
class I2VImgCropVM : ViewModel() {

    var params: I2VImgSelectParams? = null

    /**
     * Saves [bitmap] in the app's cache as the picture of a slot; where the style asks for a face, the picture goes
     * through the picker's face check. Null when it cannot be saved or fails the check.
     */
    suspend fun saveCroppedImage(context: Context, bitmap: Bitmap): LocalMedia? {
        val file = withContext(Dispatchers.IO) {
            runCatching {
                File(context.cacheDir, "i2v_crop_${System.currentTimeMillis()}.jpg").also { out ->
                    FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                }
            }.getOrNull()
        } ?: return null
        val media = LocalMedia().apply {
            path = file.absolutePath
            realPath = file.absolutePath
            cacheFileName = file.absolutePath
            fileName = file.name
            size = file.length()
        }
        if (params?.isCheckFace != true) return media
        return suspendCoroutine { continuation ->
            val checkParams = MediaExecuteHelper.Params(media, FunctionScene.IMG_TO_VIDEO, "", PageTag(""))
            MediaExecuteHelper.execMedia(context, checkParams, object : MediaExecCallback {
                override fun onSuccess(detectResponse: DetectResponse) {
                    media.detectResponse = detectResponse
                    continuation.resume(media)
                }

                override fun onFailed(mediaExecError: MediaExecError) {
                    continuation.resume(null)
                }
            })
        }
    }
}
