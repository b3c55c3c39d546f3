package unnamed

import com.drake.net.exception.ConvertException
import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.Response

/** Reads a plain JSON answer (no envelope) into the asked type. */
class JsonConverter : Converter {
    override fun <R> convert(type: Type, response: Response): R? {
        if (!response.isSuccessful) throw ConvertException(response, response.code.toString())
        return Gson().fromJson<R>(response.body?.string(), type)
    }
}
