/*
 * Centered popup shown when a face check on an image fails, offering to change the image or to
 * play. Each button logs a tracking event tagged with the scene's feature key and video function
 * content, dismisses the popup, then calls the matching ErrorListener method. Closing the popup
 * logs a separate event that carries only the feature key.
 */
package com.luck.picture.lib.dialog

import android.content.Context
import com.luck.picture.lib.R
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import kotlinx.android.synthetic.main.dialog_face_check_error.view.*
import unnamed.EventTracker3
import unnamed.SceneMapper
import unnamed.StringDecoder

class FaceCheckErrorDialog internal constructor(
    context: Context,
    val scene: FunctionScene,
    private var listener: ErrorListener
) : BaseCenterPopupView(context) {

    /**
     * Callbacks for the two choices; each is called only after dismiss has been requested.
     */
    interface ErrorListener {
        fun onChangeImage()
        fun onPlay()
    }

    override fun getImplLayoutId(): Int =
        R.layout.dialog_face_check_error

    /**
     * This logs on every close, including the closes the buttons trigger, so a button tap produces
     * two events.
     */
    override fun onDismiss() {
        super.onDismiss()
        EventTracker3.trackImageCheckFailApitSY(
            StringDecoder.decode(""),
            "",
            SceneMapper.getFeatureKey(scene)
        )
    }

    override fun onViewCreated() {
        super.onViewCreated()
        tvChangeImg.setOnClickListener {
            EventTracker3.trackImageCheckFailApitSY(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                SceneMapper.getFeatureKey(scene),
                SceneMapper.getVideoFunctionContent(scene)
            )
            dismiss()
            listener.onChangeImage()
        }
        tvPlay.setOnClickListener {
            EventTracker3.trackImageCheckFailApitSY(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                SceneMapper.getFeatureKey(scene),
                SceneMapper.getVideoFunctionContent(scene)
            )
            dismiss()
            listener.onPlay()
        }
    }
}
