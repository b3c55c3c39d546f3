package unnamed

import android.app.Activity
import android.content.Context
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import com.dalritro.pipi.wallpaper.vip.dialog.GrantVipDialog
import com.dalritro.pipi.wallpaper.vip.dialog.VipStateDialog
import com.google.android.exoplayer2.Player
import java.io.File

/**
 * The VIP offer and its video: opens the VIP page (the offer, or the VIP state for a VIP user) from the screens'
 * several entries, and pauses, resumes or stops the video that plays behind the app's pages while one is set.
 */
object PlaybackManager {
    /** The page video currently playing behind the app, if any. */
    var activePlayer: Player? = null

    fun showVipDialog(activity: Activity, params: VipViewCommon.Params, callback: FragmentCallback = object : FragmentCallback {}) {
        if (AppStateManager.isVip()) {
            VipStateDialog.show(activity, params)
        } else {
            GrantVipDialog.show(activity, params, callback)
        }
    }

    fun showVipGrant(activity: Activity, params: VipViewCommon.Params, callback: FragmentCallback = object : FragmentCallback {}) =
        showVipDialog(activity, params, callback)

    fun showGrantDialog(activity: Activity, params: VipViewCommon.Params, callback: FragmentCallback = object : FragmentCallback {}) =
        showVipDialog(activity, params, callback)

    fun requestVip(activity: Activity, params: VipViewCommon.Params, callback: FragmentCallback = object : FragmentCallback {}) =
        showVipDialog(activity, params, callback)

    fun requireVip(activity: Activity, params: VipViewCommon.Params, callback: FragmentCallback = object : FragmentCallback {}) =
        showVipDialog(activity, params, callback)

    /** The VIP page opened from the home screen's VIP entry. */
    fun openPlayer(activity: Activity) = showVipDialog(activity, VipViewCommon.Params(VipViewCommon.GrantScene.HOME_ENTRY))

    /** The VIP page's video when it has been downloaded, else null (the page plays its bundled one). */
    fun findLocalVideo(context: Context): File? =
        File(context.filesDir, StringDecoder.decode("")).takeIf { it.isFile }

    fun pause() {
        activePlayer?.pause()
    }

    fun resume() {
        activePlayer?.play()
    }

    fun stop() {
        activePlayer?.stop()
    }

    fun release() {
        activePlayer?.release()
        activePlayer = null
    }
}
