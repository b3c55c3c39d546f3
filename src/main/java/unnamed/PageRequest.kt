package unnamed

import org.json.JSONObject

class PageRequest : BaseRequest() {

    private val tag: String = StringDecoder.decode("")

    override fun getApiPath(): String {
        return StringDecoder.decode("")
    }

    private fun doRequest(
        tag: String,
        json: JSONObject?,
        listener: JsonCallbackHost.ResponseListener,
        useCache: Boolean = false
    ) {
        val builder = JsonCallbackHost.RequestBuilder()
        builder.path(sign(tag))
            .params(json ?: JSONObject())
        builder.callback(listener)
        sendRequestWithFlag(builder, useCache)
    }

    fun send(json: JSONObject, listener: JsonCallbackHost.ResponseListener) {
        doRequest(tag, json, listener)
    }
}
