/*
 * A full-screen popup that counts down a few seconds and then plays an ad for tag AD_44010;
 * tapping the play area skips the wait. On show it preloads the ad, starts the timer and reports
 * an event. The timer finishing and the tap both lead to showPlayAd, which shows a loading dialog
 * while the ad loads. When the ad closes or fails to load or show, the popup dismisses itself and
 * reports a scene event. Every event is tagged with scene values mapped from params.scene.
 */
package com.dalritro.pipi.wallpaper.dialog

import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout

import com.lxj.xpopup.enums.PopupAnimation
import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R

import kotlin.math.ceil

import unnamed.AdController
import unnamed.AdListener2
import unnamed.AppStateManager
import unnamed.EventTracker2 as EventTracker
import unnamed.LoadingDialogHelper
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder

/**
 * 制作成功对应的弹窗，有广告
 */
class MakeSuccess4FirstDialog(private val activity: Activity, var params: Params) :
    BaseFullScreenPopupView(activity) {
    /**
     * The total time comes from the app config value, or 5 seconds when the config or the field is
     * null. A value of 5 gives 5000 ms, ticking every 1000 ms.
     */
    private val countDownTimer = object : CountDownTimer(
        (AppStateManager.getAppConfig()?.timeForAdFirstMakeSuccess
            ?: 5) * 1000L, 1000L
    ) {
        override fun onTick(millisUntilFinished: Long) {
            // ceil rounds the remaining time up, so 4300 ms shows 5 and 300 ms shows 1. The label
            // never reads 0 while the timer is ticking.
            findViewById<TextView>(R.id.tvTimeInfo).text =
                "${ceil(millisUntilFinished.toDouble() / 1000).toInt()}${StringDecoder.decode("")}"
        }

        override fun onFinish() {
            EventTracker.report(
                StringDecoder.decode(""), EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""), scene = SceneMapper.toScene(params.scene), sceneTwo = SceneMapper.toSceneTwo(params.scene)
                )
            )
            // The countdown text is hidden before the ad starts, so the popup shows no stale
            // number.
            findViewById<TextView>(R.id.tvTimeInfo).visibility = View.GONE
            showPlayAd()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_make_success_for_first

    override fun onCreate() {
        super.onCreate()
        // Cancelling here, before onShow starts the timer, keeps it idle until the popup is
        // actually shown.
        countDownTimer.cancel()
    }

    override fun onShow() {
        super.onShow()
        // Loading starts before the countdown, so the ad has the whole countdown to get ready.
        preloadAd()
        countDownTimer.start()
        EventTracker.report(
            StringDecoder.decode(""), EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                label = StringDecoder.decode(""),
                scene = SceneMapper.toScene(params.scene), sceneTwo = SceneMapper.toSceneTwo(params.scene)
            )
        )
    }

    override fun bindListeners() {
        super.bindListeners()
        findViewById<ConstraintLayout>(R.id.clPlayAd).setOnClickListener {
            EventTracker.report(
                StringDecoder.decode(""), EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""), scene = SceneMapper.toScene(params.scene), sceneTwo = SceneMapper.toSceneTwo(params.scene)
                )
            )
            // Stopping the timer keeps onFinish from calling showPlayAd a second time after the
            // tap.
            countDownTimer.cancel()
            showPlayAd()
        }
    }

    private fun showPlayAd() {
        LoadingDialogHelper.show()
        // This is a separate controller for the same tag built with showOnLoad, so the ad is
        // displayed as soon as loading finishes. The callbacks below decide when the popup ends.
        AdController.Builder(AdTag.AD_44010).showOnLoad().setListener(object : AdListener2() {
            override fun onAdClosed(controller: AdController) {
                super.onAdClosed(controller)
                this@MakeSuccess4FirstDialog.dismiss()
                this@MakeSuccess4FirstDialog.reportScene()
            }

            // A load failure also dismisses the popup and reports, so a missing ad does not leave
            // the user stuck behind the popup.
            override fun onAdLoadFailed(controller: AdController) {
                super.onAdLoadFailed(controller)
                LoadingDialogHelper.hide()
                this@MakeSuccess4FirstDialog.dismiss()
                this@MakeSuccess4FirstDialog.reportScene()
            }

            override fun onAdShowFailed(controller: AdController) {
                super.onAdShowFailed(controller)
                LoadingDialogHelper.hide()
                this@MakeSuccess4FirstDialog.dismiss()
                this@MakeSuccess4FirstDialog.reportScene()
            }

            // On a successful display only the loading dialog is hidden. The popup stays until
            // onAdClosed fires.
            override fun onAdShowed(controller: AdController) {
                super.onAdShowed(controller)
                LoadingDialogHelper.hide()
                EventTracker.report(
                    StringDecoder.decode(""), EventTracker.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""), scene = SceneMapper.toScene(params.scene), sceneTwo = SceneMapper.toSceneTwo(params.scene)
                    )
                )
            }
        }).build().load(activity)
    }

    /**
     * No listener and no showOnLoad are set, so this call only loads the ad and never displays it.
     */
    private fun preloadAd() {
        //预加载广告
        AdController.Builder(AdTag.AD_44010).build().load(activity)
    }

    /**
     * This is called after dismiss in each path that ends the ad.
     */
    private fun reportScene() {
        EventTracker.report(
            StringDecoder.decode(""), EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""), scene = SceneMapper.toScene(params.scene), sceneTwo = SceneMapper.toSceneTwo(params.scene)
            )
        )
    }


    companion object Launcher {
        fun show(activity: Activity, params: Params) {
            // Back press and outside touches are disabled, so the popup closes only through the ad
            // callbacks.
            PopupBuilder.Builder(activity).popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    MakeSuccess4FirstDialog(activity, params)
                ).show()
        }
    }

    @Keep
    data class Params(var scene: FunctionScene)

}
