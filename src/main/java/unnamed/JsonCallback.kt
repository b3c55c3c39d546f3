package unnamed

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * One call to the app's server. [RequestBuilder] holds where it goes and what it carries; [send] posts the
 * request with OkHttp and hands the JSON answer to the [ResponseListener] on the main thread. A call that
 * cannot be made, an HTTP error or an answer that is not a JSON object reaches [ResponseListener.onFailure].
 */
class JsonCallback(private val builder: RequestBuilder) {

    interface ResponseListener {
        fun onSuccess(response: JSONObject?)
        fun onFailure(response: JSONObject?)
    }

    class RequestBuilder {
        private var pathValue: String? = null
        private var paramsValue: JSONObject? = null
        private var listenerValue: ResponseListener? = null
        private var flagValue = false

        /** The server the path is resolved against. */
        var host: String = RequestConfig.current.baseUrl

        val path: String?
            get() = pathValue
        val params: JSONObject?
            get() = paramsValue
        val listener: ResponseListener?
            get() = listenerValue
        val flag: Boolean
            get() = flagValue

        fun setPath(path: String) = apply { pathValue = path }
        fun setBody(body: JSONObject) = apply { paramsValue = body }
        fun setListener(listener: ResponseListener) = apply { listenerValue = listener }
        fun setFlag(flag: Boolean) = apply { flagValue = flag }

        // The same setters under the names other requests use.
        fun url(path: String) = setPath(path)
        fun path(path: String) = setPath(path)
        fun body(body: JSONObject) = setBody(body)
        fun params(body: JSONObject) = setBody(body)
        fun callback(listener: ResponseListener) = setListener(listener)
    }

    fun send(request: Request) {
        if (request.tag(SignedRequestBuilder.Unreachable::class.java) != null) {
            deliver(null, false)
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                AppLog.logError(TAG, request.url.toString() + " " + e.message)
                deliver(null, false)
            }

            override fun onResponse(call: Call, response: Response) {
                val json = response.use { runCatching { JSONObject(it.body?.string() ?: "") }.getOrNull() }
                deliver(json, response.isSuccessful && json != null)
            }
        })
    }

    private fun deliver(json: JSONObject?, success: Boolean) {
        val listener = builder.listener ?: return
        mainHandler.post {
            if (success) listener.onSuccess(json) else listener.onFailure(json)
        }
    }

    companion object {
        private val TAG = StringDecoder.decode("")
        private val client by lazy { OkHttpClient() }
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    }
}
