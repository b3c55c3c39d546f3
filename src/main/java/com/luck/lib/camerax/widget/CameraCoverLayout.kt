/*
 * Inflates the camera cover layout into this view and sizes its captured-image preview to the
 * screen width and a height from PreviewSizeUtils.getAspectHeight. It forwards taps on the
 * gallery, face-toggle, capture, confirm and cancel controls to one optional CameraBottomListener.
 * Until setCameraBottomListener is called, those taps do nothing. showPreview and hidePreview
 * toggle the preview panel, and confirm and cancel fire only while that panel is visible.
 */
package com.luck.lib.camerax.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.luck.lib.camerax.R
import com.noober.background.view.BLTextView

import unnamed.DensityUtils
import unnamed.PreviewSizeUtils

class CameraCoverLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    interface CameraBottomListener {
        fun onCapture()
        fun onConfirm()
        fun onCancel()
        fun onGallery()
        fun onFaceToggle()
    }

    /**
     * These lookups first run inside init after the layout is inflated, so the ids must exist in
     * layout_camera_cover.
     */
    private val ivGallery by lazy { findViewById<ImageView>(R.id.ivGallery) }
    private val ivFaceToggle by lazy { findViewById<ImageView>(R.id.ivFaceToggle) }
    private val cameraBtn by lazy { findViewById<CameraButton>(R.id.cameraBtn) }
    private val clPreview by lazy { findViewById<FrameLayout>(R.id.clPreview) }
    /**
     * Looked up again on every read rather than cached.
     */
    val previewImageView: ImageView
        get() = clPreview.findViewById<ImageView>(R.id.ivPreview)

    private var listener: CameraBottomListener? = null

    init {
        // Must run before any lazy view is read, because findViewById searches only children
        // already attached to this view.
        LayoutInflater.from(context).inflate(R.layout.layout_camera_cover, this)

        // Dynamic height calculation
        val screenWidth = DensityUtils.getScreenWidth(context)
        val screenHeight = DensityUtils.getScreenHeight(context)
        val targetHeight = PreviewSizeUtils.getAspectHeight(screenWidth, screenHeight)
        
        val ivPreview = clPreview.findViewById<ImageView>(R.id.ivPreview)
        // Replaces the XML size with the full screen width and the aspect-derived height.
        val params = FrameLayout.LayoutParams(screenWidth, targetHeight)
        ivPreview.layoutParams = params

        ivGallery.setOnClickListener { listener?.onGallery() }
        ivFaceToggle.setOnClickListener { listener?.onFaceToggle() }
        // The capture callback fires when the button reports that its capture gesture has ended.
        cameraBtn.setListener(object : CameraButton.CaptureListener {
            override fun onCaptureEnd() {
                listener?.onCapture()
            }
        })

        clPreview.findViewById<BLTextView>(R.id.tvConfirm).setOnClickListener {
            // Ignores taps while the panel is hidden or gone.
            if (clPreview.visibility != View.VISIBLE) return@setOnClickListener
            listener?.onConfirm()
        }
        clPreview.findViewById<BLTextView>(R.id.tvCancel).setOnClickListener {
            if (clPreview.visibility != View.VISIBLE) return@setOnClickListener
            listener?.onCancel()
        }
    }

    /**
     * Delegates to the button, so capture enabling lives in CameraButton.
     */
    fun setButtonCaptureEnabled(enabled: Boolean) {
        cameraBtn.setButtonCaptureEnabled(enabled)
    }

    fun setCameraBottomListener(listener: CameraBottomListener) {
        this.listener = listener
    }

    fun hidePreview() {
        clPreview.visibility = View.GONE
    }

    fun showPreview() {
        clPreview.visibility = View.VISIBLE
    }
}
