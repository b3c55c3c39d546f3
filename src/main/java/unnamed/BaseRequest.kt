/*
 * Builds time-stamped tokens and sends signed JSON requests. sign and buildSignature pass the
 * apiPath, a secret and the environment's baseUrl to buildToken. Both send methods take path and
 * params from the builder, sign them with SignedRequestBuilder and send the result through a
 * JsonCallback.
 */
package unnamed

import okhttp3.Request
import org.json.JSONObject

abstract class BaseRequest {
    abstract val apiPath: String

    // Concatenates the parts and appends the current time.
    private fun buildToken(baseUrl: String, apiPath: String, secret: String): String {
        val sb = StringBuilder()
        sb.append(baseUrl)
        sb.append(apiPath)
        sb.append(secret)
        // The suffix chosen below depends on whether the decoded marker appears anywhere in the
        // joined text, the secret included.
        val apiIndex: Int = sb.indexOf(StringDecoder.decode(""))
        if (apiIndex == -1) {
            sb.append(StringDecoder.decode(""))
        } else {
            sb.append(StringDecoder.decode(""))
        }
        sb.append(StringDecoder.decode(""))
        sb.append(System.currentTimeMillis())
        return sb.toString()
    }

    fun sign(secret: String): String {
        return buildSignature(apiPath, secret)
    }

    fun sendRequest(builder: JsonCallback.RequestBuilder) {
        // A missing path or missing params ends the call silently, and nothing is sent.
        val apiPath = builder.path ?: return
        val params: JSONObject = builder.params ?: return
        val request: Request =
            SignedRequestBuilder(builder.host).build(apiPath, params)
        JsonCallback(builder).send(request)
    }


    fun buildSignature(apiPath: String, secret: String): String {
        return buildToken(baseUrl, apiPath, secret)
    }

    fun sendRequestWithFlag(builder: JsonCallback.RequestBuilder, flag: Boolean) {
        val apiPath = builder.path ?: return
        val params: JSONObject = builder.params ?: return
        val request: Request =
            SignedRequestBuilder(builder.host).build(apiPath, params, flag)
        // The flag is stored on the builder before the JsonCallback is created from it.
        builder.setFlag(flag)
        JsonCallback(builder).send(request)
    }

    /**
     * Environment 0 and environment 2 each have their own host, and any other value gets the
     * default.
     */
    open val baseUrl: String
        get() = when (AppInfo.environment) {
            0 -> StringDecoder.decode("")
            2 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
}
