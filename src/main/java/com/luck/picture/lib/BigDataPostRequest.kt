/*
 * Sends a POST and converts the response to BigDataSubmitCheckPhotoResp, returned as a NetDeferred
 * for callers to await. The request is built and executed on the IO dispatcher. The caller's block
 * customizes the builder and the global interceptor then sees it. OkHttp runs the call
 * synchronously, and the converter registered for the request decodes the body.
 */
package com.luck.picture.lib

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.request.Method
import com.brimelor.base.bigdata.BigDataSubmitCheckPhotoResp
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import unnamed.ContextOwner
import unnamed.ConverterProvider
import kotlinx.coroutines.Dispatchers
import unnamed.ContextUtils
import unnamed.RequestBuilder
import unnamed.ResultTypeHolder
import unnamed.StringDecoder
import kotlinx.coroutines.async
import kotlinx.coroutines.SupervisorJob

/**
 * POST请求。
 *
 * @param url 请求链接
 * @param tag 绑定请求标签
 */
@OptIn(ExperimentalStdlibApi::class)
internal inline fun ContextOwner.postBigDataRequest(
    url: String,
    tag: Any? = null,
    noinline block: ((RequestBuilder.() -> Unit))? = null,
): NetDeferred<BigDataSubmitCheckPhotoResp> {
    // The fresh SupervisorJob becomes the parent of this async job, so a failure here does not
    // cancel the owner's scope.
    return NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        ContextUtils.ensureActive(coroutineContext)
        val request = RequestBuilder().apply {
            setPath(url)
            method = Method.POST
            setGroup(coroutineContext[kotlinx.coroutines.CoroutineExceptionHandler])
            setTag(tag)
            block?.invoke(
                this
            )
        }
        // Runs after the caller's block, so the interceptor sees the final builder. Nothing runs
        // when no interceptor is configured.
        NetConfig.requestInterceptor?.intercept(request)
        ResultTypeHolder.setResultType(request.okHttpRequest, typeOf<BigDataSubmitCheckPhotoResp>())
        // execute() blocks the current thread until the response arrives, which is why the
        // coroutine runs on Dispatchers.IO.
        val response = request.okHttpClient.newCall(request.buildRequest()).execute()
        try {
            val converted = ConverterProvider.get(response.request)
                .convert(typeOf<BigDataSubmitCheckPhotoResp>().javaType, response)
                ?: throw NullPointerException(StringDecoder.decode(""))
            converted as BigDataSubmitCheckPhotoResp
        } catch (e: CancellationException) {
            // Cancellation and NetException are rethrown unchanged, so coroutine cancellation and
            // network errors keep their own types.
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            // Every other throwable is wrapped in a ConvertException carrying the response. This
            // includes the NullPointerException thrown when conversion yields null.
            throw ConvertException(response, StringDecoder.decode(""), e)
        }
    })
}
