/*
 * Queries the user's image-to-video make counts with a Post request decoded through
 * ResponseConverter, then awaits the I2VUserMakeTimesResp. It stores component2 as the max task
 * count and component1 as the user make times on I2VHelper, then logs both.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.Post
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VUserMakeTimesResp
import kotlinx.coroutines.CoroutineScope
import unnamed.AppLog
import unnamed.ResponseConverter
import unnamed.StringDecoder

/**
 * 查询用户图生视频制作次数
 */
suspend fun I2VHelper.queryUserMakeTimesBlock(scope: CoroutineScope) {
    scope.Post<I2VUserMakeTimesResp>(StringDecoder.decode("")) {
        converter = ResponseConverter()
    }.await().apply {
        // Set before userMakeTimes so the log below reads both fresh values.
        setMaxTaskCount(component2())
        setUserMakeTimes(component1())
        AppLog.i(
            StringDecoder.decode(""),
            "${StringDecoder.decode("")}$userMakeTimes${StringDecoder.decode("")}${getMaxTaskCount()}"
        )
    }
}
