/*
 * Sends a base64 image to a remote HTTP face-detection API and signs each request with the
 * temporary credentials held in keyBean. detectFaceAttributes runs a suspending request through
 * the Net library's Post on the IO dispatcher, while detectFace enqueues an OkHttp call and
 * reports its result through DetectFaceCallback. Both build an Authorization value with
 * TCSignHelper from a SignRequestInfo that buildSignInfo assembles from the JSON body. Both also
 * put the same millisecond time, divided down to seconds, into another header. The companion
 * fetches the credentials by callback or by suspension, so a TCKeyBean must be obtained before
 * this class is constructed.
 */
package com.brimelor.base.tc

import com.blankj.utilcode.util.GsonUtils
import com.drake.net.Post
import com.google.gson.Gson
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.expand.postToMain
import java.io.DataInputStream
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import unnamed.DetectFaceCallback
import unnamed.JsonConverter
import unnamed.JsonCallback
import unnamed.RequestSender
import unnamed.StringDecoder

/**
 * keyBean supplies tmpSecretId, tmpSecretKey and token, and they are read each time a request's
 * headers are built.
 */
class TCNetServer(private var keyBean: TCKeyBean) {

    /**
     * Built on the first call to detectFace; detectFaceAttributes goes through Post and does not
     * use this client.
     */
    private val client: OkHttpClient by lazy { OkHttpClient.Builder().build() }

    object ApiConstants {
        @JvmField val CONSTANT_1: String = StringDecoder.decode("")
        @JvmField val CONSTANT_2: String = StringDecoder.decode("")
        @JvmField val CONSTANT_3: String = StringDecoder.decode("")
        @JvmField val CONSTANT_4: String = StringDecoder.decode("")
        @JvmField val CONSTANT_5: String = StringDecoder.decode("")
        @JvmField val CONSTANT_6: String = StringDecoder.decode("")
        @JvmField val CONSTANT_7: String = StringDecoder.decode("")
        @JvmField val CONSTANT_8: String = StringDecoder.decode("")
    }

    object HeaderConstants {
        @JvmField val CONSTANT_1: String = StringDecoder.decode("")
        @JvmField val CONSTANT_2: String = StringDecoder.decode("")
        @JvmField val CONSTANT_3: String = StringDecoder.decode("")
        @JvmField val CONSTANT_4: String = StringDecoder.decode("")
        @JvmField val CONSTANT_5: String = StringDecoder.decode("")
        @JvmField val CONSTANT_6: String = StringDecoder.decode("")
        @JvmField val CONSTANT_7: String = StringDecoder.decode("")
    }

    object SignConstants {
        @JvmField val CONSTANT_1: String = StringDecoder.decode("")
    }

    object ErrorConstants {
        @JvmField val CONSTANT_1: String = StringDecoder.decode("")
    }

    object ErrorListener {
        @JvmField val CONSTANT_1: String = StringDecoder.decode("")
        @JvmField val CONSTANT_2: String = StringDecoder.decode("")
        @JvmField val CONSTANT_3: String = StringDecoder.decode("")
        @JvmField val CONSTANT_4: String = StringDecoder.decode("")
        @JvmField val CONSTANT_5: String = StringDecoder.decode("")
        @JvmField val CONSTANT_6: String = StringDecoder.decode("")
        @JvmField val CONSTANT_7: String = StringDecoder.decode("")
        @JvmField val CONSTANT_8: String = StringDecoder.decode("")
        @JvmField val CONSTANT_9: String = StringDecoder.decode("")
        @JvmField val CONSTANT_10: String = StringDecoder.decode("")
        @JvmField val CONSTANT_11: String = StringDecoder.decode("")
    }

    /**
     * Returns null instead of throwing when serialization, signing, the call or conversion fails,
     * because every Exception is caught and printed here.
     */
    suspend fun detectFaceAttributes(base64: String): TCDetectFaceAttributesResponse? = withContext(Dispatchers.IO) {
        try {
            val requestBodyJson = Gson().toJson(TCDetectFaceAttributesRequest(base64))
            val contentTypeJson = StringDecoder.decode("")
            Post<TCDetectFaceAttributesResponse>(StringDecoder.decode("")) {
                // One time value feeds both the signature and the seconds header so that the two
                // agree; for example, 12345678 ms is signed as is and sent as 12345 in the header.
                val time = System.currentTimeMillis()
                addHeader(
                    StringDecoder.decode(""), TCSignHelper.buildAuthorization(
                        time, keyBean.tmpSecretId, keyBean.tmpSecretKey,
                        buildSignInfo(StringDecoder.decode(""), requestBodyJson),
                        StringDecoder.decode("")
                    )
                )
                addHeader(StringDecoder.decode(""), contentTypeJson)
                addHeader(StringDecoder.decode(""), StringDecoder.decode(""))
                addHeader(StringDecoder.decode(""), StringDecoder.decode(""))
                addHeader(StringDecoder.decode(""), StringDecoder.decode(""))
                addHeader(StringDecoder.decode(""), (time / 1000).toString())
                addHeader(StringDecoder.decode(""), StringDecoder.decode(""))
                addHeader(StringDecoder.decode(""), keyBean.token)
                // JsonConverter turns the response body into TCDetectFaceAttributesResponse for
                // await().
                converter = JsonConverter()
                setMediaType(contentTypeJson.toMediaType())
                // The body sent is the same requestBodyJson string that was passed to
                // buildSignInfo, so the signed payload and the sent payload match.
                setBody(requestBodyJson.toRequestBody(contentTypeJson.toMediaType()))
            }.await()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * count defaults to 5 and is serialized into TCDetectFaceRequest together with the image.
     * onSuccess is posted to the main thread, but onFailed runs on the OkHttp callback thread.
     */
    fun detectFace(base64: String, count: Int = 5, callback: DetectFaceCallback) {
        val requestStr = Gson().toJson(TCDetectFaceRequest(base64, count))
        val mediaType = CONTENT_TYPE.toMediaType()
        val body = requestStr.toRequestBody(mediaType)
        val request = Request.Builder().url(URL).headers(buildHeaders(requestStr)).post(body).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Tag.logAndToast(StringDecoder.decode("") + e.message)
                callback.onFailed()
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx status is routed through onFailure, so it is logged and reported the
                // same way as a transport error.
                if (!response.isSuccessful) return onFailure(call, IOException(StringDecoder.decode("") + response))
                // Reads the whole body in chunks of up to 4096 bytes until read returns -1, and
                // appends each chunk as UTF-8 text.
                val inputStream = DataInputStream(response.body!!.byteStream())
                val bytes = ByteArray(4096)
                val data = StringBuilder()
                while (true) {
                    val n = inputStream.read(bytes)
                    if (n == -1) break
                    data.append(String(bytes, 0, n, Charsets.UTF_8))
                }
                Tag.logAndToast(StringDecoder.decode("") + data)
                val jsonObj = JSONObject(data.toString())
                // Only the nested object under one key is mapped to DetectResponse. If that key is
                // absent or Gson yields null, the elvis branch below reports failure.
                GsonUtils.fromJson(jsonObj.optJSONObject(StringDecoder.decode(""))?.toString(), DetectResponse::class.java)?.run {
                    // A null or empty FaceInfos list is treated as failure.
                    if ((FaceInfos?.size ?: 0) == 0){
                        Tag.logAndToast(StringDecoder.decode(""))
                        callback.onFailed()
                    }else{
                        // keep only faces larger than 34 in both dimensions
                        val list = mutableListOf<FaceInfo>()
                        FaceInfos?.forEach {
                            // Both sides must exceed 34, so a 35x40 face is kept and a 34x100 face
                            // is dropped. If every face is dropped, onSuccess still fires with an
                            // empty list.
                            if (it.Height>34&&it.Width>34){
                                list.add(it)
                            }
                        }
                        // The filtered list replaces FaceInfos on the same response object that
                        // the callback receives.
                        this.FaceInfos = list
                        postToMain { callback.onSuccess(this) }
                    }
                }?:kotlin.run {
                    Tag.logAndToast(StringDecoder.decode(""))
                    callback.onFailed()
                }
            }
        })
    }

    /**
     * The query list is left empty and the signed headers are the content type plus the caller's
     * value. detectFace passes HOST here, while detectFaceAttributes passes its own decoded value.
     */
    private fun buildSignInfo(headerValue: String, requestStr: String): SignRequestInfo {
        return SignRequestInfo().apply {
            queryList = ArrayList()
            signedHeadersList.add(StringDecoder.decode("") to CONTENT_TYPE)
            signedHeadersList.add(StringDecoder.decode("") to headerValue)
            requestBodyStr = requestStr
        }
    }

    /**
     * Used only by detectFace. It builds eight headers: the signature over HOST, the content type,
     * HOST itself, the seconds timestamp and the token among them.
     */
    private fun buildHeaders(requestStr: String): Headers {
        val builder = Headers.Builder()
        val time = System.currentTimeMillis()
        builder.add(StringDecoder.decode(""), TCSignHelper.buildAuthorization(time, keyBean.tmpSecretId, keyBean.tmpSecretKey, buildSignInfo(HOST, requestStr), StringDecoder.decode("")))
        builder.add(StringDecoder.decode(""), CONTENT_TYPE)
        builder.add(StringDecoder.decode(""), StringDecoder.decode(""))
        builder.add(StringDecoder.decode(""), HOST)
        builder.add(StringDecoder.decode(""), StringDecoder.decode(""))
        builder.add(StringDecoder.decode(""), (time / 1000).toString())
        builder.add(StringDecoder.decode(""), StringDecoder.decode(""))
        builder.add(StringDecoder.decode(""), keyBean.token)
        return builder.build()
    }

    /**
     * URL, HOST and CONTENT_TYPE are decoded once and shared by detectFace, buildHeaders and
     * buildSignInfo.
     */
    companion object {
        @JvmField
        val URL: String = StringDecoder.decode("")
        @JvmField
        val HOST: String = StringDecoder.decode("")
        @JvmField
        val CONTENT_TYPE: String = StringDecoder.decode("")
        /**
         * Passes the callback a TCKeyBean parsed from one field of the response JSON. It passes
         * null when the request fails or the JSON object is null.
         */
        fun fetchKeyBean(callback: (TCKeyBean?) -> Unit) {
            RequestSender().requestDefaultPath(object : JsonCallback.ResponseListener {
                override fun onSuccess(json: JSONObject?) {
                    callback.invoke(json?.optString(StringDecoder.decode("SVJDWQ=="))?.run { GsonUtils.fromJson(this, TCKeyBean::class.java) })
                }
                override fun onFailure(json: JSONObject?) {
                    callback.invoke(null)
                }
            })
        }
        /**
         * Suspending form of fetchKeyBean: the coroutine resumes exactly once, with the parsed
         * bean on success or with null on failure.
         */
        suspend fun awaitKeyBean(): TCKeyBean? {
            return suspendCoroutine { con ->
                return@suspendCoroutine RequestSender().requestDefaultPath(object : JsonCallback.ResponseListener {
                    override fun onSuccess(json: JSONObject?) {
                        con.resume(json?.optString(StringDecoder.decode("SVJDWQ=="))?.run { GsonUtils.fromJson(this, TCKeyBean::class.java) })
                    }
                    override fun onFailure(json: JSONObject?) {
                        con.resume(null)
                    }
                })
            }
        }
    }

}
