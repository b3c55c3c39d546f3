/*
 * Submits a sample task for combinedId and item, then resumes the caller's continuation with the
 * returned graphVideoUrl. The request runs in async on Dispatchers.IO and is awaited through
 * NetDeferred. On failure the exception propagates and cont is left unresumed, so the caller must
 * resume it itself, for example through onSampleTaskError.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.internal.NetDeferred
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.AppLog
import unnamed.FormData
import unnamed.ParamFactory
import unnamed.StringDecoder

/**
 * 提交样板视频任务, 并用返回的视频地址恢复 cont
 */
internal suspend inline fun CoroutineScope.awaitSampleTask(
    combinedId: String,
    item: I2VListItem,
    cont: Continuation<String>
) {
    val url = StringDecoder.decode("")
    // Because SupervisorJob() becomes the parent, the async is not a child of this scope's Job.
    // Its failure does not cancel the scope; it only surfaces through await.
    val result = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        postSampleTask(url) {
            setBody(
                FormData(
                    ParamFactory.of(StringDecoder.decode(""), combinedId),
                    ParamFactory.of(StringDecoder.decode(""), item.id)
                )
            )
        }
    }).await()
    AppLog.log(StringDecoder.decode(""), StringDecoder.decode("") + result.graphVideoUrl)
    // A Continuation may be resumed only once, so the error path must not resume cont as well.
    cont.resume(result.graphVideoUrl)
}
