package unnamed

import org.json.JSONObject

/** Asks the server for the user's own material, whose name the launcher keeps as the user's token. */
class UserMaterialLoader : BaseRequest() {
    override val apiPath: String = StringDecoder.decode("")

    fun fetchUserMaterial(listener: JsonCallback.ResponseListener) {
        val builder = JsonCallback.RequestBuilder()
        builder.setPath(sign(apiPath))
            .setBody(JSONObject())
        builder.setListener(listener)
        sendRequestWithFlag(builder, true)
    }
}
