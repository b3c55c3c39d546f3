package unnamed

import com.drake.net.NetConfig
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import okhttp3.OkHttpClient
import okhttp3.Request

// What NetConfig.initialize's block sets besides the OkHttp client.
fun OkHttpClient.Builder.setDebug(debug: Boolean) = apply { NetConfig.debug = debug }
fun OkHttpClient.Builder.setConverter(converter: Converter) = apply { NetConfig.converter = converter }
fun OkHttpClient.Builder.setErrorHandler(handler: ErrorHandler) = apply { NetConfig.errorHandler = handler }

/** The type the request's answer is converted to. */
val Request.kType: KType? get() = tag(KType::class.java)

/** Records on a request being built the type its answer is converted to. */
object ResultTypeHolder {
    fun setResultType(builder: Request.Builder, type: KType) {
        builder.tag(KType::class.java, type)
    }
}

object ContextUtils {
    fun ensureActive(context: CoroutineContext) = context.ensureActive()
    fun cancel(context: CoroutineContext, cause: CancellationException?) = context.cancel(cause)
}
