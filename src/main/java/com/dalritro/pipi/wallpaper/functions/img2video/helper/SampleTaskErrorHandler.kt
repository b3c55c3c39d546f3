/*
 * Logs a sample-task failure with its message and resumes cont with a fixed fallback string, so a
 * coroutine suspended on it can continue.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.scope.AndroidScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.AppLog
import unnamed.StringDecoder

internal fun onSampleTaskError(scope: AndroidScope, error: Throwable, cont: Continuation<String>) {
    AppLog.logError(StringDecoder.decode(""), StringDecoder.decode("") + error.message)
    cont.resume("")
}
