/*
 * Suspending POST that returns the response body as a String. The builder gets the URL, method,
 * exception handler and tag before the caller's block runs, and the global interceptor runs after
 * that block, so it sees the caller's settings. The request then runs synchronously.
 */
package com.luck.picture.lib

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import unnamed.ContextOwner
import unnamed.ConverterProvider
import unnamed.ContextUtils
import unnamed.RequestBuilder
import unnamed.ResultTypeHolder
import unnamed.StringDecoder

@OptIn(ExperimentalStdlibApi::class)
suspend fun ContextOwner.postStringRequest(path: String?, tag: Any?, block: (RequestBuilder.() -> Unit)?): String {
	ContextUtils.ensureActive(coroutineContext)

	val builder = RequestBuilder()
	builder.setUrl(path)
	builder.setMethod(Method.POST)
	builder.setContext(coroutineContext[kotlinx.coroutines.CoroutineExceptionHandler])
	builder.setTag(tag)
	block?.invoke(builder)

	NetConfig.requestInterceptor?.intercept(builder)
	ResultTypeHolder.setResultType(builder.okHttpBuilder, typeOf<String>())

	val request = builder.build()
	// execute() blocks the calling thread until the response arrives.
	val response = builder.client().newCall(request).execute()
	try {
		// A null conversion becomes a NullPointerException, which the last catch wraps in
		// ConvertException.
		return (ConverterProvider.get(response.request).convert(typeOf<String>().javaType, response)
			?: throw NullPointerException(StringDecoder.decode(""))) as String
	} catch (e: CancellationException) {
		throw e
	} catch (e: NetException) {
		throw e
	} catch (e: Throwable) {
		throw ConvertException(response, StringDecoder.decode(""), e)
	}
}
