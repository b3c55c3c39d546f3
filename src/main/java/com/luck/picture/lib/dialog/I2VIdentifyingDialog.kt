/*
 * Centered popup that cannot be cancelled and shows the identifying layout while work runs. The
 * companion show builds it, attaches an optional dismiss listener, displays it and returns the
 * instance, so the caller can dismiss it when done. Both showing and dismissing scale from the
 * center.
 */
package com.luck.picture.lib.dialog

import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import android.animation.Animator
import android.content.Context
import android.view.Gravity
import com.luck.picture.lib.R
import razerdp.basepopup.BasePopupWindow

class I2VIdentifyingDialog(context: Context) : BasePopupWindow(context) {
    init {
        setPopupGravity(Gravity.CENTER)
        // Outside taps and back presses are both ignored, so only a dismiss call closes it.
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setContentView(R.layout.dialog_i2v_identifying)
    }

    companion object {
        fun show(context: Context, listener: BasePopupWindow.OnDismissListener? = null): I2VIdentifyingDialog {
            val dialog = I2VIdentifyingDialog(context)
            if (listener != null) {
                dialog.setOnDismissListener(listener)
            }
            dialog.showPopupWindow()
            return dialog
        }
    }

    override fun onCreateShowAnimator(w: Int, h: Int): Animator {
        return AnimationHelper.asAnimator().withScale(ScaleConfig.CENTER).toShow()
    }

    override fun onCreateDismissAnimator(): Animator {
        return AnimationHelper.asAnimator().withScale(ScaleConfig.CENTER).toDismiss()
    }
}
