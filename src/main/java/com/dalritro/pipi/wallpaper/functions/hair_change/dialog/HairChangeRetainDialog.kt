/*
 * Shows a centered two-button popup and reports the choice through the callback as an Int, 0 for
 * exit and 1 for retain, then dismisses itself after either press. Unlike the in-progress retain
 * popup, it tracks no events and keeps no static reference.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.R
import unnamed.Callback2
import unnamed.PopupBuilder

/**
 * 换发弹窗
 */
@SuppressLint("ViewConstructor")
class HairChangeRetainDialog(
    context: Context,
    private val callback: Callback2<Int>
) : BaseCenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_hair_change_retain
    }

    override fun initListeners() {
        super.initListeners()
        findViewById<TextView>(R.id.tvExit).setOnClickListener {
            // The callback runs before dismiss, so the caller gets the choice while the popup is
            // still open.
            callback.call(0)
            dismiss()
        }
        findViewById<TextView>(R.id.tvRetain).setOnClickListener {
            callback.call(1)
            dismiss()
        }
    }

    companion object {
        fun show(
            context: Context,
            callback: Callback2<Int>
        ) {
            PopupBuilder.Builder(context)
                .asCustom(HairChangeRetainDialog(context, callback))
                .show()
        }
    }

}
