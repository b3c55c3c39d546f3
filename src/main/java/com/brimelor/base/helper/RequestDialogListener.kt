package com.brimelor.base.helper

import android.app.Activity
import com.brimelor.base.dialog.RequestPermissionDialog

/** The permission dialog's answer: on confirm the app's settings page opens for [requestCode], on cancel the request is denied. */
internal class RequestDialogListener(
    private val activity: Activity,
    private val requestCode: Int,
    private val callback: PermissionHelper.PermissionCallback
) : RequestPermissionDialog.Callback {
    override fun onConfirm() = PermissionHelper.openAppSettings(activity, requestCode)

    override fun onCancel() = callback.onDenied()
}
