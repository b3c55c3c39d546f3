/*
 * Submits a photo check and hands its outcome to cont instead of returning it. The submit response
 * is awaited here. An empty request id resumes cont with an Error at once. Otherwise polling
 * starts in the background, and this function returns before any result arrives.
 */
package com.luck.picture.lib

import com.luck.picture.lib.DualFaceMediaExecHelper.DetectResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import unnamed.AppLog
import unnamed.ContextOwner
import unnamed.StringDecoder
import unnamed.runInBackground

/**
 * 检测照片
 */
internal suspend fun ContextOwner.checkBigDataPhoto(
    ossUrl: String,
    cont: Continuation<DetectResult>,
    coroutineScope: ContextOwner,
) {
    val requestUrlSuffix = ossUrl.removePrefix(StringDecoder.decode(""))
    val url = StringDecoder.decode("")
    val submitResp =
        postBigDataRequest(url, block = bigDataCheckPhotoRequest(requestUrlSuffix)).await()
    AppLog.log(StringDecoder.decode(""), StringDecoder.decode("") + submitResp.requestId)
    if (submitResp.requestId.isEmpty()) {
        cont.resume(DetectResult.Error(StringDecoder.decode("")))
        return
    }
    // The counter starts at zero and is shared by every recursive call of the loop, which caps how
    // many polls run.
    val requestTimes = Ref.IntRef()
    runInBackground {
        bigDataDetectRetryLoop(requestTimes, coroutineScope, submitResp, requestUrlSuffix, cont)
    }
}
