/*
 * Shows a centered confirmation popup with cancel and delete buttons for a work item. Delete
 * invokes the callback and then dismisses, so the caller performs the actual removal; cancel only
 * dismisses.
 */
package com.dalritro.pipi.wallpaper.mine.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.R
import unnamed.Callback2
import unnamed.EventTracker2
import unnamed.StringDecoder

@SuppressLint("ViewConstructor")
class MineWorkDeleteDialog(
    context: Context,
    private val tag: PageTag,
    private val callback: Callback2<Int>
) : BaseCenterPopupView(context) {

    /**
     * The layout returned by getImplLayoutId must contain tvCancel and tvDelete, or these lookups
     * fail.
     */
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            onCancelClick()
        }
        findViewById<TextView>(R.id.tvDelete).setOnClickListener {
            onDeleteClick()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_mine_work_delete
    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun onDeleteClick() {
        // The callback always receives 0 and runs before the popup is dismissed.
        callback.call(0)
        dismiss()
    }

    private fun reportEvent(
        name: String,
        cT: String = tag.info,
        desc: String = StringDecoder.decode("")
    ) {
        EventTracker2.reportEvent(
            StringDecoder.decode(""),
            EventTracker2.create(StringDecoder.decode(""), cT, name, desc)
        )
    }
}
