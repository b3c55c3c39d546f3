/*
 * Shows a centered popup that counts down and then plays a rewarded video ad, reporting tracking
 * events at each step. onShow preloads the ad and starts the countdown. When the countdown ends or
 * the play area is tapped, loadAd requests the ad, and its listener marks the dialog as rewarded
 * and dismisses it. onDismiss7 stops the timer and uses the shared rewarded flag to pick which
 * callback method runs.
 */
package com.dalritro.pipi.wallpaper.dialog

import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.enums.PopupAnimation
import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import kotlin.math.ceil
import unnamed.AdController
import unnamed.AdListener2
import unnamed.AdTimer
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.LoadingDialogHelper
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder

// 关闭VIP触发的 穿脸激励视频
class Ad4CloseVipDialog(private val activity: Activity, var params: Params, var callback: Callback) : BaseCenterPopupView(activity) {

    companion object {
        /**
         * Back press and outside touches cannot dismiss the popup, so it leaves only through the
         * close button or an ad listener calling dismiss. Each call builds a new dialog with its
         * own timer and flag.
         */
        fun show(activity: Activity, params: Params, callback: Callback) {
            PopupBuilder.Builder(activity).setPopupAnimation(PopupAnimation.NoAnimation)
                .setDismissOnBackPressed(false).setDismissOnTouchOutside(false)
                .setCustomView(Ad4CloseVipDialog(activity, params, callback))
                .show()
        }
    }

    /**
     * On each dismissal, onDismiss7 runs exactly one of these, chosen by the rewarded flag.
     */
    interface Callback {
        fun close()
        fun onConfirm()
    }

    @Keep
    data class Params(var bean: MaterialBean, var localMedia: LocalMedia, var categoryName: String, val scene: FunctionScene)

    /**
     * loadAd and reloadAd both use this getter, so the preload and the shown ad request the same
     * slot.
     */
    private val ad: AdTag
        get() = AdTag.AD_44016

    /**
     * Set by onAdShowed, onRewardFinished and onAdClosed and never reset, so once any of them
     * runs, the dismissal reports onConfirm.
     */
    private var rewarded = false

    // 倒计时结束后自动播放广告
    private val countDownTimer = object : CountDownTimer((AppStateManager.appConfig?.timeForAdVideoFaceChange ?: 5) * 1000L, 1000) {
        // The total is the configured seconds times 1000 ms, or 5000 ms when the config or its
        // value is null. It ticks once per second.
        override fun onTick(millisUntilFinished: Long) {
            // Rounding up keeps the label from showing 0 early. For example, 4300 ms left gives
            // 4.3, which rounds up to 5.
            val str = "${ceil(millisUntilFinished.toDouble() / 1000).toInt()}${StringDecoder.decode("")}"
            findViewById<TextView>(R.id.tvTimeInfo).text = str
        }

        // The countdown starts the ad by itself. The label is hidden rather than removed, so the
        // layout does not shift.
        override fun onFinish() {
            findViewById<TextView>(R.id.tvTimeInfo).visibility = View.INVISIBLE
            EventTracker2.track(
                StringDecoder.decode(""),
                EventTracker2.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    params.categoryName,
                    materialId = params.bean.materialId ?: "",
                    sexInfo = AppStateManager.getGender().code,
                    scene = SceneMapper.mapScene(params.scene),
                )
            )
            loadAd()
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Tapping the play area starts the ad right away.
        findViewById<ConstraintLayout>(R.id.clPlayAd).setOnClickListener {
            EventTracker2.track(
                StringDecoder.decode(""),
                EventTracker2.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    params.categoryName,
                    materialId = params.bean.materialId ?: "",
                    sexInfo = AppStateManager.getGender().code,
                    scene = SceneMapper.mapScene(params.scene),
                )
            )

            // Cancelling first stops onFinish from starting a second loadAd later.
            countDownTimer.cancel()
            loadAd()
        }

        // rewarded is still false here unless an ad callback already ran, so closing normally ends
        // in callback.close().
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            EventTracker2.track(
                StringDecoder.decode(""),
                EventTracker2.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    params.categoryName,
                    materialId = params.bean.materialId ?: "",
                    sexInfo = AppStateManager.getGender().code,
                    scene = SceneMapper.mapScene(params.scene),
                )
            )
            dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_ad_for_close_vip

    /**
     * Several listener methods call this, so one ad can log it more than once, for example from
     * onAdShowed and again from onAdClosed.
     */
    private fun trackExposure() {
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                scene = SceneMapper.mapScene(params.scene),
            )
        )
    }

    // 加载广告
    private fun loadAd() {
        // The loading overlay is hidden in onAdShowed, onRewardFinished and onAdError, but not in
        // onAdClicked or onAdClosed.
        LoadingDialogHelper.show()
        AdController.Builder(ad)
            .showOnLoad()
            .setToastMessage(StringDecoder.decode(""))
            .setListener(object : AdListener2() {
                //广告曝光
                override fun onAdShowed(controller: AdController) {
                    super.onAdShowed(controller)
                    // The flag is set before dismiss so that onDismiss7 sees it and calls
                    // onConfirm.
                    rewarded = true
                    LoadingDialogHelper.hide()
                    trackExposure()
                    dismiss()
                }

                override fun onRewardFinished(controller: AdController) {
                    super.onRewardFinished(controller)
                    rewarded = true
                    LoadingDialogHelper.hide()
                    trackExposure()
                    dismiss()
                }

                //广告点击
                override fun onAdClicked(controller: AdController) {
                    super.onAdClicked(controller)
                    trackExposure()
                    AdTimer.showToast()
                }

                // On error the dialog stays open. The timer has already finished or been
                // cancelled, so the user must tap play again or close.
                override fun onAdError(controller: AdController) {
                    super.onAdError(controller)
                    LoadingDialogHelper.hide()
                    //广告失败
                    EventTracker2.track(
                        StringDecoder.decode(""),
                        EventTracker2.buildParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            scene = SceneMapper.mapScene(params.scene),
                        )
                    )

                }

                override fun onAdClosed(controller: AdController) {
                    super.onAdClosed(controller)//广告关闭
                    // Here dismiss runs before trackExposure, which is the reverse of the other
                    // success paths.
                    rewarded = true
                    dismiss()
                    trackExposure()
                }
            })
            .build()
            .load(activity)
    }

    // 预加载广告
    private fun reloadAd() {
        // This preload has no listener and no showOnLoad, so it only loads the ad slot and does
        // not present anything.
        AdController.Builder(ad)
            .build()
            .load(activity)
    }

    /**
     * The order is: log the display event, preload the ad, then start the countdown that will
     * later call loadAd.
     */
    override fun onShow() {
        super.onShow()
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                "",
                StringDecoder.decode(""),
                params.categoryName,
                materialId = params.bean.materialId ?: "",
                sexInfo = AppStateManager.getGender().code,
                scene = SceneMapper.mapScene(params.scene),
            )
        )
        reloadAd()
        countDownTimer.start()
    }

    override fun onDismiss7() {
        super.onDismiss7()
        // Cancelling here stops onFinish from calling loadAd after the popup has gone.
        countDownTimer.cancel()
        if (rewarded) {
            callback.onConfirm()
        } else {
            callback.close()
        }
    }
}
