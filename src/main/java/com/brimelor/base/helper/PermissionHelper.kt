/*
 * Gates storage and camera runtime permission requests behind a grant check, a persisted
 * per-permission denial counter and a chain of dialogs, and reports the result through
 * PermissionCallback. Each requestPermission4* call returns onGranted at once if the permission is
 * held. Otherwise it either goes straight to showRequestDialog once the stored count reaches
 * maxDenyCount, or runs doBefore2RequestPermission, shows a hint dialog, tracks an event and asks
 * the system through PermissionUtils. A denial raises the SPUtils counter, so the count carries
 * over between calls and launches and decides which path the next call takes.
 */
package com.brimelor.base.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.Keep
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.enums.PopupAnimation
import com.brimelor.base.dialog.Before2RequestPermissionDialog
import com.brimelor.base.dialog.PermissionHintDialog
import com.brimelor.base.dialog.RequestPermissionDialog
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import java.lang.ref.WeakReference
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder

object PermissionHelper {

    /* ================= 配置 ================= */
    private val maxDenyCount: Int =
        if (RomUtils.isVivo()) {
            // On vivo ROMs one recorded denial is enough for later calls to skip the system prompt
            // and show the request dialog.
            1
        } else {
            // Elsewhere the first denial gives onDenied, the second leads to showRequestDialog,
            // and later calls skip the system prompt.
            2
        }

    /**
     * The two codes differ, so the storage and camera flows hand distinct request codes to
     * RequestDialogListener and openAppSettings.
     */
    object RequestCodes {
        var rwRequestCode: Int = 65537
        var cameraRequestCode: Int = 65538
    }
    /**
     * SPUtils key under which the storage denial count is stored; cameraDenyCountKey does the same
     * for the camera flow.
     */
    @JvmField
    val rwDenyCountKey = StringDecoder.decode("")
    @JvmField
    val cameraDenyCountKey = StringDecoder.decode("")
    /* ================= 回调 ================= */

    interface PermissionCallback {
        fun onGranted()
        // Only reached on an early denial; once the limit applies, the callback goes to
        // RequestDialogListener instead of getting onDenied here.
        fun onDenied()
    }

    /* ================= 入参 ================= */

    @Keep
    data class Params(
        val scene: FunctionScene,
        var fromPage: PageTag
    )

    /* ================= 公共入口 ================= */

    /** At the first start, asks for the storage permission the app's works need. */
    fun requestPermission(activity: Activity) {
        /**
         * Asks only when READ_EXTERNAL_STORAGE is missing; the result is not observed and no deny
         * counter changes, unlike requestPermission4RW.
         */
        if (!PermissionUtils.isGranted(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionUtils.permission(android.Manifest.permission.READ_EXTERNAL_STORAGE).request()
        }
    }

    /**
     * Worked trace on a non-vivo device starting at count 0: deny once, count becomes 1, onDenied;
     * call again and deny, count becomes 2, showRequestDialog; a third call sees 2 >= 2 and opens
     * the request dialog with no system prompt.
     */
    fun requestPermission4RW(
        activity: Activity,
        params: Params,
        callback: PermissionCallback
    ) {
        // True only when every listed permission is held, so one missing permission sends the flow
        // on.
        val allGranted = PermissionUtils.isGranted(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        /**
         * 已经获取到权限，直接回调
         */
        if (allGranted) {
            // Callers who already hold the permission skip every dialog, tracking call and counter
            // update.
            callback.onGranted()
            return
        }

        /**
         * 已经达到限制次数
         */
        if (getRwDenyCount() >= maxDenyCount) {
            // At the limit the system prompt is skipped; the request dialog gets the storage
            // request code and the caller's callback.
            showRequestDialog(
                activity,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                RequestCodes.rwRequestCode,
                callback
            )
            return
        }
        // The block runs only when doBefore2RequestPermission invokes it: at once if the agreement
        // is not accepted, otherwise from the pre-request dialog's listener.
        doBefore2RequestPermission(
            activity,
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ) {
            // Shown before the system prompt; both result branches below dismiss it.
            showHintDialog(activity, StringDecoder.decode(""))
            EventTracker2.track(
                StringDecoder.decode("") ,
                EventTracker2.copy(
                    category = StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    toCategory = SceneMapper.toCategory(params.scene),
                    event = SceneMapper.toAction(params.scene)
                )
            )
            // Requests the same two permissions as the grant check; SimpleCallback reports
            // onGranted only when all of them are granted.
            PermissionUtils.permission(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onDenied() {
                        dismissHintDialog()
                        // The increment comes before the read below, so the check already counts
                        // this denial.
                        incrementRwDenyCount()
                        EventTracker2.track(
                            StringDecoder.decode("") ,
                            EventTracker2.copy(
                                category = StringDecoder.decode(""),
                                action = StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                toCategory = SceneMapper.toCategory(params.scene),
                                event = SceneMapper.toAction(params.scene)
                            )
                        )

                        val denyCount = getRwDenyCount()
                        // A count of 1 marks the first recorded denial, so the caller just gets
                        // onDenied; on vivo the next call then hits the limit check at the top.
                        if (denyCount == 0 || denyCount == 1) {
                            callback.onDenied()
                            return
                        }

                        // At a count of 2 or more, the request dialog takes ownership of the
                        // callback instead of onDenied.
                        showRequestDialog(
                            activity,
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            RequestCodes.rwRequestCode,
                            callback
                        )
                    }

                    override fun onGranted() {
                        EventTracker2.track(
                            StringDecoder.decode("") ,
                            EventTracker2.copy(
                                category = StringDecoder.decode(""),
                                action = StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                toCategory = SceneMapper.toCategory(params.scene),
                                event = SceneMapper.toAction(params.scene)
                            )
                        )
                        // This branch tracks first and dismisses after; onDenied dismisses first,
                        // but both call the caller last.
                        dismissHintDialog()
                        callback.onGranted()
                    }
                }).request()
        }
    }

    /**
     * Mirrors requestPermission4RW for one camera permission, with its own counter key and request
     * code, so storage denials never limit camera requests.
     */
    fun requestPermission4Camera(
        activity: Activity,
        params: Params,
        callback: PermissionCallback
    ) {
        /**
         * 已经获取到权限，直接回调
         */
        if (PermissionUtils.isGranted(StringDecoder.decode(""))) {
            callback.onGranted()
            return
        }

        /**
         * 已经达到限制次数
         */
        if (getCameraDenyCount() >= maxDenyCount) {
            showRequestDialog(
                activity,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                RequestCodes.cameraRequestCode,
                callback
            )
            return
        }

        doBefore2RequestPermission(
            activity,
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ) {
            // showHintDialog first dismisses any earlier hint dialog that is still referenced.
            showHintDialog(activity, StringDecoder.decode(""))
            EventTracker2.track(
                StringDecoder.decode("") ,
                EventTracker2.copy(
                    category = StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    toCategory = SceneMapper.toCategory(params.scene),
                    event = SceneMapper.toAction(params.scene)
                )
            )
            PermissionUtils.permission(StringDecoder.decode(""))
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onDenied() {
                        dismissHintDialog()
                        // Stored at once, so the limit check at the top of the next call sees it.
                        incrementCameraDenyCount()
                        EventTracker2.track(
                            StringDecoder.decode("") ,
                            EventTracker2.copy(
                                category = StringDecoder.decode(""),
                                action = StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                toCategory = SceneMapper.toCategory(params.scene),
                                event = SceneMapper.toAction(params.scene)
                            )
                        )
                        val denyCount = getCameraDenyCount()
                        // The first recorded camera denial reports onDenied; any later one hands
                        // control to showRequestDialog.
                        if (denyCount == 0 || denyCount == 1) {
                            callback.onDenied()
                            return
                        }
                        showRequestDialog(
                            activity,
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            RequestCodes.cameraRequestCode,
                            callback
                        )
                    }

                    override fun onGranted() {
                        EventTracker2.track(
                            StringDecoder.decode("") ,
                            EventTracker2.copy(
                                category = StringDecoder.decode(""),
                                action = StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                toCategory = SceneMapper.toCategory(params.scene),
                                event = SceneMapper.toAction(params.scene)
                            )
                        )
                        dismissHintDialog()
                        // A grant leaves the camera deny count as it is, so earlier denials still
                        // count toward the limit if the permission is later revoked.
                        callback.onGranted()
                    }
                }).request()
        }
    }

    /**
     * Starts an activity for result with an Intent whose data is a Uri built from a decoded scheme
     * and this app's package name, so the result arrives tagged with requestCode.
     */
    fun openAppSettings(activity: Activity, requestCode: Int) {
        try {
            val intent = Intent(StringDecoder.decode(""))
            intent.data = Uri.fromParts(StringDecoder.decode(""), activity.packageName, null)
            activity.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            // An exception, such as having no activity for the Intent, is printed and swallowed,
            // so the caller gets no signal and no result arrives for requestCode.
            e.printStackTrace()
        }
    }

    /**
     * Falls back to 0, so a permission that was never denied reads 0.
     */
    fun getRwDenyCount(): Int =
        SPUtils.getInstance().getInt(rwDenyCountKey, 0)

    fun getCameraDenyCount(): Int =
        SPUtils.getInstance().getInt(cameraDenyCountKey, 0)

    /**
     * The new value is the stored count plus one: 1 becomes 2, which reaches maxDenyCount on
     * non-vivo devices.
     */
    fun incrementRwDenyCount() {
        val count = getRwDenyCount() + 1
        SPUtils.getInstance().put(rwDenyCountKey, count)
    }

    fun incrementCameraDenyCount() {
        val count = getCameraDenyCount() + 1
        SPUtils.getInstance().put(cameraDenyCountKey, count)
    }

    /* ================= 内部实现 ================= */

    private var hintDialogRef: WeakReference<PermissionHintDialog>? = null

    /**
     * If the user agreement is not accepted, the callback runs at once with true and no dialog is
     * shown; otherwise Before2RequestPermissionDialog shows title and des and forwards its Boolean
     * to the callback.
     */
    private fun doBefore2RequestPermission(
        activity: Activity,
        title: String,
        des: String,
        callback: (Boolean) -> Unit
    ) {
        if (!AppStateManager.isAgreementAccepted()) {
            callback(true)
        } else {
            PopupBuilder(activity)
                .asCustom(
                    Before2RequestPermissionDialog(activity, title, des) {
                        callback.invoke(it)
                    }
                )
                .show()
        }
    }

    private fun showRequestDialog(
        activity: Activity,
        title: String,
        message: String,
        requestCode: Int,
        callback: PermissionCallback
    ) {
        // RequestDialogListener holds activity, requestCode and callback, so it decides what the
        // caller hears once the limit is reached.
        RequestPermissionDialog.showDialog(
            activity,
            title,
            message,
            RequestDialogListener(activity, requestCode, callback)
        )
    }

    /**
     * Keeps at most one hint dialog referenced: the previous one is dismissed, and a new one is
     * held only weakly in hintDialogRef and shown with no animation.
     */
    private fun showHintDialog(context: Context, content: String) {
        hintDialogRef?.get()?.dismiss()
        hintDialogRef = WeakReference(PermissionHintDialog(context, content))
        PopupBuilder(context)
            .setLayoutMode(0)
            .setPopupAnimation(PopupAnimation.NoAnimation)
            .asCustom(hintDialogRef!!.get())
            .show()
    }

    private fun dismissHintDialog() {
        // Does nothing if no hint dialog was shown or its weak reference has been cleared.
        hintDialogRef?.get()?.dismiss()
    }


}
