/*
 * Wraps a set of server endpoints as one-call methods that share a single pattern. Each public
 * method fills a RequestBuilder, either directly or through postJson, and then passes it to
 * sendRequestWithFlag. The URL comes from the inherited sign or buildSignature applied to one path
 * string, the body is a JSON object, and the caller's ResponseListener is attached as the
 * callback. Path strings are decoded once, while the instance is constructed, and are then reused
 * on every call. Methods without a body parameter send a new empty JSONObject. No method returns a
 * value, so a caller sees the outcome only through its listener.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject
import unnamed.JsonCallback.RequestBuilder
import unnamed.JsonCallback.ResponseListener

/**
 * Extends BaseRequest, which provides sign, buildSignature and sendRequestWithFlag, and supplies
 * apiPath to it. Holds no mutable state that the request methods change, so a caller can reuse one
 * instance for any number of calls.
 */
class RemoteCommands : BaseRequest() {

    /**
     * Shared helper for the shorter request methods. The path is passed through sign to form the
     * URL, a null body is swapped for a new empty JSONObject, and flag defaults to true. Every
     * caller in this class keeps that default. For example, request32 passes null, so its request
     * carries {} rather than no body.
     */
    private fun postJson(
        path: String,
        body: JSONObject? = null,
        listener: ResponseListener,
        flag: Boolean = true,
    ) {
        val req = RequestBuilder()
        // Because of the elvis operator, callers never allocate their own empty object for a
        // bodiless request. A non-null body is handed to the builder as given.
        req.url(sign(path)).body(body ?: JSONObject())
        req.callback(listener)
        // Sending is always the last step, after the URL, body and listener are all set on the
        // builder. The inline methods below follow the same order.
        sendRequestWithFlag(req, flag)
    }

    /**
     * Every path field is decoded in declaration order while the object is being constructed.
     * Later calls read the stored string instead of decoding again.
     */
    private val path1: String = StringDecoder.decode("")

    private val path2: String = StringDecoder.decode("")

    private val path3: String = StringDecoder.decode("")

    private val path4: String = StringDecoder.decode("")

    private val path5: String = StringDecoder.decode("")

    private val path6: String = StringDecoder.decode("")

    private val path7: String = StringDecoder.decode("")

    private val path8: String = StringDecoder.decode("")

    private val path9: String = StringDecoder.decode("")

    private val path10: String = StringDecoder.decode("")

    private val path11: String = StringDecoder.decode("")

    private val path12: String = StringDecoder.decode("")

    private val path13: String = StringDecoder.decode("")

    private val path14: String = StringDecoder.decode("")

    private val path15: String = StringDecoder.decode("")

    /**
     * Declared var, unlike its neighbours, but the code in this class only reads it, in request52.
     */
    private var path16: String = StringDecoder.decode("")

    private val path17: String = StringDecoder.decode("")

    private val path18: String = StringDecoder.decode("")

    private val path19: String = StringDecoder.decode("")

    private val path20: String = StringDecoder.decode("")

    private val path21: String = StringDecoder.decode("")

    private val path22: String = StringDecoder.decode("")

    private val path23: String = StringDecoder.decode("")

    private val path24: String = StringDecoder.decode("")

    private val path25: String = StringDecoder.decode("")

    private val path26: String = StringDecoder.decode("")

    private val path27: String = StringDecoder.decode("")

    private val path28: String = StringDecoder.decode("")

    private val path29: String = StringDecoder.decode("")

    private val path30: String = StringDecoder.decode("")

    private val path31: String = StringDecoder.decode("")

    private val path32: String = StringDecoder.decode("")

    private val path33: String = StringDecoder.decode("")

    private val path34: String = StringDecoder.decode("")

    private val path35: String = StringDecoder.decode("")

    private val path36: String = StringDecoder.decode("")

    private val path37: String = StringDecoder.decode("")

    private val path38: String = StringDecoder.decode("")

    private val path39: String = StringDecoder.decode("")

    private val path40: String = StringDecoder.decode("")

    private val path41: String = StringDecoder.decode("")

    private val path42: String = StringDecoder.decode("")

    private val path43: String = StringDecoder.decode("")

    private val path44: String = StringDecoder.decode("")

    private val path45: String = StringDecoder.decode("")

    private val path46: String = StringDecoder.decode("")

    private val path47: String = StringDecoder.decode("")

    private val path48: String = StringDecoder.decode("")

    private val path49: String = StringDecoder.decode("")

    private val path50: String = StringDecoder.decode("")

    private val path51: String = StringDecoder.decode("")

    private val path52: String = StringDecoder.decode("")

    private val path53: String = StringDecoder.decode("")

    private val path54: String = StringDecoder.decode("")

    private val path55: String = StringDecoder.decode("")

    private val path56: String = StringDecoder.decode("")

    private val path57: String = StringDecoder.decode("")

    private val path58: String = StringDecoder.decode("")

    private val path59: String = StringDecoder.decode("")

    private val path60: String = StringDecoder.decode("")

    private val path61: String = StringDecoder.decode("")

    private val path62: String = StringDecoder.decode("")

    private val path63: String = StringDecoder.decode("")

    private val path64: String = StringDecoder.decode("")

    private val path65: String = StringDecoder.decode("")

    private val path66: String = StringDecoder.decode("")

    private val path67: String = StringDecoder.decode("")

    private val path68: String = StringDecoder.decode("")

    private val path69: String = StringDecoder.decode("")

    private val path70: String = StringDecoder.decode("")

    private val path71: String = StringDecoder.decode("")

    private val path72: String = StringDecoder.decode("")

    private val path73: String = StringDecoder.decode("")

    private val path74: String = StringDecoder.decode("")

    private val path75: String = StringDecoder.decode("")

    private val path76: String = StringDecoder.decode("")

    private val path77: String = StringDecoder.decode("")

    private val path78: String = StringDecoder.decode("")

    private val path79: String = StringDecoder.decode("")

    private val path80: String = StringDecoder.decode("")

    private val path81: String = StringDecoder.decode("")

    private val path82: String = StringDecoder.decode("")

    private val path83: String = StringDecoder.decode("")

    private val path84: String = StringDecoder.decode("")

    private val path85: String = StringDecoder.decode("")

    private val path86: String = StringDecoder.decode("")

    private val path87: String = StringDecoder.decode("")

    private val path88: String = StringDecoder.decode("")

    private val path89: String = StringDecoder.decode("")

    private val path90: String = StringDecoder.decode("")

    private val path91: String = StringDecoder.decode("")

    private val path92: String = StringDecoder.decode("")

    private val path93: String = StringDecoder.decode("")

    private val path94: String = StringDecoder.decode("")

    private val path95: String = StringDecoder.decode("")

    private val path96: String = StringDecoder.decode("")

    private val path97: String = StringDecoder.decode("")

    private val path98: String = StringDecoder.decode("")

    private val path99: String = StringDecoder.decode("")

    /**
     * Overrides the BaseRequest property with a getter, so the string is decoded on every read
     * instead of being stored like the path fields. The getter reads no field of this class, so it
     * gives the same result even if BaseRequest reads it before this class's initializers have
     * run.
     */
    override val apiPath: String
        get() = StringDecoder.decode("")

    /**
     * Inline form of the postJson pattern for path66. The caller's body is sent as given, and
     * because the method returns Unit, the result reaches the caller only through the listener.
     */
    fun request1(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path66)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Takes no body. A new empty JSONObject is built on each call, so no two requests share one
     * body instance.
     */
    fun request2(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path22)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Delegates to postJson with path42. This gives the same sign-and-flag-true behaviour as the
     * inline methods that take a body.
     */
    fun request3(body: JSONObject, listener: ResponseListener) = postJson(path42, body, listener)

    fun request4(body: JSONObject, listener: ResponseListener) = postJson(path71, body, listener)

    /**
     * Sends the caller's body to the URL that sign builds from path15, with flag true.
     */
    fun request5(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path15)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request6(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path39)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Delegates to postJson with path48. The body is non-null here, so the elvis fallback in
     * postJson never applies.
     */
    fun request7(body: JSONObject, listener: ResponseListener) = postJson(path48, body, listener)

    /**
     * Sends an empty object to path61. It is the same as calling postJson(path61, null, listener).
     */
    fun request8(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path61)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request9(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path56)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    @Throws(JSONException::class)
    fun request10(value: Int = 0, listener: ResponseListener) {
        val body = JSONObject()
        // The key is decoded on each call rather than stored in a field like the paths.
        body.put(StringDecoder.decode(""), value)
        val req = RequestBuilder()
        req.url(sign(path2)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Sends an empty object to path19 through sign, with flag true.
     */
    fun request11(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path19)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Builds its URL with buildSignature, passing a decoded first argument and path87, instead of
     * the single-argument sign. This means a different inherited routine forms the URL.
     */
    fun request12(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(buildSignature(StringDecoder.decode(""), path87)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request13(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(buildSignature(StringDecoder.decode(""), path90)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Sends the caller's body to the URL signed from path57. It has no extra parameters or
     * branching.
     */
    fun request14(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path57)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Delegates to postJson with path85.
     */
    fun request15(body: JSONObject, listener: ResponseListener) = postJson(path85, body, listener)

    fun request16(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path40)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request17(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path58)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Sends an empty body to path33. request45 targets the same field with the same empty body, so
     * the two methods produce identical requests.
     */
    fun request18(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path33)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Uses buildSignature with path74. Apart from how the URL is formed, it is handled like the
     * sign-based methods.
     */
    fun request19(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(buildSignature(StringDecoder.decode(""), path74)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request20(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path30)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Stores its empty body in a local variable first. The request is the same as with the inline
     * JSONObject() used elsewhere.
     */
    fun request21(listener: ResponseListener) {
        val body = JSONObject()
        val req = RequestBuilder()
        req.url(sign(path1)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Sends the caller's body to path11. request82 uses the same field, so the two behave
     * identically.
     */
    fun request22(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path11)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request23(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path23)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request24(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path12)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Uses buildSignature with path28, and the caller's body is passed through unchanged.
     */
    fun request25(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(buildSignature(StringDecoder.decode(""), path28)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request26(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path35)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Delegates to postJson with path68.
     */
    fun request27(body: JSONObject, listener: ResponseListener) = postJson(path68, body, listener)

    fun request28(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path63)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Sends an empty object to path64.
     */
    fun request29(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path64)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request30(body: JSONObject, listener: ResponseListener) = postJson(path69, body, listener)

    fun request31(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path81)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Passes null, so postJson substitutes an empty JSONObject before the request is built.
     */
    fun request32(listener: ResponseListener) = postJson(path72, null, listener)

    fun request33(body: JSONObject, listener: ResponseListener) = postJson(path49, body, listener)

    /**
     * Sends an empty object to path20 through sign.
     */
    fun request34(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path20)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request35(body: JSONObject, listener: ResponseListener) = postJson(path47, body, listener)

    fun request36(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path29)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request37(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path38)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * The flag is read on every call, not once, so two calls can reach different paths if
     * FlagStore changes between them. For example, true selects path75 and false selects path27.
     */
    fun request38(body: JSONObject, listener: ResponseListener) {
        // Endpoint depends on the global flag
        val path = if (FlagStore.isFlagSet()) path75 else path27
        val req = RequestBuilder()
        // Both branches use buildSignature with the same decoded first argument, so only the path
        // differs between them.
        req.url(buildSignature(StringDecoder.decode(""), path)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Sends an empty object to the URL that buildSignature forms from path93.
     */
    fun request39(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(buildSignature(StringDecoder.decode(""), path93)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Delegates to postJson with path84.
     */
    fun request40(body: JSONObject, listener: ResponseListener) = postJson(path84, body, listener)

    fun request41(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path21)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request42(body: JSONObject, listener: ResponseListener) = postJson(path43, body, listener)

    /**
     * Uses buildSignature with path78 and sends the caller's body.
     */
    fun request43(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(buildSignature(StringDecoder.decode(""), path78)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Uses buildSignature with path76 and sends the caller's body.
     */
    fun request44(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(buildSignature(StringDecoder.decode(""), path76)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Uses path33 with an empty body, which makes it identical in effect to request18.
     */
    fun request45(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path33)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request46(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path59)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Passes null to postJson, which sends an empty object to path73.
     */
    fun request47(listener: ResponseListener) = postJson(path73, null, listener)

    fun request48(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path31)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request49(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path18)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Sends the caller's body to the URL signed from path5.
     */
    fun request50(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path5)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Sends an empty object through buildSignature with path79.
     */
    fun request51(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(buildSignature(StringDecoder.decode(""), path79)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * The only reader of the var path16. It signs whatever string the field holds when the call
     * runs.
     */
    fun request52(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path16)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Uses buildSignature with path97 and sends the caller's body.
     */
    fun request53(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(buildSignature(StringDecoder.decode(""), path97)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Here the caller supplies the path. It goes straight to sign with no check in this method, so
     * whatever string is passed, including a blank one, becomes the signed URL.
     */
    fun request54(body: JSONObject, path: String, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Sends an empty object through buildSignature with path92.
     */
    fun request55(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(buildSignature(StringDecoder.decode(""), path92)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request56(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(buildSignature(StringDecoder.decode(""), path91)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Has the same shape as request10, including the default of 0 and the checked JSONException,
     * but signs path3 instead of path2. The key is decoded on each call here as well.
     */
    @Throws(JSONException::class)
    fun request57(value: Int = 0, listener: ResponseListener) {
        val body = JSONObject()
        body.put(StringDecoder.decode(""), value)
        val req = RequestBuilder()
        req.url(sign(path3)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Delegates to postJson with path70.
     */
    fun request58(body: JSONObject, listener: ResponseListener) = postJson(path70, body, listener)

    /**
     * Passes null to postJson, which sends an empty object to path53.
     */
    fun request59(listener: ResponseListener) = postJson(path53, null, listener)

    /**
     * Sends an empty body to path17. request72 does exactly the same, so either call produces the
     * same request.
     */
    fun request60(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path17)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request61(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path10)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Delegates to postJson with path99, the highest-numbered path field.
     */
    fun request62(body: JSONObject, listener: ResponseListener) = postJson(path99, body, listener)

    /**
     * Sends an empty object through buildSignature with path77.
     */
    fun request63(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(buildSignature(StringDecoder.decode(""), path77)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request64(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path96)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request65(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path51)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Passes null to postJson, which sends an empty object to path45.
     */
    fun request66(listener: ResponseListener) = postJson(path45, null, listener)

    fun request67(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path65)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request68(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path46)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request69(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path7)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request70(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path14)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request71(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path60)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Uses path17 with an empty body, which makes it identical in effect to request60.
     */
    fun request72(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path17)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request73(body: JSONObject, listener: ResponseListener) = postJson(path83, body, listener)

    fun request74(body: JSONObject, listener: ResponseListener) = postJson(path94, body, listener)

    /**
     * Sends the caller's body to the URL signed from path13.
     */
    fun request75(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path13)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request76(body: JSONObject, listener: ResponseListener) = postJson(path52, body, listener)

    /**
     * Sends an empty object to path67.
     */
    fun request77(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path67)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request78(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path37)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request79(body: JSONObject, listener: ResponseListener) = postJson(path95, body, listener)

    /**
     * The only method in this class that passes false to sendRequestWithFlag. Every other method,
     * including all postJson callers, passes true. Its URL also comes from buildSignature with
     * path41.
     */
    fun request80(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(buildSignature(StringDecoder.decode(""), path41)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, false)
    }

    /**
     * Passes null to postJson, which sends an empty object to path6.
     */
    fun request81(listener: ResponseListener) = postJson(path6, null, listener)

    /**
     * Signs path11 and sends the caller's body, just as request22 does.
     */
    fun request82(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path11)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request83(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path36)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Sends an empty object to path82.
     */
    fun request84(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path82)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request85(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path80)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request86(body: JSONObject, listener: ResponseListener) = postJson(path44, body, listener)

    /**
     * Sends an empty object to path32.
     */
    fun request87(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path32)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Uses buildSignature with path89 and sends the caller's body.
     */
    fun request88(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(buildSignature(StringDecoder.decode(""), path89)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request89(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path8)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Sends an empty object to path34.
     */
    fun request90(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path34)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request91(body: JSONObject, listener: ResponseListener) = postJson(path54, body, listener)

    fun request92(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path55)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Stores its empty body in a local variable before use, as request21 does, and signs path9.
     */
    fun request93(listener: ResponseListener) {
        val body = JSONObject()
        val req = RequestBuilder()
        req.url(sign(path9)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request94(body: JSONObject, listener: ResponseListener) = postJson(path86, body, listener)

    fun request95(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path62)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Sends an empty object to path24.
     */
    fun request96(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path24)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Uses buildSignature with path88 and sends the caller's body.
     */
    fun request97(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(buildSignature(StringDecoder.decode(""), path88)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    fun request98(listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path50)).body(JSONObject())
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Sends the caller's body to the URL signed from path4.
     */
    fun request99(body: JSONObject, listener: ResponseListener) {
        val req = RequestBuilder()
        req.url(sign(path4)).body(body)
        req.callback(listener)
        sendRequestWithFlag(req, true)
    }

    /**
     * Delegates to postJson with path98, the last of the numbered request methods.
     */
    fun request100(body: JSONObject, listener: ResponseListener) = postJson(path98, body, listener)

    /**
     * Declared after the request methods, but still initialized during construction, in source
     * order after path99. It is therefore set before any method can be called on the instance.
     */
    private val adSwitchPath: String = StringDecoder.decode("")

    private val appConfigPath: String = StringDecoder.decode("")

    /**
     * Sends an empty JSON object to adSwitchPath through postJson, so it uses sign and flag true
     * like most endpoints.
     */
    fun fetchAdSwitch(listener: ResponseListener) {
        postJson(adSwitchPath, null, listener)
    }

    /**
     * Same as fetchAdSwitch but targets appConfigPath. The result likewise arrives only through
     * the listener.
     */
    fun fetchAppConfig(listener: ResponseListener) {
        postJson(appConfigPath, null, listener)
    }
}
