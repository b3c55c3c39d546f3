/*
 * Polls the check result by calling itself after each delay, keeping the attempt count in the
 * shared IntRef. A Status result leads to another round. Any other result resumes cont directly.
 * Running out of attempts resumes cont with an Error on the main thread.
 */
package com.luck.picture.lib

import com.luck.picture.lib.DualFaceMediaExecHelper.DetectResult
import com.brimelor.base.bigdata.BigDataSubmitCheckPhotoResp
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import unnamed.AppLog
import unnamed.ContextOwner
import unnamed.StringDecoder
import unnamed.runOnMain

// Polls up to 5 times, 2 s apart, while the result is still pending.
internal suspend fun ContextOwner.bigDataDetectRetryLoop(
    requestTimes: Ref.IntRef,
    coroutineScope: ContextOwner,
    resp: BigDataSubmitCheckPhotoResp,
    requestUrlSuffix: String,
    cont: Continuation<DetectResult>,
) {
    // Counts 0 to 4 allow a poll, so at most five checkPhotoResult calls run. After the fifth
    // Status result, the next entry sees 5 and takes the else branch.
    if (requestTimes.element < 5) {
        delay(2000)
        requestTimes.element++
        val resultResp =
            DualFaceMediaExecHelper.checkPhotoResult(
                coroutineScope,
                resp.requestId,
                requestUrlSuffix,
            )
        when (resultResp) {
            is DetectResult.Status -> {
                AppLog.log(StringDecoder.decode(""), StringDecoder.decode(""))
                this.bigDataDetectRetryLoop(requestTimes, coroutineScope, resp, requestUrlSuffix, cont)
            }

            else -> {
                // Any result that is not a Status, success or error, ends the loop here.
                cont.resume(resultResp)
            }
        }
    } else {
        runOnMain {
            cont.resume(DetectResult.Error(StringDecoder.decode("")))
        }
    }
}
