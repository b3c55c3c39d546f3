package unnamed

import androidx.core.text.util.EncodeUtils
import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * The converter for the app's plain beans (they have no kotlinx serializer): the answer is read as
 * `SerializationConverter` reads it (decrypted in release builds; the data inside the server's envelope, or the whole
 * body where it is no envelope), and its data is read into the asked type by Gson.
 */
class ResponseConverter : Converter {
    override fun <R> convert(type: Type, response: Response): R? {
        try {
            return Converter.DEFAULT.convert<R>(type, response)
        } catch (e: ConvertException) {
            val code = response.code
            when {
                code in 400..499 -> throw RequestParamsException(response, code.toString())
                code >= 500 -> throw ServerResponseException(response, code.toString())
                code !in 200..299 -> throw ConvertException(response, StringDecoder.decode(""))
            }
            val body = response.body?.string()
            val text = (if (DeviceConfig.DEBUG) body else EncodeUtils.aDe3(body)) ?: return null
            val data = try {
                val envelope = JSONObject(text)
                if (!envelope.getBoolean(StringDecoder.decode(""))) {
                    throw ResponseException(response, envelope.optString(StringDecoder.decode("")), tag = code)
                }
                envelope.getString(StringDecoder.decode(""))
            } catch (e: JSONException) {
                text
            }
            return Gson().fromJson<R>(data, type)
        }
    }
}
