/*
 * Centered popup that cannot be cancelled and reports validity results for up to two images. When
 * its view is created it logs a display event and wires the acknowledge button to log a click and
 * dismiss. It then fills the result rows from results: a row's icon is selected when its entry is
 * true, and its text formats the valid or invalid template with the row number.
 */
package com.luck.picture.lib.dialog

import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.luck.picture.lib.R
import razerdp.basepopup.BasePopupWindow
import unnamed.EventTracker3
import unnamed.StringDecoder
import java.util.Locale

class I2VInvalidDialog(context: Context, val results: List<Boolean>) :
    BasePopupWindow(context) {
    init {
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setContentView(R.layout.dialog_i2v_invalid)
    }

    companion object {
        /**
         * Both templates are formatted with the row number, 1 or 2, under the China locale.
         */
        private val validText = StringDecoder.decode("")
        private val invalidText = StringDecoder.decode("")
        fun show(
            context: Context,
            list: List<Boolean>,
            listener: BasePopupWindow.OnDismissListener
        ) {
            val dialog = I2VInvalidDialog(context, list)
            dialog.setOnDismissListener(listener)
            dialog.showPopupWindow()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.findViewById<View>(R.id.tv_btn_known).setOnClickListener {
            EventTracker3.trackImageCheckFailApitSY(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            dismiss()
        }
        EventTracker3.trackImageCheckFailApitSY(
            "", StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // An empty list closes the popup at once; the display event above has already been logged.
        if (results.isEmpty()) {
            dismiss()
            return
        }
        // Example: with results [true, false], icon 1 is selected with the valid text for 1, and
        // icon 2 stays unselected with the invalid text for 2.
        contentView.findViewById<ImageView>(R.id.iv_check_result_1).isSelected = results.first()
        contentView.findViewById<TextView>(R.id.tv_check_result_1).text = String.format(
            Locale.CHINA,
            if (results.first()) validText else invalidText, 1
        )
        // Only the first two entries are shown. A single result hides the second row, and any
        // entries after index 1 are ignored.
        if (results.size < 2) {
            contentView.findViewById<View>(R.id.ll_check_result_2).visibility = View.GONE
        } else {
            contentView.findViewById<ImageView>(R.id.iv_check_result_2).isSelected = results[1]
            contentView.findViewById<TextView>(R.id.tv_check_result_2).text = String.format(
                Locale.CHINA,
                if (results[1]) validText else invalidText, 2
            )
        }
    }

    override fun onCreateShowAnimator(w: Int, h: Int): Animator {
        return AnimationHelper.asAnimator().withScale(ScaleConfig.CENTER).toShow()
    }

    override fun onCreateDismissAnimator(): Animator {
        return AnimationHelper.asAnimator().withScale(ScaleConfig.CENTER).toDismiss()
    }
}
