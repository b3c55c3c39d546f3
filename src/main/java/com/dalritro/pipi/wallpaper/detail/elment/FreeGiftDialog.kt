/*
 * Shows a centered popup as wide as the screen, with a close icon and a set button, and records a
 * tracking event when it opens and on each tap. The state field remembers whether the set button
 * was the reason for closing. onDismiss reads it to call either onConfirm or close on the caller's
 * callback. Every event carries the object id, entry point and scene from the given params, plus
 * the current gender code.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.ScreenUtils
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.MakeEffectsExtParams
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.SceneMapper
import unnamed.StringDecoder

@SuppressLint("ViewConstructor")
class FreeGiftDialog(
    context: Context,
    private val params: MakeEffectsExtParams,
    private val callback: FreeGiftCallback,
) : BaseCenterPopupView(context) {
    // 0: closed without action, 1: set button tapped
    private var state = 0

    interface FreeGiftCallback {
        fun close()
        fun onConfirm()
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Only the set button changes state to 1, so any other way of dismissing ends up in
        // close().
        when (state) {
            0 -> callback.close()
            1 -> callback.onConfirm()
        }
    }

    override fun onShow() {
        super.onShow()
        reportEvent("", option = StringDecoder.decode(""))
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            reportEvent(StringDecoder.decode(""))
            dismiss()
        }
        findViewById<LinearLayout>(R.id.llSet).setOnClickListener {
            reportEvent(StringDecoder.decode(""))
            // This must be set before dismiss(), because onDismiss reads state to pick the
            // callback.
            state = 1
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_free_gift
    }

    /**
     * Unlike the feedback popup, this one has no early return, so every call sends an event, built
     * from the params passed in at construction.
     */
    private fun reportEvent(dialogResult: String, contentType: String = StringDecoder.decode(""), option: String = StringDecoder.decode("")) {
        EventTracker2.trackEvent(
            StringDecoder.decode(""),
            EventTracker2.buildEventParams(
                eventCode = StringDecoder.decode(""),
                contentType = contentType,
                dialogResult = dialogResult,
                option = option,
                certificateId = params.objectId,
                tabName = params.activityEnter,
                pageName = SceneMapper.getPageName(params.scene),
                dressStatus = AppStateManager.getGender().code,
            )
        )
    }
}
