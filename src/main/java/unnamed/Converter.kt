package unnamed

import com.drake.net.exception.ConvertException
import java.io.File
import java.lang.reflect.Type
import okhttp3.Request
import okhttp3.Response

/** Turns an answer into the type a request asked for. [DEFAULT] reads text, bytes, files and the raw answer. */
interface Converter {
    fun <R> convert(type: Type, response: Response): R?

    companion object {
        @JvmField
        val DEFAULT: Converter = object : Converter {
            @Suppress("UNCHECKED_CAST")
            override fun <R> convert(type: Type, response: Response): R? = when (type) {
                String::class.java -> response.body?.string() as R?
                ByteArray::class.java -> response.body?.bytes() as R?
                Response::class.java -> response as R
                File::class.java -> DownloadConverter().convert<R>(type, response)
                else -> throw ConvertException(response, "no converter for $type")
            }
        }
    }
}

/** Which converter a request was sent with. */
object ConverterProvider {
    fun get(request: Request): Converter = request.tag(Converter::class.java) ?: Converter.DEFAULT
}
