package com.luck.picture.lib.dialog

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import com.luck.picture.lib.R
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationBuilders
import unnamed.SlideAtom

class I2VIdentifyingDialog(context: Context) : BasePopupWindow(context) {
    init {
        setPopupGravity(Gravity.CENTER)
        嚫垜嚫曓渆嚫嚫曓垜(false)
        嚫嚫曓曓(false)
        setContentView(R.layout.dialog_i2v_identifying)
    }

    companion object {
        fun show(context: Context, listener: BasePopupWindow.u579cu6e06u579cu56ab? = null) {
            val dialog = I2VIdentifyingDialog(context)
            if (listener != null) {
                dialog.曓曓垜垜曓(listener)
            }
            dialog.showPopupWindow()
        }
    }

    override fun 垜曓垜曓嚫渆渆垜(w: Int, h: Int): Animator {
        return AnimationBuilders.animatorBuilder().visibleTarget(SlideAtom.CENTER).bounce()
    }

    override fun 曓垜垜曓垜曓嚫渆垜(): Animator {
        return AnimationBuilders.animatorBuilder().visibleTarget(SlideAtom.CENTER).hideToCenter()
    }
}
