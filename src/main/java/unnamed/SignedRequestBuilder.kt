package unnamed

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Builds the requests to the app's server: the signed path ([BaseRequest.sign]) resolved against [host],
 * the parameters posted as JSON and, when asked, the common headers of [HeaderProviderHolder]. A path that
 * makes no URL (the hidden server address is blank) gives a request marked [Unreachable], which is never sent.
 */
class SignedRequestBuilder(private val host: String) {

    class Unreachable(val url: String)

    fun build(path: String, params: JSONObject, withHeaders: Boolean = false): Request {
        val url = resolve(path)
        val builder = Request.Builder().post(params.toString().toByteArray().toRequestBody(JSON))
        if (withHeaders) {
            val headers = runCatching { HeaderProviderHolder.provider.getHeaders() }.getOrNull()
            headers?.keys()?.forEach { key -> builder.header(key, headers.optString(key)) }
        }
        return target(builder, url)
    }

    fun buildRequest(url: String): Request = target(Request.Builder().get(), resolve(url))

    private fun target(builder: Request.Builder, url: String): Request {
        val httpUrl = url.toHttpUrlOrNull()
            ?: return builder.url(UNREACHABLE).tag(Unreachable::class.java, Unreachable(url)).build()
        return builder.url(httpUrl).build()
    }

    private fun resolve(path: String): String =
        if (path.startsWith("http://") || path.startsWith("https://")) path
        else host.trimEnd('/') + "/" + path.trimStart('/')

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private const val UNREACHABLE = "http://localhost/"
    }
}
