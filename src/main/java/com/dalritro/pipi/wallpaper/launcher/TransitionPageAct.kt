/*
 * Shows a countdown screen, then an interstitial ad, then opens the main screen. initView records
 * whether a date was already stored, saves today's date, starts the countdown and preloads the
 * AD_44009 ad. When the countdown finishes or the continue area is tapped, showInterstitialAd
 * runs: it shows a loading dialog and loads the same ad with auto-show. A load or show failure
 * dismisses the dialog and goes to main, a shown ad dismisses it, and closing the ad goes to main,
 * with tracking events sent along the way.
 */
package com.dalritro.pipi.wallpaper.launcher

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SPUtils
import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.main.MainActivity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.ceil

import unnamed.AdController
import unnamed.AdListener2
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.LoadingDialogHelper
import unnamed.StringDecoder

/**
 * 过渡页
 */
class TransitionPageAct : BaseActivity() {

    /**
     * Set in initView before today's date is saved, so it is true only when no date was stored by
     * an earlier visit; read by getPageId.
     */
    private var isFirstLaunch = false

    /**
     * The length comes from the app config in seconds and is 5 when the config is null, ticking
     * once a second; for example, a config value of 3 gives 3000 ms and about three ticks.
     */
    private var countDownTimer =
        object : CountDownTimer((AppStateManager.getAppConfig()?.timeForAdTransitionPage ?: 5) * 1000L, 1000L) {
            override fun onFinish() {
                EventTracker2.track(StringDecoder.decode(""), EventTracker2.provideA(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), pageId = getPageId()))
                findViewById<TextView>(R.id.tvCountTime).visibility = View.GONE
                // The label is hidden first so the ad opens with no leftover countdown text.
                showInterstitialAd()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Rounds the remaining milliseconds up to whole seconds, so 4300 ms shows 5 and
                // 300 ms shows 1.
                findViewById<TextView>(R.id.tvCountTime).text = "${ceil(millisUntilFinished.toDouble() / 1000).toInt()}${StringDecoder.decode("")}"
            }
        }

    override fun getLayoutId(): Int = R.layout.act_transition_page

    // 按日期记录并判断过渡页是否已显示
    companion object LaunchGate {
        private val lastShownDateKey = StringDecoder.decode("")
        fun launch(context: Context) {
            context.startActivity(Intent(context, TransitionPageAct::class.java))
        }

        /**
         * Returns false when nothing is stored; otherwise it compares the stored string with
         * getTodayDate, so both must use the same date pattern.
         */
        fun isShownToday(): Boolean {
            val date = SPUtils.getInstance().getString(StringDecoder.decode(""))
            if (TextUtils.isEmpty(date)) return false
            return date == getTodayDate()
        }

        private fun hasNoStoredDate(): Boolean = TextUtils.isEmpty(SPUtils.getInstance().getString(StringDecoder.decode("")))

        fun getTodayDate(): String {
            // The date is formatted with Locale.CHINA and the current clock, so a stored value
            // matches only on the same calendar day.
            return SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(Date())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onFinish from touching views or showing an ad after the activity is
        // gone.
        countDownTimer.cancel()
    }

    override fun onStart() {
        super.onStart()
        EventTracker2.track(StringDecoder.decode(""), EventTracker2.provideA(StringDecoder.decode(""), StringDecoder.decode(""), action = StringDecoder.decode(""), pageId = getPageId()))
    }

    private fun getPageId() = StringDecoder.decode(if (isFirstLaunch) "" else "") // 根据是否首次打开确定PageId

    override fun initView() {
        super.initView()
        // This must run before the put below, which would otherwise make a date always present.
        isFirstLaunch = hasNoStoredDate()
        SPUtils.getInstance().put(lastShownDateKey, LaunchGate.getTodayDate())
        countDownTimer.start()

        // 加载广告
        AdController.Builder(AdTag.AD_44009)
            .build()
            .load(this)
    }

    override fun initObservers() {
        super.initObservers()
        findViewById<ConstraintLayout>(R.id.clContinue).setOnClickListener {
            EventTracker2.track(StringDecoder.decode(""), EventTracker2.provideA(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), pageId = getPageId()))
            // Stops the timer so onFinish does not start a second ad flow after the tap.
            countDownTimer.cancel()
            showInterstitialAd()
        }
    }

    private fun showInterstitialAd() {
        // The dialog is dismissed in the shown, load-failed and show-failed callbacks, but not in
        // the close callback.
        LoadingDialogHelper.show()
        AdController.Builder(AdTag.AD_44009)
            .autoShow()
            .enableCache()
            .setListener(object : AdListener2() {
                override fun onAdShowFailed(ad: AdController) {
                    super.onAdShowFailed(ad)
                    LoadingDialogHelper.dismiss()
                    goToMain()
                }

                override fun onAdShown(ad: AdController) {
                    super.onAdShown(ad)
                    EventTracker2.track(StringDecoder.decode(""), EventTracker2.provideA(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), pageId = getPageId()))
                    LoadingDialogHelper.dismiss()
                }

                override fun onAdLoadFailed(ad: AdController) {
                    super.onAdLoadFailed(ad)
                    LoadingDialogHelper.dismiss()
                    goToMain()
                }

                override fun onAdClosed(ad: AdController) {
                    super.onAdClosed(ad)
                    goToMain()
                }

                override fun onAdLoaded(ad: AdController) {
                    super.onAdLoaded(ad)
                }
            }).build()
            .load(this)
    }

    /**
     * Reached after a load failure, a show failure or the ad being closed.
     */
    private fun goToMain() {
        EventTracker2.track(StringDecoder.decode(""), EventTracker2.provideA(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), pageId = getPageId()))
        MainActivity.start(this)
    }
}
