package com.pridario.show.mixvideo.mix_video_img.presenter

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.functions.mix_video_img.view.TouchImageView
import com.pridario.show.R
import com.pridario.show.mixvideo.bean.MaterialBean
import com.pridario.show.mixvideo.mix_video_img.MixVideoImgResultAct

/**
 * The mix video result page's data: the picked picture (its file and size) laid over the material's video, and the
 * picture's place over the video, kept for the material as its offset from where the page first laid it out.
 */
class MixVideoImgResultPresenter(private val activity: MixVideoImgResultAct) {

    data class ImageFileBean(val imageFilePath: String, val width: Int, val height: Int)

    private var materialBean: MaterialBean? = null
    private var imageFileBean: ImageFileBean? = null
    private var initialX = 0f
    private var initialY = 0f

    fun loadData() {
        materialBean = GsonUtils.fromJson(activity.intent.getStringExtra(KEY_MATERIAL), MaterialBean::class.java)
        val path = activity.intent.getStringExtra(KEY_IMAGE) ?: return
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        imageFileBean = ImageFileBean(path, bounds.outWidth, bounds.outHeight)
    }

    fun getImageFileBean() = imageFileBean

    fun getMaterialBean() = materialBean

    /** Where the picture was laid out; a place kept for this material is taken again from there. */
    fun setInitialPosition(x: Float, y: Float) {
        initialX = x
        initialY = y
        applyPosition()
    }

    fun savePosition(x: Float, y: Float) = SPUtils.getInstance().put(positionKey(), "${x - initialX},${y - initialY}")

    /** Moves the picture to the place kept for this material, if any. */
    fun applyPosition() {
        val offset = SPUtils.getInstance().getString(positionKey()).split(",").mapNotNull { it.toFloatOrNull() }
        if (offset.size != 2) return
        activity.findViewById<TouchImageView>(R.id.imgPhoto).apply {
            x = initialX + offset[0]
            y = initialY + offset[1]
        }
    }

    private fun positionKey() = "mixVideoImgPosition_" + materialBean?.materialId

    companion object {
        private const val KEY_MATERIAL = "material"
        private const val KEY_IMAGE = "image"

        /** Opens the result page: [imagePath], the user's picture, over [material]'s video. */
        fun start(context: Context, material: MaterialBean, imagePath: String) {
            context.startActivity(Intent(context, MixVideoImgResultAct::class.java)
                .putExtra(KEY_MATERIAL, GsonUtils.toJson(material))
                .putExtra(KEY_IMAGE, imagePath))
        }
    }
}
