/*
 * Sends the image-to-video requests as JSON POSTs and hands each answer back as an I2VResponse.
 * The shared post helper runs one request and decodes its body with SerializationConverter into
 * the type asked for. It turns a ResponseException into a response with null data and that
 * exception's message. Every other exception, cancellation included, goes on to the caller, and
 * callers branch with cOrEm.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.brimelor.wallpaper.networkv2.SerializationConverter
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VSampleTaskResp
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResult
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VUserMakeTimesResp
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VWorkItem
import com.drake.net.Post
import com.drake.net.exception.ResponseException
import kotlinx.coroutines.coroutineScope
import unnamed.StringDecoder

/** The server's answer to an image-to-video request: its data, or the message it was refused with. */
class I2VResponse<T>(val data: T?, val msg: String = "") {
    fun cOrEm(success: (I2VResponse<T>) -> Unit, failure: (I2VResponse<T>?) -> Unit) {
        // Chooses by data alone: non-null goes to success, null goes to failure with this same
        // response, so msg reaches the failure side.
        if (data != null) success(this) else failure(this)
    }
}

/** The image-to-video requests; a refused one answers with the server's message, a failed one throws. */
object I2VRepository {

    /**
     * reified T, which requires inline, lets the converter decode into each call's own result
     * type; for example, post<List<I2VWorkItem>> gives a list of works.
     */
    private suspend inline fun <reified T> post(path: String, vararg params: Pair<String, Any?>): I2VResponse<T> =
        coroutineScope {
            try {
                I2VResponse(Post<T>(path) {
                    json(*params)
                    converter = SerializationConverter()
                }.await())
            } catch (e: ResponseException) {
                I2VResponse(null, e.message.orEmpty())
            }
        }

    suspend fun makeVideoInit2Server() = post<String>(StringDecoder.decode(""))

    suspend fun getMaterialById(id: String) = post<I2VListItem>(StringDecoder.decode(""), StringDecoder.decode("") to id)

    suspend fun makeCustomVideo2Server(model: String, sampleIds: String) = post<I2VTaskResult>(
        StringDecoder.decode(""), StringDecoder.decode("") to model, StringDecoder.decode("") to sampleIds
    )

    suspend fun makeSampleVideo2Server(model: String, sampleId: String) = post<I2VSampleTaskResp>(
        StringDecoder.decode(""), StringDecoder.decode("") to model, StringDecoder.decode("") to sampleId
    )

    suspend fun getUserMakeTimes() = post<I2VUserMakeTimesResp>(StringDecoder.decode(""))

    suspend fun queryMakeTaskById(id: String) = post<I2VTaskResult>(StringDecoder.decode(""), StringDecoder.decode("") to id)

    suspend fun getTasksInQueue() = post<List<I2VWorkItem>>(StringDecoder.decode(""))

    suspend fun getWorks(page: Int, pageSize: Int) = post<List<I2VWorkItem>>(
        StringDecoder.decode(""), StringDecoder.decode("") to page, StringDecoder.decode("") to pageSize
    )

    /**
     * The ids go into the JSON body as one list.
     */
    suspend fun deleteWorks(ids: List<Int>) = post<String>(StringDecoder.decode(""), StringDecoder.decode("") to ids)

    suspend fun reportTrackSuccess(position: Int?) = trackSuccessBody(position)

    suspend fun reportTrackFailed(position: Int?, msg: String) = trackFailedBody(position, msg)
}

/** The message a failed request is reported with. */
fun netAppException(e: Throwable): String = e.message ?: e.javaClass.simpleName
