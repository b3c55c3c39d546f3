/*
 * Runs a permission request in up to three stages: an optional explanation dialog, the system
 * request with a hint dialog shown on top of it, and a dialog that offers to open the app settings
 * page. A denial count for each of the two flows is kept in SPUtils and compared with
 * permissionMode. Once a count reaches that threshold, later calls skip the system request and
 * show the settings dialog straight away. hintDialogRef is shared state that holds at most one
 * hint dialog at a time. Callers get the outcome through PermissionCallback, or through the
 * activity result when the user goes to settings.
 */
package com.brimelor.base.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.enums.PopupAnimation
import com.brimelor.base.dialog.Before2RequestPermissionDialog
import com.brimelor.base.dialog.PermissionHintDialog
import com.brimelor.base.dialog.RequestPermissionDialog
import java.lang.ref.WeakReference
import unnamed.AppStateManager
import unnamed.PopupBuilder
import unnamed.StringDecoder

/**
 * 权限申请帮助类
 */
object NaturePermissionHelper {

    /**
     * Held weakly so this singleton does not keep the dialog alive. If the dialog has been
     * collected, dismissing it does nothing.
     */
    private var hintDialogRef: java.lang.ref.WeakReference<com.brimelor.base.dialog.PermissionHintDialog>? =
        null

    /**
     * SPUtils key for the denial count of the requestPermission4RW flow. getRwDeniedCount reads it
     * and incrementRwDeniedCount writes it.
     */
    @JvmField
    val rwDeniedCountKey = StringDecoder.decode("")
    @JvmField
    val cameraDeniedCountKey =
        StringDecoder.decode("")


    private fun doBefore2RequestPermission(
        activity: Activity,
        title: String,
        info: String,
        callback: (confirm: Boolean) -> Unit,
    ) {
        // Before the agreement is accepted, no explanation dialog is shown and the callback runs
        // at once with true.
        if (!AppStateManager.isAgreementAccepted()) {
            callback.invoke(true)
            return
        }
        PopupBuilder.Builder(activity)
            .asCustom(
                Before2RequestPermissionDialog(
                    activity,
                    title,
                    info,
                    callback = {
                        callback.invoke(it)
                    })
            ).show()
    }

    private fun dismissHintDialog() {
        hintDialogRef?.get()?.dismiss()
    }

    private fun showHintDialog(context: Context, info: String) {
        // Closes any earlier hint dialog before replacing the reference, so only one is ever
        // tracked.
        hintDialogRef?.get()?.dismiss()
        hintDialogRef = WeakReference(PermissionHintDialog(context, info))
        // Zero duration and no animation make the hint appear at once, together with the system
        // prompt.
        PopupBuilder.Builder(context).setDuration(0)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asCustom(hintDialogRef!!.get())
            .show()
    }

    private fun showRequestDialog(
        activity: Activity,
        title: String,
        info: String,
        requestCode: Int,
        callback: PermissionCallback
    ) {
        RequestPermissionDialog.showDialog(
            activity, title,
            info
        ) { confirm ->
            // 确认则跳转应用设置页，取消视为拒绝
            if (confirm) {
                // The callback is not called on this path. The caller must handle the return
                // through onActivityResult, matched by requestCode.
                openAppSettingsForResult(activity, requestCode)
            } else {
                callback.onDenied()
            }
        }
    }


    fun requestPermission4RW(
        mActivity: Activity,
        callback: PermissionCallback,
        requestTitle: String,
        requestInfo: String,
        afterTitle: String,
        afterInfo: String
    ) {
        // When the permission is already granted, onGranted fires at once, no dialog is shown and
        // the counter is left unchanged.
        if (PermissionUtils.isGranted(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        ) {
            callback.onGranted()
            return
        }

        // Example on a non-vivo device: permissionMode is 2, so after two stored denials the count
        // is 2, 2 >= 2 holds, and only the settings dialog with the after texts is shown.
        if (getRwDeniedCount() >= permissionMode) {
            showRequestDialog(
                mActivity,
                afterTitle
                ,
                afterInfo ,
                requestCode = RequestCodes.rwRequestCode,
                callback
            )
            return
        }

        doBefore2RequestPermission(mActivity, requestTitle, requestInfo, {
            // The hint dialog is shown before the system request and closed in both outcomes.
            showHintDialog(mActivity, requestInfo)
            PermissionUtils.permission(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        dismissHintDialog()
                        callback.onGranted()
                    }

                    override fun onDenied() {
                        dismissHintDialog()
                        incrementRwDeniedCount()
                        // The count is incremented before it is read. On a non-vivo device the
                        // first denial gives 1, which leads to onDenied, and the second gives 2,
                        // which opens the settings dialog with the request texts. On vivo the
                        // first denial also gives onDenied, but the next call already meets the
                        // threshold of 1 at the check above.
                        when (getRwDeniedCount()) {
                            1, 0 -> {
                                callback.onDenied()
                            }

                            else -> {
                                showRequestDialog(
                                    mActivity,
                                    requestTitle,
                                    requestInfo,
                                    requestCode = RequestCodes.rwRequestCode,
                                    callback
                                )
                            }
                        }
                    }
                })
                .request()
        })
    }

    /**
     * 相机权限请求
     * @param mActivity Activity
     * @param callback 授权回调
     */
    fun requestPermission4Camera(mActivity: Activity, callback: PermissionCallback) {
        if (PermissionUtils.isGranted(
                StringDecoder.decode(""),
            )
        ) {
            callback.onGranted()
            return
        }
        // Uses its own counter, so denials in the RW flow do not affect this threshold.
        if (getCameraDeniedCount() >= permissionMode) {
            showRequestDialog(
                mActivity,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                requestCode = RequestCodes.cameraRequestCode,
                callback
            )
            return
        }
        doBefore2RequestPermission(
            mActivity,
            StringDecoder.decode(""),
            StringDecoder.decode(""), {
                showHintDialog(
                    mActivity,
                    StringDecoder.decode("")
                )
                PermissionUtils.permission(
                    StringDecoder.decode("")
                )
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            dismissHintDialog()
                            callback.onGranted()
                        }

                        override fun onDenied() {
                            dismissHintDialog()
                            // Same rule as the RW flow: the first denial reports onDenied and
                            // later denials open the settings dialog.
                            incrementCameraDeniedCount()
                            when (getCameraDeniedCount()) {
                                1, 0 -> {
                                    callback.onDenied()
                                }

                                else -> {
                                    showRequestDialog(
                                        mActivity,
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        requestCode = RequestCodes.cameraRequestCode,
                                        callback
                                    )
                                }
                            }
                        }
                    })
                    .request()
            })
    }

    /**
     * The two request codes are distinct, so an activity result can be traced back to its flow.
     * They are vars and can be reassigned.
     */
    object RequestCodes {
        var rwRequestCode = 0x10001
        var cameraRequestCode = 0x10002
    }

    fun getCameraDeniedCount(): Int {
        // Returns 0 when nothing has been stored yet.
        return SPUtils.getInstance().getInt(cameraDeniedCountKey, 0)
    }

    /**
     * 跳转应用设置页面授权
     * @param activity Activity
     * @param requestCode 返回结果时使用的请求码
     */
    fun openAppSettingsForResult(activity: Activity, requestCode: Int) {
        // If the settings screen cannot be started, for example when no activity handles the
        // intent, the exception is printed and no callback is called.
        try {
            val intent = Intent(StringDecoder.decode(""))
            intent.data = Uri.fromParts(
                StringDecoder.decode(""),
                activity.packageName,
                null
            )
            activity.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun incrementRwDeniedCount() {
        // The counter only grows by one for each denial; nothing in this object lowers it.
        val count = getRwDeniedCount() + 1
        SPUtils.getInstance().put(rwDeniedCountKey, count)
    }

    fun incrementCameraDeniedCount() {
        val count = getCameraDeniedCount() + 1
        SPUtils.getInstance().put(cameraDeniedCountKey, count)
    }

    // 拒绝次数达到该值后直接弹出前往设置的授权框（vivo 为 1，其余为 2）
    private val permissionMode = if (RomUtils.isVivo()) {
        1
    } else {
        2
    }

    fun getRwDeniedCount(): Int {
        return SPUtils.getInstance().getInt(rwDeniedCountKey, 0)
    }

    /**
     * onGranted fires when the permission is held or the system request succeeds. onDenied fires
     * for a denial below the threshold or when the settings dialog is cancelled.
     */
    interface PermissionCallback {
        fun onGranted()
        fun onDenied()
    }
}
