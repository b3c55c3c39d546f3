/*
 * Shows a full-screen hint popup that callers open through the companion show method. The close
 * icon and the confirm button each send their own tracking event before dismissing. onDismiss then
 * sends one more event, so one tap yields two events.
 */
package com.dalritro.pipi.wallpaper.dialog

import android.app.Activity
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.R
import kotlinx.android.synthetic.main.dialog_free_count_hint.view.*
import unnamed.EventTracker2
import unnamed.PopupBuilder
import unnamed.StringDecoder

class FreeCountHintDialog(var mActivity: Activity) : BaseFullScreenPopupView(mActivity) {
    companion object {
        /**
         * A new dialog instance is built on every call, so no state carries over between showings.
         */
        fun show(activity: Activity) {
            PopupBuilder.Builder(activity).asCustom(FreeCountHintDialog(activity)).show()
        }
    }
    override fun initViews() {
        super.initViews()   
        //关闭
        imgClose.setOnClickListener {
            // The event is sent before dismiss, so it is recorded ahead of the onDismiss event.
            EventTracker2.track(
                StringDecoder.decode(""),
                EventTracker2.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            dismiss()
        }
        // Confirm only records the tap and closes the popup. It starts no other action here.
        confirm.setOnClickListener {
            EventTracker2.track(
                StringDecoder.decode(""),
                EventTracker2.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            dismiss()
        }

    }

    override fun onDismiss() {
        super.onDismiss()
        // Only three values are passed, and the last is given by name, so at least one other
        // parameter of buildParams keeps its default.
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                控件内容 = StringDecoder.decode("")
            )
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_free_count_hint
    }

}
