/*
 * Logs the failed make-times query's message without changing any I2VHelper state.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.scope.AndroidScope
import unnamed.AppLog
import unnamed.StringDecoder

fun I2VHelper.queryUserMakeTimesError(scope: AndroidScope, e: Throwable) {
    AppLog.e(StringDecoder.decode(""), "${StringDecoder.decode("")}${e.message}")
}
