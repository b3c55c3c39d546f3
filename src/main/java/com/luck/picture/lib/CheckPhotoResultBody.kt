/*
 * Sends a detection request for reqId, parses the JSON reply and resumes cont with a DetectResult.
 * A numeric code field inside data selects a Status or an Error. When there is no code, the object
 * nested under suffixUrl goes to parseDetectResult. Parse failures resume with an Error that
 * carries the exception message.
 */
package com.luck.picture.lib

import com.drake.net.Post
import com.google.gson.Gson
import com.brimelor.wallpaper.networkv2.NiceBasicResp
import kotlinx.coroutines.CoroutineScope
import unnamed.AppLog
import unnamed.StringDecoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 检测图片结果处理回调
 */
suspend fun checkPhotoResultBody(pr: CoroutineScope, reqId: String, cont: Continuation<DualFaceMediaExecHelper.DetectResult>, suffixUrl: String) {
    AppLog.d(StringDecoder.decode(""), StringDecoder.decode("") + reqId)
    val url = StringDecoder.decode("")
    // The block built from reqId configures the Post request body.
    val passthroughData = passthroughData(reqId)
    val vr = pr.Post<String>(url, block = passthroughData)
    // Suspends until the response body arrives as a string. Any failure here happens outside the
    // try block below.
    val resultStr = vr.await()
    AppLog.d(StringDecoder.decode(""), StringDecoder.decode("") + resultStr)
    try {
        // The raw reply passes through encodePathIfNeeded before Gson reads it. Malformed JSON
        // throws and ends in the catch block.
        val resultResp = Gson().fromJson(DualFaceMediaExecHelper.encodePathIfNeeded(resultStr), NiceBasicResp::class.java)
        if (resultResp.success && resultResp.data != null) {
            val element = resultResp.data?.asJsonObject?.get(StringDecoder.decode(""))
            // asInt throws on a non-numeric value, and the catch block handles it.
            val code = element?.asInt
            if (code != null && code == 9999) {
                cont.resume(DualFaceMediaExecHelper.DetectResult.Status(code))
            } else if (code != null && code == -1) {
                cont.resume(DualFaceMediaExecHelper.DetectResult.Error(StringDecoder.decode("")))
            } else if (code == null) {
                // Each missing level gives null. A level that exists but is not an object throws
                // instead.
                val dataElement = resultResp.data?.asJsonObject
                    ?.get(StringDecoder.decode(""))?.asJsonObject
                    ?.get(suffixUrl)?.asJsonObject

                if (dataElement != null) {
                    val data = dataElement.toString()
                    val result = DualFaceMediaExecHelper.parseDetectResult(data)
                    cont.resume(result)
                } else {
                    cont.resume(DualFaceMediaExecHelper.DetectResult.Error(StringDecoder.decode("")))
                }
            } else {
                // Any other numeric code is treated as an error.
                cont.resume(DualFaceMediaExecHelper.DetectResult.Error(StringDecoder.decode("")))
            }
        } else {
            cont.resume(DualFaceMediaExecHelper.DetectResult.Error(StringDecoder.decode("")))
        }
    } catch (e: Exception) {
        AppLog.e(StringDecoder.decode(""), StringDecoder.decode("") + e.message)
        // A null exception message is appended as the text "null".
        cont.resume(DualFaceMediaExecHelper.DetectResult.Error(StringDecoder.decode("") + e.message))
    }
}
