package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.scope.AndroidScope
import unnamed.AppLog

/**
 * Logs a failed task submission and reports it to the listener.
 */
internal class SubmitTaskErrorHandler(val listener: I2VHelper.TaskCallback) :
    (AndroidScope, Throwable) -> Unit {
    override fun invoke(scope: AndroidScope, e: Throwable) {
        AppLog.error("", "" + e.message)
        listener.onFailed("", "" + e.message)
    }
}
