/*
 * Converts HTTP responses into typed values, trying the default converter first and parsing itself
 * only when that throws ConvertException. For 2xx responses it checks a success flag in the body,
 * then decodes one field, or the whole body if that fails, using the request's KType. Other
 * statuses are mapped to Net exceptions.
 */
package com.brimelor.wallpaper.networkv2

import androidx.core.text.util.EncodeUtils
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import java.io.IOException
import java.lang.reflect.Type
import kotlin.reflect.KType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import unnamed.Converter
import unnamed.DeviceConfig
import unnamed.StringDecoder
import unnamed.kType

class SerializationConverter(val successKey: String = StringDecoder.decode(""), val codeKey: String = StringDecoder.decode(""), val messageKey: String = StringDecoder.decode("")) : Converter {

    @Suppress("UNCHECKED_CAST")
    private fun <R> decode(string: String, type: KType): R {
        // Looks up a serializer for the runtime KType. The cast is unchecked, so a type mismatch
        // only shows up where the caller uses the result.
        return jsonDecoder.decodeFromString(Json.serializersModule.serializer(type), string) as R
    }

    @Throws(IOException::class)
    override fun <R> convert(succeed: Type, response: Response): R? {
        try {
            return Converter.DEFAULT.convert<R>(succeed, response)
        } catch (e: ConvertException){
            val code = response.code
            return if (code in 200..299) {
                // The body is read only once. Outside debug it goes through aDe3 first, and a null
                // result makes convert return null.
                val responseBody = if (DeviceConfig.DEBUG) {
                    response.body?.string()
                } else {
                    EncodeUtils.aDe3(response.body?.string())
                } ?: return null
                val kotlinType: KType = response.request.kType ?: throw ConvertException(response, StringDecoder.decode(""))
                try {
                    val jsonObject = JSONObject(responseBody)
                    // 请求码是否是成功
                    if (!jsonObject.getBoolean(successKey)) {
                        throw ResponseException(
                            response,
                            jsonObject.optString(messageKey, NetConfig.app.getString(com.drake.net.R.string.no_error_message)),
                            tag = code
                        )
                    }
                    val json = jsonObject.getString(StringDecoder.decode(""))
                    return decode<R>(json, kotlinType)
                } catch (e: JSONException) {
                    return decode<R>(responseBody, kotlinType)
                }
            } else if (code in 400..499) {
                // For example, a 404 gives RequestParamsException with the message "404". Statuses
                // of 500 and above map to ServerResponseException, and 1xx or 3xx map to
                // ConvertException.
                throw RequestParamsException(response, code.toString())
            } else if (code >= 500) {
                throw ServerResponseException(response, code.toString())
            } else {
                throw ConvertException(response, StringDecoder.decode(""))
            }
        }
    }

    companion object {
        val jsonDecoder: Json = Json {
            //可以使用默认值设置json字段值(前提,json没有默认字段,json中有无法使用...)
            coerceInputValues = true
            //将json解析时可以忽略不存在的字段 意即json可以多字段解析,反着来就不行
            ignoreUnknownKeys = true
        }
    }
}
