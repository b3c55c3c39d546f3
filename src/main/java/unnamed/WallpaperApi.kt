/*
 * Every endpoint goes through send, which signs the path, sends the request with its flag set to
 * true and hands the answer to the listener. The endpoints differ only in the path they use. The
 * paths are read once, when the object is first used.
 */
package unnamed

import org.json.JSONObject

/** The material endpoints of the app's server: categories, materials, banners, stickers and the feedback set-up. */
object WallpaperApi : BaseRequest() {
    override val apiPath: String = StringDecoder.decode("")
    private val categoriesPath = StringDecoder.decode("")
    private val materialsPath = StringDecoder.decode("")
    private val materialsByCategoryPath = StringDecoder.decode("")
    private val bannersPath = StringDecoder.decode("")
    private val stickersPath = StringDecoder.decode("")
    private val configPath = StringDecoder.decode("")

    private fun send(path: String, body: JSONObject?, listener: JsonCallback.ResponseListener) {
        val builder = JsonCallback.RequestBuilder()
        // A null body becomes an empty JSON object, which is how setConfigListener sends no
        // parameters. Callers' bodies are sent as they are.
        builder.setPath(sign(path)).setBody(body ?: JSONObject())
        builder.setListener(listener)
        sendRequestWithFlag(builder, true)
    }

    fun fetchCategories(body: JSONObject, listener: JsonCallback.ResponseListener) = send(categoriesPath, body, listener)

    fun fetchMaterials(body: JSONObject, listener: JsonCallback.ResponseListener) = send(materialsPath, body, listener)

    fun fetchMaterialsByCategory(body: JSONObject, listener: JsonCallback.ResponseListener) =
        send(materialsByCategoryPath, body, listener)

    fun fetchBanners(body: JSONObject, listener: JsonCallback.ResponseListener) = send(bannersPath, body, listener)

    fun fetchStickers(body: JSONObject, listener: JsonCallback.ResponseListener) = send(stickersPath, body, listener)

    /** Fetches the feedback set-up and hands it to the listener. */
    fun setConfigListener(listener: JsonCallback.ResponseListener) = send(configPath, null, listener)
}
