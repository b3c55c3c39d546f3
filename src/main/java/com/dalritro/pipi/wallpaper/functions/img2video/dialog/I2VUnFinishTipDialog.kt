/*
 * Shows a centered, modal tip popup that closes only through its confirm button, because outside
 * taps and back presses are disabled. The companion show attaches the caller's dismiss listener
 * before showing, so the caller learns when the user has confirmed. Showing the popup and tapping
 * confirm are both reported to the statistics helper.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.dialog

import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.DialogI2vUnfinishTipBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.StatisticsHelper as EventTracker
import unnamed.StringDecoder

class I2VUnFinishTipDialog(context: Context) : BasePopupWindow(context) {

    init {
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setPopupGravity(Gravity.CENTER)
        setContentView(R.layout.dialog_i2v_unfinish_tip)

    }

    /**
     * Binds to the content view inflated from the layout set in init. Tapping confirm records a
     * click and then dismisses, which triggers the listener attached in show.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        EventTracker.trackShow(StringDecoder.decode(""), StringDecoder.decode(""))
        val binding= DialogI2vUnfinishTipBinding.bind(contentView)
        binding.btnConfirm.setOnClickListener {
            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
            dismiss()
        }
    }

    override fun onCreateShowAnimator(w: Int, h: Int): Animator {
        return AnimationHelper.asAnimator().withScale(ScaleConfig.CENTER).toShow()
    }

    override fun onCreateDismissAnimator(): Animator {
        return AnimationHelper.asAnimator().withScale(ScaleConfig.CENTER).toDismiss()
    }

    companion object {
        fun show(context: Context, listener: BasePopupWindow.OnDismissListener) {
            val window: BasePopupWindow = I2VUnFinishTipDialog(context)
            window.setOnDismissListener(listener)
            window.showPopupWindow()
        }
    }
}
