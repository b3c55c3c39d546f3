/*
 * Collects a request's address, method, headers, body, converter and result type, and turns them
 * into an OkHttp Request in buildRequest. Headers go straight into okHttpBuilder; the other
 * settings wait in fields until buildRequest reads them, so they must be set before it runs.
 * buildRequest also attaches the converter, the builder itself and any resultType as request tags.
 * downloadFile works out where a download is saved from the download settings and the url.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.request.Method
import com.google.gson.Gson
import java.io.File
import kotlin.reflect.KType
import kotlinx.coroutines.Job
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * One request of the drake Net layer: where it goes ([setPath], resolved against NetConfig.host), how
 * ([setMethod], headers, [setBody]) and how its answer is read ([converter], [resultType], download target).
 */
open class RequestBuilder {
    private var url: String = ""
    var method: Method = Method.GET
    var job: Job? = null
    var body: Any? = null
    /**
     * Takes NetConfig.converter as it is when this builder is created; setConverter replaces it.
     */
    var converter: Converter = NetConfig.converter
    var resultType: KType? = null
    private var mediaType: MediaType? = null
    private var group: Any? = null
    private var tag: Any? = null
    private var downloadDir: String? = null
    private var downloadFileName: String? = null

    /**
     * There is one Request.Builder per instance: addHeader calls build up on it, and every
     * buildRequest sets the url, method and tags on it again.
     */
    val okHttpBuilder: Request.Builder = Request.Builder()
    val okHttpRequest: Request.Builder get() = okHttpBuilder
    val client: OkHttpClient get() = NetConfig.okHttpClient
    val okHttpClient: OkHttpClient get() = client

    fun okHttpBuilder() = okHttpBuilder
    fun client() = client

    fun setUrl(url: String?) { this.url = url.orEmpty() }
    fun setPath(path: String?) = setUrl(path)
    @JvmName("setMethodValue") fun setMethod(method: Method) { this.method = method }
    fun setGroup(group: Any?) { this.group = group }
    fun setContext(group: Any?) = setGroup(group)
    fun setTag(tag: Any?) { this.tag = tag }
    fun addHeader(name: String, value: String) { okHttpBuilder.addHeader(name, value) }
    fun setMediaType(mediaType: MediaType) { this.mediaType = mediaType }
    @JvmName("setBodyValue") fun setBody(body: Any?) { this.body = body }
    fun body(body: Any?) = setBody(body)
    fun json(vararg pairs: Pair<String, Any?>) = setBody(RequestParams(*pairs))
    @JvmName("setConverterValue") fun setConverter(converter: Converter) { this.converter = converter }
    fun setDownloadDir(dir: String) { downloadDir = dir }
    fun setDownloadDir(dir: java.io.File) = setDownloadDir(dir.absolutePath)
    fun setDownloadFileName(name: String) { downloadFileName = name }

    /** Where a download is saved: in the directory, under the set file name or else the last part of the address. */
    fun downloadFile(): File? {
        // Without a directory there is no file, whatever name was set.
        val dir = downloadDir ?: return null
        return File(dir, downloadFileName.takeUnless { it.isNullOrEmpty() } ?: url.substringBefore('?').substringAfterLast('/'))
    }

    fun build() = buildRequest()

    fun buildRequest(): Request {
        val full = url.toHttpUrlOrNull() ?: (NetConfig.host.trimEnd('/') + "/" + url.trimStart('/')).toHttpUrlOrNull()
            ?: throw IllegalArgumentException("no server for \"$url\" (host \"${NetConfig.host}\")")
        // GET and HEAD get no body, because OkHttp rejects a body on those methods.
        val requestBody = if (method == Method.GET || method == Method.HEAD) null else toRequestBody(body)
        okHttpBuilder.url(full).method(method.name, requestBody)
            .tag(Converter::class.java, converter)
            .tag(RequestBuilder::class.java, this)
        // The result type is tagged only when one was set.
        resultType?.let { okHttpBuilder.tag(KType::class.java, it) }
        return okHttpBuilder.build()
    }

    private fun toRequestBody(value: Any?): RequestBody {
        val json = "application/json; charset=utf-8".toMediaType()
        // The body is chosen by type. A RequestBody is sent as it is. FormData becomes a form,
        // with null values sent as empty text. A JSONObject (RequestParams too), a Map or a String
        // is sent as text with the set media type, or JSON when none is set. Any other object is
        // written as JSON by Gson.
        return when (value) {
            is RequestBody -> value
            is FormData -> FormBody.Builder().apply { value.fields.forEach { (k, v) -> add(k, v?.toString().orEmpty()) } }.build()
            is JSONObject -> value.toString().toRequestBody(mediaType ?: json)
            is Map<*, *> -> JSONObject(value).toString().toRequestBody(mediaType ?: json)
            is String -> value.toRequestBody(mediaType ?: json)
            // No body gives an empty one carrying only the set media type, which may be none.
            null -> ByteArray(0).toRequestBody(mediaType)
            else -> Gson().toJson(value).toRequestBody(mediaType ?: json)
        }
    }
}
