/*
 * Sends JSON requests through the request machinery inherited from BaseRequest, with one public
 * method per remote path. Each method picks one of the decoded path fields and builds a
 * JsonCallback.RequestBuilder from a transformed path, a JSON body (an empty JSONObject when the
 * caller gives none) and the caller's listener. It then hands the builder to sendRequestWithFlag
 * with the flag set to true. Most paths go through sign, while postWithBodyD, postWithBodyM and
 * postWithBodyN combine a decoded value with the endpoint through buildSignature. Results reach
 * callers only through their listener, and the only state kept is the path strings fixed at
 * construction.
 */
package unnamed

import org.json.JSONObject

/**
 * Relies on BaseRequest for sign, buildSignature and sendRequestWithFlag, and supplies apiPath to
 * it.
 */
class RequestSender : BaseRequest() {

    /**
     * Shared helper behind most public methods; every call in this class passes three arguments,
     * so setAttribute is always its default true here.
     */
    private fun sendRequest(path: String, body: JSONObject? = null, listener: JsonCallback.ResponseListener, setAttribute: Boolean = true) {
        val builder = JsonCallback.RequestBuilder()
        builder.setPath(sign(path))
            .setBody(body ?: JSONObject())
        builder.setListener(listener)
        // Nothing is returned; the outcome is delivered to the listener given by the caller.
        sendRequestWithFlag(builder, setAttribute)
    }

    /**
     * Decoded once when the instance is built, in declaration order; each of endpoint1 to
     * endpoint24 is used by exactly one public method, and the numbering does not follow the order
     * of the methods.
     */
    private val endpoint1 = StringDecoder.decode("")
    private val endpoint2 = StringDecoder.decode("")
    private val endpoint3 = StringDecoder.decode("")
    private val endpoint4 = StringDecoder.decode("")
    private val endpoint5 = StringDecoder.decode("")
    private val endpoint6 = StringDecoder.decode("")

    private val endpoint7 = StringDecoder.decode("")
    private val endpoint8 = StringDecoder.decode("")
    private val endpoint9 = StringDecoder.decode("")
    private val endpoint10 = StringDecoder.decode("")
    private val endpoint11 = StringDecoder.decode("")
    private val endpoint12 = StringDecoder.decode("")
    private val endpoint13 = StringDecoder.decode("")
    private val endpoint14 = StringDecoder.decode("")
    private val endpoint15 = StringDecoder.decode("")
    private val endpoint16 = StringDecoder.decode("")
    private val endpoint17 = StringDecoder.decode("")
    private val endpoint18 = StringDecoder.decode("")
    private val endpoint19 = StringDecoder.decode("")
    private val endpoint20 = StringDecoder.decode("")
    private val endpoint21 = StringDecoder.decode("")
    private val endpoint22 = StringDecoder.decode("")
    private val endpoint23 = StringDecoder.decode("")
    private val endpoint24 = StringDecoder.decode("")

    fun requestDefaultPath(listener: JsonCallback.ResponseListener) {
        // Passes null, so an empty JSON object is sent as the body.
        sendRequest(endpoint7, null, listener)
    }

    fun requestAltPath(listener: JsonCallback.ResponseListener) {
        sendRequest(endpoint19, null, listener)
    }

    fun postWithBodyA(body: JSONObject, listener: JsonCallback.ResponseListener) {
        // The caller's body goes out unchanged; the parameter type rules out null here.
        sendRequest(endpoint17, body, listener)
    }

    fun requestPathC(listener: JsonCallback.ResponseListener) {
        sendRequest(endpoint6, null, listener)
    }

    fun postWithBodyB(body: JSONObject, listener: JsonCallback.ResponseListener) {
        sendRequest(endpoint18, body, listener)
    }

    fun postWithBodyC(body: JSONObject, listener: JsonCallback.ResponseListener) {
        sendRequest(endpoint10, body, listener)
    }

    /**
     * Unlike sendRequest, the path comes from buildSignature applied to a decoded value and
     * endpoint21, not from sign.
     */
    fun postWithBodyD(body: JSONObject, listener: JsonCallback.ResponseListener) {
        val builder = JsonCallback.RequestBuilder()
        builder.setPath(buildSignature(StringDecoder.decode(""), endpoint21))
            .setBody(body)
        builder.setListener(listener)
        sendRequestWithFlag(builder, true)
    }

    fun requestPathD(listener: JsonCallback.ResponseListener) {
        sendRequest(endpoint16, null, listener)
    }

    fun postWithBodyE(body: JSONObject, listener: JsonCallback.ResponseListener) {
        sendRequest(endpoint9, body, listener)
    }

    fun postWithBodyF(body: JSONObject, listener: JsonCallback.ResponseListener) {
        sendRequest(endpoint8, body, listener)
    }

    fun postWithBodyG(body: JSONObject, listener: JsonCallback.ResponseListener) {
        sendRequest(endpoint13, body, listener)
    }

    fun postWithBodyH(body: JSONObject, listener: JsonCallback.ResponseListener) {
        sendRequest(endpoint14, body, listener)
    }

    fun requestPathE(listener: JsonCallback.ResponseListener) {
        // Performs the same steps sendRequest would for endpoint1 with a null body, spelled out
        // inline.
        val builder = JsonCallback.RequestBuilder()
        builder.setPath(sign(endpoint1))
            .setBody(JSONObject())
        builder.setListener(listener)
        sendRequestWithFlag(builder, true)
    }

    fun requestPathF(listener: JsonCallback.ResponseListener) {
        // Same inline pattern as requestPathE, using endpoint2.
        val builder = JsonCallback.RequestBuilder()
        builder.setPath(sign(endpoint2))
            .setBody(JSONObject())
        builder.setListener(listener)
        sendRequestWithFlag(builder, true)
    }

    /**
     * Having no backing field, the getter decodes again on every access instead of caching the
     * result.
     */
    override val apiPath: String get() {
        return StringDecoder.decode("")
    }

    fun postWithBodyI(body: JSONObject, listener: JsonCallback.ResponseListener) {
        sendRequest(endpoint11, body, listener)
    }

    fun postWithBodyJ(body: JSONObject, listener: JsonCallback.ResponseListener) {
        sendRequest(endpoint12, body, listener)
    }

    fun postWithBodyK(body: JSONObject, listener: JsonCallback.ResponseListener) {
        sendRequest(endpoint24, body, listener)
    }

    fun postWithBodyL(body: JSONObject, listener: JsonCallback.ResponseListener) {
        sendRequest(endpoint23, body, listener)
    }

    fun postWithBodyM(body: JSONObject, listener: JsonCallback.ResponseListener) {
        // Same buildSignature route as postWithBodyD, with endpoint20 as the endpoint.
        val builder = JsonCallback.RequestBuilder()
        builder.setPath(buildSignature(StringDecoder.decode(""), endpoint20))
            .setBody(body)
        builder.setListener(listener)
        sendRequestWithFlag(builder, true)
    }

    fun requestPathG(listener: JsonCallback.ResponseListener) {
        // Inline equivalent of sendRequest(endpoint5, null, listener).
        val builder = JsonCallback.RequestBuilder()
        builder.setPath(sign(endpoint5))
            .setBody(JSONObject())
        builder.setListener(listener)
        sendRequestWithFlag(builder, true)
    }

    fun postWithBodyN(body: JSONObject, listener: JsonCallback.ResponseListener) {
        // Local alias only; the request takes the buildSignature route, like postWithBodyD.
        val endpoint = endpoint4
        val builder = JsonCallback.RequestBuilder()
        builder.setPath(buildSignature(StringDecoder.decode(""), endpoint))
            .setBody(body)
        builder.setListener(listener)
        sendRequestWithFlag(builder, true)
    }

    fun requestPathH(listener: JsonCallback.ResponseListener) {
        // Inline equivalent of sendRequest(endpoint3, null, listener).
        val builder = JsonCallback.RequestBuilder()
        builder.setPath(sign(endpoint3))
            .setBody(JSONObject())
        builder.setListener(listener)
        sendRequestWithFlag(builder, true)
    }

    fun requestPathI(listener: JsonCallback.ResponseListener) {
        sendRequest(endpoint22, null, listener)
    }

    fun requestPathJ(listener: JsonCallback.ResponseListener) {
        sendRequest(endpoint15, null, listener)
    }

    /**
     * Declared below the methods, yet still initialized during construction, so every method sees
     * decoded values.
     */
    private val submitFaceTaskPath = StringDecoder.decode("")
    private val queryFaceTaskPath = StringDecoder.decode("")
    private val cancelFaceTaskPath = StringDecoder.decode("")
    private val postJsonPath = StringDecoder.decode("")
    private val deviceLoginPath = StringDecoder.decode("")
    private val ageChangePath = StringDecoder.decode("")
    private val queryWorksPath = StringDecoder.decode("")
    private val deleteWorksPath = StringDecoder.decode("")

    fun submitFaceTask(body: JSONObject, listener: JsonCallback.ResponseListener) {
        // submitFaceTask, queryFaceTask and cancelFaceTask each send the caller's body to their
        // own path; the listener gets the result.
        sendRequest(submitFaceTaskPath, body, listener)
    }

    fun queryFaceTask(body: JSONObject, listener: JsonCallback.ResponseListener) {
        sendRequest(queryFaceTaskPath, body, listener)
    }

    fun cancelFaceTask(body: JSONObject, listener: JsonCallback.ResponseListener) {
        sendRequest(cancelFaceTaskPath, body, listener)
    }

    fun postJson(body: JSONObject, listener: JsonCallback.ResponseListener) {
        // Forwards any JSON body to postJsonPath through the signed path.
        sendRequest(postJsonPath, body, listener)
    }

    fun requestDeviceLogin(listener: JsonCallback.ResponseListener) {
        // Takes no body, so an empty JSON object is sent.
        sendRequest(deviceLoginPath, null, listener)
    }

    fun submitAgeChange(body: JSONObject, listener: JsonCallback.ResponseListener) {
        // Like the face task calls, this passes the caller's body unchanged.
        sendRequest(ageChangePath, body, listener)
    }

    fun queryWorks(body: JSONObject, listener: JsonCallback.ResponseListener) {
        // queryWorks and deleteWorks use separate paths, but both rely on the caller to build the
        // body.
        sendRequest(queryWorksPath, body, listener)
    }

    fun deleteWorks(body: JSONObject, listener: JsonCallback.ResponseListener) {
        sendRequest(deleteWorksPath, body, listener)
    }
}
