/*
 * Submits an image-to-video task for a list item and the user's image URL. It then records the
 * returned task in I2VHelper's shared state and starts polling.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.Post
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VSubmitTaskResp
import kotlinx.coroutines.coroutineScope
import unnamed.AppLog

internal suspend fun I2VHelper.TaskCallback.submitTaskBody(
    item: I2VListItem,
    userImgUrl: String
) = coroutineScope {
    // A request failure throws out of coroutineScope, so none of the state below is set.
    val result = Post<I2VSubmitTaskResp>("") {
        json("" to item.id, "" to userImgUrl)
    }.await()
    AppLog.info("", "" + result.id + "" + result.status)

    I2VHelper.isQueueing = true
    I2VHelper.currentTaskID = result.id
    // The callback and item id are stored under the task id before polling starts, so polling
    // results can reach them.
    I2VHelper.callbackMap[result.id] = this@submitTaskBody
    I2VHelper.taskPositions[result.id] = item.id
    I2VHelper.cacheMaterialName(item.id.toString(), item.materialName)
    I2VHelper.startPolling()
}
