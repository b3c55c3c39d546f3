/*
 * Fetches the pending image-to-video work items with one POST request, whose body holds a decoded
 * string value and a zero, and returns the parsed list.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.Post
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VWorkItem
import kotlinx.coroutines.coroutineScope
import unnamed.RequestParams
import unnamed.StringDecoder

/**
 * Description: 获取待处理的任务列表
 */
suspend fun queryTaskInQueue(): List<I2VWorkItem> {
    // Request or parse errors are not caught here, so they propagate to the caller.
    val result = coroutineScope {
        Post<List<I2VWorkItem>>(StringDecoder.decode("")) {
            setBody(
                RequestParams(
                    StringDecoder.decode("") to StringDecoder.decode(""),
                    StringDecoder.decode("") to 0,
                )
            )
        }.await()
    }
    return result
}
