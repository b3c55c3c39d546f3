/* Stand-in for drake Net's request functions: the request runs on the IO dispatcher and its answer is converted. */
package com.drake.net

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.request.Method
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KType
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import unnamed.RequestBuilder

inline fun <reified T> CoroutineScope.Get(path: String, tag: Any? = null, noinline block: (RequestBuilder.() -> Unit)? = null): NetDeferred<T> =
    request(typeOf<T>(), path, Method.GET, tag, block)

inline fun <reified T> CoroutineScope.Post(path: String, tag: Any? = null, noinline block: (RequestBuilder.() -> Unit)? = null): NetDeferred<T> =
    request(typeOf<T>(), path, Method.POST, tag, block)

@OptIn(ExperimentalStdlibApi::class)
fun <T> CoroutineScope.request(type: KType, path: String, method: Method, tag: Any?, block: (RequestBuilder.() -> Unit)?): NetDeferred<T> =
    NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        coroutineContext.ensureActive()
        val builder = RequestBuilder().apply {
            setPath(path)
            setMethod(method)
            setTag(tag)
            resultType = type
            block?.invoke(this)
        }
        NetConfig.requestInterceptor?.intercept(builder)
        // A network failure of execute() escapes as OkHttp's own IOException, unlike Net, which
        // wraps network errors in its NetException types.
        val response = builder.client.newCall(builder.buildRequest()).execute()
        try {
            @Suppress("UNCHECKED_CAST")
            builder.converter.convert<T>(type.javaType, response) as T
        } catch (e: NetException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, e.message, e)
        }
    })
