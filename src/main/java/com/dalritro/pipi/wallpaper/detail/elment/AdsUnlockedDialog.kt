/*
 * Bottom popup for effects unlocked by an ad. It reports its opening and each button tap as
 * tracking events built from the given MakeEffectsExtParams, then tells the caller how it was
 * closed. A button tap only records the choice in closeReason and starts closing. The listener is
 * called later from onClosed, once the popup has finished closing.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout

import com.brimelor.wallpaper.base.dialog.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.MakeEffectsExtParams

import unnamed.EventTracker2
import unnamed.SceneMapper
import unnamed.StringDecoder
import unnamed.AppStateManager

@SuppressLint("ViewConstructor")
class AdsUnlockedDialog(
    context: Context,
    private val params: MakeEffectsExtParams,
    private val listener: Callback2
) : BaseBottomPopupView(context) {

    // 关闭后回调哪个方法：0 onClose，1 onConfirm
    private var closeReason = 0

    override fun getImplLayoutId(): Int = R.layout.dialog_ads_unlocked

    /**
     * Any close that did not go through onSetClick, including the close icon, leaves closeReason
     * at 0 and ends in onClose.
     */
    override fun onClosed() {
        super.onClosed()
        when (closeReason) {
            0 -> listener.onClose()
            1 -> listener.onConfirm()
        }
    }

    override fun onOpened() {
        super.onOpened()
        trackEvent(action = "", sourceName = StringDecoder.decode(""))
    }

    override fun setupClicks() {
        super.setupClicks()

        findViewById<ImageView>(R.id.ivClose).setOnClickListener { onCloseClick() }
        findViewById<LinearLayout>(R.id.llSet).setOnClickListener { onSetClick() }
    }

    private fun onSetClick() {
        trackEvent(action = StringDecoder.decode(""))
        // Must be set before closeDialog so that onClosed sees it and calls onConfirm.
        closeReason = 1
        closeDialog()
    }

    private fun onCloseClick() {
        trackEvent(action = StringDecoder.decode(""))
        closeDialog()
    }

    private fun trackEvent(
        action: String,
        activityState: String = StringDecoder.decode(""),
        sourceName: String = StringDecoder.decode(""),
    ) {
        // objectId, activityEnter and the scene key come from params, so every event from this
        // popup carries the same material context.
        val event = EventTracker2.buildEvent(
            token = StringDecoder.decode(""),
            activityState = activityState,
            activityName = action,
            sourceName = sourceName,
            objectId = params.objectId,
            gender = AppStateManager.getGender().code,
            activityEnter = params.activityEnter,
            modelType = SceneMapper.toKey(params.scene),
        )
        EventTracker2.report(StringDecoder.decode(""), event)
    }

    interface Callback2 {
        fun onConfirm()
        fun onClose()
    }
}
