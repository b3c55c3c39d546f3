/*
 * Shows a full-screen popup that previews one chosen image together with its face detection
 * result, and lets the user close, confirm or change it. The companion show method wraps a new
 * instance in PopupBuilder. initViews starts loading the image and wires three buttons. Each
 * button logs an event tagged with the scene mapped from params, calls the matching Callback
 * method and then dismisses. The image loads asynchronously through Glide, and the preview is
 * resized to screen width while keeping the image's aspect ratio.
 */
package com.dalritro.pipi.wallpaper.dialog

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import kotlinx.android.synthetic.main.dialog_image_face_select.view.*
import unnamed.EventTracker2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder
import unnamed.ToastHelper

/**
 * params and callback are kept for the popup's whole lifetime, and mActivity also serves as the
 * context Glide loads with.
 */
class ImgFaceSelectDialog(
        var mActivity: Activity,
        var params: Params,
        var callback: Callback) : BaseFullScreenPopupView(mActivity) {

    companion object {
        /**
         * A new dialog is built on every call, with no check for one already showing.
         */
        fun show(activity: Activity, params: Params, callback: Callback) {
            PopupBuilder.Builder(activity).setCustomPopup(ImgFaceSelectDialog(activity, params, callback)).show()

        }
    }

    /**
     * The width is read once on first use and reused after that.
     */
    val screenWidth by lazy {
        ScreenUtils.getScreenWidth()
    }

    /**
     * Logs a tracking event tagged with the mapped scene each time the popup is dismissed, after
     * the base class handling.
     */
    override fun onDismiss() {
        super.onDismiss()
        EventTracker2.track(
                StringDecoder.decode(""),
                EventTracker2.buildParams(
                        pageName = StringDecoder.decode(""),
                        moduleName = StringDecoder.decode(""),
                        actionName = StringDecoder.decode(""),
                        scene = SceneMapper.mapScene(params.scene)
                )
        )
    }

    override fun initViews() {
        super.initViews()

        // The load starts before the buttons are wired, and its result arrives later in the Glide
        // target.
        loadFaceImage(params.media)

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker2.track(
                    StringDecoder.decode(""),
                    EventTracker2.buildParams(
                            pageName = StringDecoder.decode(""),
                            moduleName = StringDecoder.decode(""),
                            contentName = StringDecoder.decode(""),
                            actionName = StringDecoder.decode(""),
                            scene = SceneMapper.mapScene(params.scene)
                    )
            )
            // The callback runs before dismiss, so the caller reacts while the popup is still
            // attached.
            callback.onClose()
            dismiss()
        }

        findViewById<ConstraintLayout>(R.id.clSure).setOnClickListener {
            EventTracker2.track(
                    StringDecoder.decode(""),
                    EventTracker2.buildParams(
                            pageName = StringDecoder.decode(""),
                            moduleName = StringDecoder.decode(""),
                            contentName = StringDecoder.decode(""),
                            actionName = StringDecoder.decode(""),
                            scene = SceneMapper.mapScene(params.scene)
                    )
            )

            //双人换脸必须先框选人脸
            if (params.scene == FunctionScene.DUAL_FACE_IMG && !imgPreView.hasSelection()) {
                // For DUAL_FACE_IMG with no selection, a toast is shown and the popup stays open
                // without calling back.
                ToastHelper.showToast(StringDecoder.decode(""), context)
                return@setOnClickListener
            }

            // Reached for every other scene, and for DUAL_FACE_IMG once imgPreView reports a
            // selection.
            callback.onConfirm()
            dismiss()
        }

        findViewById<ConstraintLayout>(R.id.clChange).setOnClickListener {
            EventTracker2.track(
                    StringDecoder.decode(""),
                    EventTracker2.buildParams(
                            pageName = StringDecoder.decode(""),
                            moduleName = StringDecoder.decode(""),
                            contentName = StringDecoder.decode(""),
                            actionName = StringDecoder.decode(""),
                            scene = SceneMapper.mapScene(params.scene)
                    )
            )
            // The handler only signals the caller and closes, so choosing a different image
            // happens outside this popup.
            callback.onChange()
            dismiss()
        }
    }

    private fun loadFaceImage(media: LocalMedia) {
        // Detection data is set before the bitmap arrives and set again in onResourceReady next to
        // the image.
        imgPreView.setDetectResponse(media.detectResponse)
        Glide.with(mActivity).asBitmap().load(media.path).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val rWidth = resource.width
                val rHeight = resource.height
                // Keeps the aspect ratio at full screen width using integer maths, e.g. a
                // 1000x1500 bitmap on a 1080 px screen gives 1080*1500/1000 = 1620 px.
                val showHeight = screenWidth * rHeight / rWidth

                imgPreView.apply {
                    // Reassigning layoutParams applies the new width and height to the view.
                    layoutParams = this.layoutParams.apply {
                        width = screenWidth
                        height = showHeight
                    }
                    setDetectResponse(media.detectResponse)
                    setImageBitmap(resource)
                }
            }

            // Left empty, so the bitmap already set on imgPreView is not cleared here.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }


    /**
     * Each method is called from its button handler just before the popup dismisses.
     */
    interface Callback {
        fun onClose()
        fun onChange()
        fun onConfirm()
    }

    /**
     * The layout supplies imgClose, clSure, clChange and imgPreView, which the handlers above use.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_image_face_select
    }

    /**
     * media is mutable, but loadFaceImage reads it only once, from initViews.
     */
    data class Params(var media: LocalMedia, val scene: FunctionScene)
}
