/*
 * Sends a JSON body to a path produced by sign(tag), with the caller's listener receiving the
 * response. send always uses the fixed tag and never asks for the cache, since useCache keeps its
 * false default.
 */
package unnamed

import org.json.JSONObject

class PageRequest : BaseRequest() {

    private val tag: String = StringDecoder.decode("")

    override val apiPath: String get() {
        return StringDecoder.decode("")
    }

    private fun doRequest(
        tag: String,
        json: JSONObject?,
        listener: JsonCallback.ResponseListener,
        useCache: Boolean = false
    ) {
        val builder = JsonCallback.RequestBuilder()
        // A null json is replaced by an empty JSONObject, so the builder always carries a
        // parameter object.
        builder.path(sign(tag))
            .params(json ?: JSONObject())
        builder.callback(listener)
        sendRequestWithFlag(builder, useCache)
    }

    fun send(json: JSONObject, listener: JsonCallback.ResponseListener) {
        doRequest(tag, json, listener)
    }
}
