package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

/** Base of the SDK's small API clients: the server address a client talks to and its request builder. */
public abstract class ApiRequestBase {
    protected final Context context;

    public ApiRequestBase(Context context) {
        this.context = context;
    }

    /** The client's server address; the request paths are put after it. */
    public String getBaseUrl() {
        return "";
    }

    public String buildUrl(String path) {
        return getBaseUrl() + path;
    }

    /** A request on the SDK's queue, its body sent with the device header. */
    public RequestSender2.Builder craeteRequest() {
        return RequestSender2.createBuilder(context);
    }

    public RequestSender2.Builder newRequest() {
        return craeteRequest();
    }

    /** The id a bid client is known by at its server; none by default. */
    public String getSourceId() {
        return "";
    }

    /** The ad network a client asks for bids; none by default. */
    public String getSourceName() {
        return "";
    }

    /** The key a client signs its paths with; none by default. */
    public String getEncryptKey() {
        return "";
    }

    /** The address of {@code path}; a signing client adds its signature. */
    public String encrypt(String path) {
        return buildUrl(path);
    }

    /** The directory of a media client's files: its key. */
    public String getSubDirectory() {
        return getEncryptKey();
    }

    /** The address of a media file: the signed path. */
    public String getFilePath(String fileName) {
        return encrypt(fileName);
    }

    /** Posts {@code params} to the client's path (a hidden string); the answer goes to the listeners. */
    protected void postParams(JSONObject params, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        craeteRequest().setUrl(buildUrl(StringDecoder.decode(""))).setMethod(Request.Method.POST).setParams(params)
                .setSuccessListener(listener).setErrorListener(errorListener).build().sendPlain();
    }
}
