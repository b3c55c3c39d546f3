/*
 * Shows an ad in a full-screen popup built from the launcher layout, then tells the caller through
 * OnFinishCallback. show builds the popup with no animation or shadow and with outside touches
 * ignored. onCreate hides the launch progress bar and starts loading an ad for the given AdTag. A
 * loaded ad is shown in the flLaunch4Ad frame, and a failed, skipped or closed ad leads to one
 * tracked dismiss. afterDismiss then calls onFinish.
 */
package com.dalritro.pipi.wallpaper.dialog

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.enums.PopupAnimation
import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.launcher.elment.LaunchProgressBar
import unnamed.AdContainer
import unnamed.AdController
import unnamed.AdListener2
import unnamed.EventTracker2
import unnamed.PopupBuilder
import unnamed.StringDecoder

class OpenScreenAdDialog private constructor(
    activity: Activity,
    private val tag: AdTag,
    var callback: OnFinishCallback
) : BaseFullScreenPopupView(activity) {

    interface OnFinishCallback {
        fun onFinish()
    }

    var mActivity: Activity = activity

    companion object {
        /**
         * The constructor is private, so this is the only way the dialog is created here, and
         * outside touches cannot close it.
         */
        fun show(activity: Activity, tag: AdTag, callback: OnFinishCallback) {
            PopupBuilder.Builder(activity)
                .setPopupAnimation(PopupAnimation.NoAnimation)
                .setDismissOnTouchOutside(false)
                .setHasShadowBg(false)
                .asCustom(OpenScreenAdDialog(activity, tag, callback))
                .show()
        }
    }

    /**
     * Set on the first failed, skipped or closed callback, not when the ad appears, so any later
     * end callback neither tracks nor dismisses again.
     */
    private var adShown = false

    override fun onCreate() {
        super.onCreate()

        // The id is resolved by name at runtime; if no match exists, findViewById returns null and
        // the safe call hides nothing.
        val progressBar = contentView.findViewById<LaunchProgressBar>(
            context.resources.getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), context.packageName)
        )
        progressBar?.visibility = View.GONE

        loadAd {
            if (!adShown) {
                EventTracker2.track(StringDecoder.decode(""), EventTracker2.createEvent(ad_name = StringDecoder.decode(""), ad_code = StringDecoder.decode(""), event_description = StringDecoder.decode(""), scene = StringDecoder.decode(""), ad_position = StringDecoder.decode("")))
                adShown = true
                dismiss()
            }
        }
    }

    /**
     * Failed, skipped and closed all route to the same onAdClosed lambda; only a successful load
     * leads to showing the ad.
     */
    private fun loadAd(onAdClosed: () -> Unit) {
        AdController.Builder(tag)
            .setListener(object : AdListener2() {
                var active = true

                override fun onAdLoaded(ctrl: AdController) {
                    val container = AdContainer().apply {
                        setContainerView(getCachedView(R.id.flLaunch4Ad) as FrameLayout)
                    }
                    (getCachedView(R.id.llLaunchAd) as ConstraintLayout).visibility = View.VISIBLE
                    ctrl.show(mActivity, container)
                }

                override fun onAdFailed(ctrl: AdController) {
                    onAdClosed()
                }

                override fun onAdClicked(ctrl: AdController) {
                }

                override fun onAdShown(ctrl: AdController) {
                    // Calls super first so base impression handling still runs before tracking.
                    super.onAdShown(ctrl)
                    EventTracker2.track(StringDecoder.decode(""), EventTracker2.createEvent(ad_name = StringDecoder.decode(""), ad_code = StringDecoder.decode(""), scene = StringDecoder.decode(""), ad_position = StringDecoder.decode("")))
                }

                override fun onAdSkipped(ctrl: AdController) {
                    onAdClosed()
                }

                override fun onAdClosed(ctrl: AdController) {
                    onAdClosed()
                }
            }).build().load(mActivity)
    }

    override fun getImplLayoutId(): Int = R.layout.activity_launcher

    override fun afterDismiss() {
        super.afterDismiss()
        // Runs from the dismiss path, so the caller continues only after the popup has been
        // dismissed.
        callback.onFinish()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Tracks an event on every dismissal, whatever ended the ad.
        EventTracker2.track(StringDecoder.decode(""), EventTracker2.createEvent(ad_name = StringDecoder.decode(""), ad_code = StringDecoder.decode(""), scene = StringDecoder.decode(""), ad_position = StringDecoder.decode("")))
    }
}
