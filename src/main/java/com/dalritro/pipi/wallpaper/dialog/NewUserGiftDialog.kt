/*
 * Shows a full-screen gift popup that offers a reward ad and cannot be closed by an outside touch
 * or the back key. When the views are set up, the close button is wired, shown at once or after a
 * delay, and an automatic ad load is scheduled. A main-thread handler holds that automatic load,
 * and it is cleared on a play tap, on create and on dismiss, so the ad is not started twice or
 * after the popup is gone. A successful load closes the popup and opens FreeCountHintDialog.
 */
package com.dalritro.pipi.wallpaper.dialog

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ToastUtils
import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper

import unnamed.AdListener2
import unnamed.AdController as AdLoader2
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.LoadingDialogHelper
import unnamed.PopupBuilder
import unnamed.StringDecoder

class NewUserGiftDialog(var mActivity: Activity, var params: Listener) :
    BaseFullScreenPopupView(mActivity) {

    /**
     * Delayed work runs on the UI thread; removeCallbacksAndMessages(null) drops every pending
     * callback on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        fun show(activity: Activity, params: Listener) {
            // Touch-outside and back dismissal are both off, so only the close button or a loaded
            // ad closes the popup.
            PopupBuilder.Builder(activity).dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(NewUserGiftDialog(activity, params)).show()
        }
    }

    // Starts the reward ad on its own once the configured delay has passed.
    private fun scheduleTimerAd() {
        // A missing config gives 0, which turns the timer off; a value of 5 gives a delay of 5000
        // ms.
        val adTime = AppStateManager.getAppConfig()?.newUserGiftShowAdTime ?: 0
        if (adTime > 0) {
            handler.postDelayed({
                EventTracker2.trackEvent(
                    StringDecoder.decode(""), EventTracker2.buildEvent(
                        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode("")))
                loadAd()
            }, adTime * 1000L)
        }
    }

    private fun loadAd() {
        LoadingDialogHelper.show()
        // showOnLoad makes the ad appear as soon as it loads, and the listener reacts to each
        // outcome.
        AdLoader2.Builder(params.adTag)
                .showOnLoad()
                .setListener(object : AdListener2() {
                    override fun onAdLoaded(adLoader: AdLoader2) {
                        super.onAdLoaded(adLoader)
                        // dismiss() runs onDismiss, which also clears any pending timer.
                        dismiss()
                        SpecialEffectsModuleHelper.addSceneCount(1)
                        FreeCountHintDialog.show(mActivity)
                    }

                    // The popup stays open on failure, so the user can tap the play button again.
                    override fun onAdFailed(adLoader: AdLoader2) {
                        super.onAdFailed(adLoader)
                        LoadingDialogHelper.dismiss()
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }

                    override fun onAdClosed(adLoader: AdLoader2) {
                        super.onAdClosed(adLoader)
                        LoadingDialogHelper.dismiss()
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }

                    override fun onAdShown(adLoader: AdLoader2) {
                        super.onAdShown(adLoader)
                        LoadingDialogHelper.dismiss()
                    }
                })
                .build()
                .load(mActivity)
    }

    // Ad slot used for the gift's reward ad.
    data class Listener(var adTag: AdTag = AdTag.AD_44001)

    override fun onDismiss() {
        super.onDismiss()
        /**
         * Without this, a pending timer could start an ad after the popup has closed.
         */
        handler.removeCallbacksAndMessages(null)
        EventTracker2.trackEvent(
            StringDecoder.decode(""), EventTracker2.buildEvent(
                StringDecoder.decode(""), StringDecoder.decode(""), action = StringDecoder.decode("")))
    }

    override fun initViews() {
        super.initViews()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker2.trackEvent(
                StringDecoder.decode(""), EventTracker2.buildEvent(
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode("")))
            dismiss()
        }
        // When the config is missing, the delay is 4 seconds, so the button appears after 4000 ms.
        val closeBtnDelay = AppStateManager.getAppConfig()?.newUserGiftCloseViewTime ?: 4
        if (AppStateManager.isAgreementAccepted()) {
            findViewById<ImageView>(R.id.imgClose)?.visibility = View.VISIBLE
        } else {
            // This delay is posted on the view, not on the handler, so clearing the handler does
            // not cancel it.
            findViewById<ImageView>(R.id.imgClose)?.postDelayed(
                { findViewById<ImageView>(R.id.imgClose)?.visibility = View.VISIBLE },
                closeBtnDelay * 1000L
            )
        }
        scheduleTimerAd()
        findViewById<LottieAnimationView>(R.id.vPlayAd).setOnClickListener {
            EventTracker2.trackEvent(
                StringDecoder.decode(""), EventTracker2.buildEvent(
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode("")))
            // Cancels the automatic load so that a tap followed by the timer does not load two
            // ads.
            handler.removeCallbacksAndMessages(null)
            loadAd()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_user_gift
    }

    override fun onCreate() {
        super.onCreate()
        // Drops any callbacks left on the handler when the popup is created.
        handler.removeCallbacksAndMessages(null)
    }
    /**
     * Views are cached by their resource id until clearViews empties the cache.
     */
    private val cachedViews = mutableMapOf<Int, View>()

    override fun clearViews() {
        cachedViews.clear()
    }

    // Looks a view up by id and remembers it once found.
    override fun getCachedView(id: Int): View? {
        // A null lookup is never stored, so an id that is not found is searched again on each
        // call.
        return cachedViews[id] ?: findViewById<View>(id)?.also { cachedViews[id] = it }
    }
}
