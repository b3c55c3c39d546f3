/*
 * Sends a POST that submits an image-to-video task and converts the reply to I2VSubmitTaskResp.
 * Setup follows the same order as postSampleTask: URL, method, Job and tag, then the caller's
 * block, then the interceptor, and then the result type. The interceptor therefore acts on the
 * finished request. execute() blocks, so callers should run this off the main thread. Only
 * CancellationException and NetException escape unchanged.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VSubmitTaskResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import unnamed.ContextUtils
import unnamed.RequestBuilder
import unnamed.ResultTypeHolder
import unnamed.StringDecoder
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 发送提交任务的 POST 请求
 */
internal suspend inline fun CoroutineScope.postSubmitTask(
    url: String,
    tag: Any? = null,
    noinline block: (RequestBuilder.() -> Unit)? = null
): I2VSubmitTaskResp {
    ContextUtils.ensureActive(coroutineContext)
    val requestBuilder = RequestBuilder().apply {
        setUrl(url)
        setMethod(com.drake.net.request.Method.POST)
        job = coroutineContext[Job]
        setTag(tag)
    }
    /* 调用请求闭包. */
    block?.invoke(requestBuilder)
    /* 执行拦截器. */
    com.drake.net.NetConfig.requestInterceptor?.intercept(requestBuilder)
    /* 设置返回值类型. */
    ResultTypeHolder.setResultType(requestBuilder.okHttpBuilder, typeOf<I2VSubmitTaskResp>())
    /* 生成请求request. */
    val request = requestBuilder.buildRequest()
    // Send-time I/O errors come from here, before the try, and so they propagate without wrapping.
    val response = requestBuilder.client.newCall(request).execute()
    try {
        /* 获取Converter分发器. */
        val converter = unnamed.ConverterProvider.get(response.request)
        /* 开始转换. */
        val result = converter.convert(
            type = typeOf<I2VSubmitTaskResp>().javaType,
            response = response
        ) ?: throw NullPointerException(/* message = */ StringDecoder.decode(""))
        return result as I2VSubmitTaskResp
    } catch (throwable: Throwable) {
        /* 协程取消, 直接抛出. */
        if (throwable is CancellationException) throw throwable
        /* 网络异常, 直接抛出. */
        if (throwable is NetException) throw throwable
        /* 构建转化异常, 并抛出. */
        throw ConvertException(
            response,
            StringDecoder.decode(""),
            throwable
        )
    }
}
