/*
 * Shows a full-screen popup that unlocks a face-change material by having the user watch a
 * rewarded ad, either when they tap the play area or automatically once a countdown runs out.
 * onShow reports an exposure event, calls showAd and starts the timer. The tap path and the timer
 * path both end in loadAd, whose listener sets the shared unlocked flag and dismisses the popup.
 * onDismiss then stops the timer and reads that flag to choose which Callback method to call, so
 * unlocked must be set before dismiss runs.
 */
package com.dalritro.pipi.wallpaper.functions.video_face_change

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
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import kotlin.math.ceil
import unnamed.AdController
import unnamed.AdListener2
import unnamed.AdTimer
import unnamed.AppStateManager
import unnamed.EventTracker2
import com.bumptech.glide.Glide
import unnamed.LoadingDialogHelper
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder

/**
 * The popup keeps the activity for image loading and ad loading, and keeps params for analytics
 * fields and for choosing the ad tag.
 */
class EffectsFaceChangeAdUnlockDialog(
    private val activity: Activity,
    var params: Params,
    var callback: Callback
) : BaseFullScreenPopupView(activity) {

    /**
     * The material, the chosen local media (its path feeds the preview image), the source category
     * name and the scene that selects the ad tag.
     */
    @Keep
    data class Params(
        var bean: MaterialBean,
        var localMedia: LocalMedia,
        var categoryName: String,
        val scene: FunctionScene,
    )

    /**
     * onDismiss calls exactly one of these methods for each dismissal, depending on the unlocked
     * flag.
     */
    interface Callback {

        /**
         * 关闭
         */
        fun close()

        /**
         * 解锁
         */
        fun onUnlock()
    }

    companion object {

        /**
         * Touching outside the popup and pressing back are both turned off, so it closes only
         * through the close button or an ad outcome.
         */
        fun show(
            activity: Activity,
            params: Params,
            callback: Callback,
        ) {
            PopupBuilder.Builder(activity)
                .setPopupAnimation(PopupAnimation.NoAnimation)
                .setDismissOnTouchOutside(false)
                .setDismissOnBackPressed(false)
                .asCustom(EffectsFaceChangeAdUnlockDialog(activity, params, callback))
                .show()
        }
    }

    /**
     * The duration is the configured seconds times 1000 and falls back to 5000 ms when the config
     * or its field is null; for example, a config value of 3 gives a 3000 ms countdown ticking
     * every 1000 ms.
     */
    private val countDownTimer = object :
        CountDownTimer(AppStateManager.getAppConfig()?.timeForAdVideoFaceChange?.times(1000L) ?: (5 * 1000L), 1000L) {
        override fun onFinish() {
            // When the countdown ends, the label is hidden, an event is reported and the ad loads
            // without any tap from the user.
            findViewById<TextView>(R.id.tvTimeInfo).visibility = View.GONE

            EventTracker2.reportEvent(
                StringDecoder.decode(""),
                EventTracker2.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    事件来源页 = params.categoryName,
                    闪光形象解锁弹窗来源 = params.bean.unlockType().des,
                    用户性别 = AppStateManager.getGender().code,
                    素材id = params.bean.materialId ?: "",
                    功能 = SceneMapper.getSceneName(params.scene)
                )
            )
            loadAd()
        }

        override fun onTick(millisUntilFinished: Long) {
            // The seconds are rounded up so the label never shows zero while time remains; for
            // example, 2400 ms left gives ceil(2.4) = 3.
            val second = ceil(millisUntilFinished / 1000.toDouble()).toInt()
            val time = second.toString() + StringDecoder.decode("")
            findViewById<TextView>(R.id.tvTimeInfo).text = time
        }
    }

    /**
     * This flag is set only by the rewarded, completed and closed ad callbacks, and onDismiss
     * reads it to choose between onUnlock and close.
     */
    private var unlocked = false

    /** 获取对应广告 */
    private fun getAd(): AdTag {
        // Only IMG_FACE_CHANGE maps to its own tag; VIDEO_FACE_CHANGE and every other scene use
        // AD_44003.
        val adTag: AdTag = when (params.scene) {
            FunctionScene.VIDEO_FACE_CHANGE -> AdTag.AD_44003
            FunctionScene.IMG_FACE_CHANGE -> AdTag.AD_44011
            else -> AdTag.AD_44003
        }
        return adTag
    }

    /**
     * The close event is reported before dismiss, and because unlocked is still false, onDismiss
     * calls callback.close().
     */
    private fun onCloseClick(view: View?) {
        EventTracker2.reportEvent(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                事件来源页 = params.categoryName,
                闪光形象解锁弹窗来源 = params.bean.unlockType().des,
                用户性别 = AppStateManager.getGender().code,
                素材id = params.bean.materialId ?: "",
                功能 = SceneMapper.getSceneName(params.scene)
            )
        )
        dismiss()
    }

    private fun reportAdEvent() {
        EventTracker2.reportEvent(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                功能 = SceneMapper.getSceneName(params.scene),
            )
        )
    }

    /**
     * A loading dialog is shown first, and each listener branch other than onAdClosed hides it
     * again.
     */
    private fun loadAd() {
        LoadingDialogHelper.display()
        AdController.Builder(getAd())
            .showOnLoad()
            .setToastMessage(StringDecoder.decode(""))
            .setListener(object : AdListener2() {
                // The flag is set before dismiss so that onDismiss sees it and calls onUnlock.
                override fun onAdRewarded(ad: AdController) {
                    super.onAdRewarded(ad)
                    unlocked = true
                    LoadingDialogHelper.dismiss()

                    reportAdEvent()

                    dismiss()
                }

                override fun onAdCompleted(ad: AdController) {
                    super.onAdCompleted(ad)
                    unlocked = true
                    LoadingDialogHelper.dismiss()

                    reportAdEvent()

                    dismiss()
                }

                // On error the flag stays unchanged and the popup stays open, so the user can tap
                // to try again after the toast.
                override fun onAdError(ad: AdController) {
                    super.onAdError(ad)
                    LoadingDialogHelper.dismiss()

                    reportAdEvent()

                    AdTimer.showToast()
                }

                // Once the ad is on screen, only the loading dialog is hidden; the unlock waits
                // for a later reward, completion or close callback.
                override fun onAdShown(ad: AdController) {
                    super.onAdShown(ad)
                    LoadingDialogHelper.dismiss()

                    EventTracker2.reportEvent(
                        StringDecoder.decode(""),
                        EventTracker2.buildParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            功能 = SceneMapper.getSceneName(params.scene)
                        )
                    )
                }

                // Closing the ad also sets unlocked, and here the event is reported after dismiss
                // instead of before it.
                override fun onAdClosed(ad: AdController) {
                    super.onAdClosed(ad)
                    unlocked = true
                    dismiss()

                    reportAdEvent()
                }
            }).build().load(activity)
    }

    private fun onPlayAdClick(view: View?) {
        EventTracker2.reportEvent(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                事件来源页 = params.categoryName,
                闪光形象解锁弹窗来源 = params.bean.unlockType().des,
                用户性别 = AppStateManager.getGender().code,
                素材id = params.bean.materialId ?: "",
                功能 = SceneMapper.getSceneName(params.scene)
            )
        )
        // The timer is cancelled so that onFinish cannot start a second loadAd after a tap.
        countDownTimer.cancel()
        loadAd()
    }

    private fun showAd() {
        // This controller uses the same tag but has no listener and no showOnLoad, so nothing in
        // this class reacts to its result.
        AdController.Builder(getAd()).build().load(activity)
    }

    /**
     * The timer is cancelled here too, because dismissing after the close button or an ad outcome
     * must not let onFinish load an ad later.
     */
    override fun onDismiss() {
        super.onDismiss()
        countDownTimer.cancel()
        if (unlocked) {
            callback.onUnlock()
        } else {
            callback.close()
        }
    }

    override fun onShow() {
        super.onShow()
        EventTracker2.reportEvent(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                当前闪光形象 = StringDecoder.decode(""),
                事件来源页 = params.categoryName,
                闪光形象解锁弹窗来源 = params.bean.unlockType().des,
                用户性别 = AppStateManager.getGender().code,
                素材id = params.bean.materialId ?: "",
                功能 = SceneMapper.getSceneName(params.scene),
                素材名称 = params.bean.name ?: "",
            )
        )
        // showAd runs before the countdown starts, so it has already been called by the time
        // onFinish or a tap reaches loadAd.
        showAd()
        countDownTimer.start()
    }

    override fun onCreate() {
        super.onCreate()
        // The preview loads from the media path given in params, and the listeners are attached
        // here, in onCreate, before onShow starts the timer.
        Glide.with(activity)
            .load(params.localMedia.path)
            .into(findViewById<ImageView>(R.id.imgPreView))
        findViewById<ConstraintLayout>(R.id.clPlayAd).setOnClickListener {
            onPlayAdClick(it)
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            onCloseClick(it)
        }
    }

    /**
     * This layout must contain tvTimeInfo, imgPreView, clPlayAd and ivClose, because findViewById
     * looks each of them up by that id.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_face_change_ad_unlock
    }
}
