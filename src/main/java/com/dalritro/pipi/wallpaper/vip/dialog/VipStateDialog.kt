/*
 * A full-screen VIP status popup that plays background video, shows the VIP expiry date and
 * reports its back button and dismissal to EventTracker2. It is built only through Launcher.show.
 * onCreate calls execute() and then derives hintText from the grant scene, and both tracking
 * events send that text as the product id. Dismissal pauses and stops PlaybackManager, and
 * afterDismiss resumes it. The dialog's own MyVideoPlayer is released separately in onDestroy.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.video_player.MyVideoPlayer
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import com.dalritro.pipi.wallpaper.vip.VipViewCommon.GrantScene
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.Executable
import unnamed.PlaybackManager
import unnamed.PopupBuilder
import unnamed.StringDecoder

/**
 * The constructor is private, so Launcher.show is the only way to create an instance.
 */
open class VipStateDialog private constructor(
    var mActivity: Activity,
    var params: VipViewCommon.Params,
) : BaseFullScreenPopupView(mActivity), Executable {

    /**
     * Owned by this dialog and released in onDestroy. It plays both the background resource video
     * and the delayed local video.
     */
    private val player = MyVideoPlayer(mActivity)

    // Entry label sent with the tracking events
    private var hintText = ""

    companion object Launcher {

        fun show(
            activity: Activity,
            params: VipViewCommon.Params
        ) {
            // A new dialog instance is built on every call.
            PopupBuilder.Builder(activity)
                .asCustom(
                    VipStateDialog(
                        mActivity = activity,
                        params = params
                    )
                )
                .show()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        player.release2()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_vip_state
    }

    override fun bindClicks() {
        // Uses the same transaction-id fallback as onDismiss. hintText holds the scene label set
        // in onCreate, or is empty for unlisted scenes.
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            EventTracker2.track(
                eventName = StringDecoder.decode(""),
                args = EventTracker2.buildParams(
                    category = StringDecoder.decode(""),
                    page = StringDecoder.decode(""),
                    element = StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    deviceCategory = AppStateManager.getGender().code,
                    productId = hintText,
                    transactionId = params.bean?.extName ?: ""
                )
            )
            dismiss()
        }
    }

    override fun playBgVideo() {
        // run makes the StyledPlayerView the receiver, so the qualified this@VipStateDialog is
        // needed to reach the dialog's player.
        findViewById<StyledPlayerView>(R.id.playerView).run {
            this@VipStateDialog.player.playResourceId(
                playerView = this,
                resId = getBgVideoResId()
            )
        }
    }

    private fun getBgVideoResId(): Int {
        return params.bgVideoResId
    }

    override fun afterDismiss() {
        super.afterDismiss()
        PlaybackManager.resume()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Global playback is paused and stopped as the popup goes away, and afterDismiss resumes
        // it, so these two hooks must stay paired.
        PlaybackManager.pause()
        PlaybackManager.stop()
        EventTracker2.track(
            eventName = StringDecoder.decode(""),
            args = EventTracker2.buildParams(
                category = StringDecoder.decode(""),
                page = StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                deviceCategory = AppStateManager.getGender().code,
                execId = params.bean?.execId.orEmpty(),
                productId = hintText,
                transactionId = params.bean?.extName.orEmpty()
            )
        )
    }

    override fun onCreate() {
        super.onCreate()
        // execute() runs before hintText is assigned, so anything it reads synchronously still
        // sees the empty initial label.
        execute()
        hintText = when (params.grantScene) {
            GrantScene.FIRST_LAUNCH -> {
                StringDecoder.decode("")
            }

            GrantScene.OTHER_LAUNCH -> {
                StringDecoder.decode("")
            }

            GrantScene.HOME_ENTRY -> {
                StringDecoder.decode("")
            }

            GrantScene.MINE_ENTRY -> {
                StringDecoder.decode("")
            }

            GrantScene.PORTRAIT_DRIVER_ENTRY -> {
                StringDecoder.decode("")
            }

            // The inner when both assigns hintText and yields it, so the outer assignment stores
            // the same value. Unlisted function scenes give an empty label.
            GrantScene.FUNCTION_UNLOCK -> {
                hintText = when(params.functionScene){
                    FunctionScene.IMG_FACE_CHANGE -> {
                        StringDecoder.decode("")
                    }
                    FunctionScene.VIDEO_FACE_CHANGE -> {
                        StringDecoder.decode("")
                    }
                    FunctionScene.PORTRAIT_DRIVER -> {
                        StringDecoder.decode("")
                    }
                    else -> {
                        ""
                    }
                }
                hintText
            }
            else -> {
                ""
            }
        }
    }

    override fun observeVipDate() {
        AppStateManager.loginByDevice(object : AppStateManager.DeviceLoginCallback {
            override fun onResult(code: Int) {
                // The result code is ignored: the text is refreshed after every login attempt,
                // using the stored vipDate, or a decoded fallback when no user info is loaded.
                findViewById<TextView>(R.id.tvVipDate).text =
                    AppStateManager.loadUserInfo()?.vipDate ?: StringDecoder.decode("")
            }
        })
    }

    override fun scheduleShowPlayer() {
        // A zero delay still defers the swap until the current main-thread message has finished.
        findViewById<FrameLayout>(R.id.flCover).postDelayed({

            // The cover is hidden before the player view is made visible and playback starts, so
            // the placeholder is swapped for the video.
            findViewById<FrameLayout>(R.id.flCover).visibility = View.GONE
            findViewById<StyledPlayerView>(R.id.playerView).visibility = View.VISIBLE
            player.playLocalVideo(
                mActivity,
                findViewById<StyledPlayerView>(R.id.playerView)
            )
        }, 0)
    }
}
