/*
 * Sends the SDK's JSON requests through one Volley queue shared by the whole process. The static
 * getRequestQueue builds and starts that queue on first use, and each HttpClient holds it along
 * with the application context. Each fetch method turns its arguments into a JSON object and hands
 * it to postJson, which builds a POST with RequestSender2 and sends it. Answers and failures reach
 * the caller's Volley listeners.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/** The SDK's one Volley request queue, started on first use. */
public final class HttpClient {
    private static RequestQueue queue;

    private final RequestQueue requestQueue;
    private Context context;

    /** The SDK's client for the ad set-up requests (their address and paths are hidden strings). */
    public HttpClient(Context context) {
        // Runs the private constructor with the shared queue first, then stores the application
        // context that postJson passes to RequestSender2.
        this(getRequestQueue(context));
        this.context = context.getApplicationContext();
    }

    private HttpClient(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    /**
     * Synchronized on the class, so concurrent first calls still build only one queue.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (queue == null) {
            // The queue Volley.newRequestQueue makes on current Android, built directly: that helper also names
            // Apache's HttpClient, which Android no longer ships.
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
            queue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }

    public static RequestQueue newRequestQueue(Context context) {
        // Returns the shared queue; no new queue is made.
        return getRequestQueue(context);
    }

    public static HttpClient create(Context context) {
        return new HttpClient(context);
    }

    public <T> Request<T> post(Request<T> request) {
        // Adds the request to the shared queue and returns that same request, as Volley's add
        // does.
        return requestQueue.add(request);
    }

    /** Asks the server at {@code path} (the ad request manager's requests), with no parameters. */
    public void fetch(String path, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        postJson(path, new JSONObject(), listener, errorListener);
    }

    /** Posts {@code params} (a JSON object's text) to the server at {@code path}. */
    public void post(String path, String params, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        try {
            // Text that is not a JSON object is reported to errorListener as a ParseError, and no
            // request is sent.
            postJson(path, new JSONObject(params), listener, errorListener);
        } catch (JSONException e) {
            errorListener.onErrorResponse(new ParseError(e));
        }
    }

    private void postJson(String path, JSONObject params, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        RequestSender2.Builder.create(context, requestQueue).setUrl(path).setMethod(Request.Method.POST)
                .setParams(params).setSuccessListener(listener).setErrorListener(errorListener).build().sendPlain();
    }

    private static void put(JSONObject json, String key, Object value) {
        // A JSONException is dropped, so that key is simply missing from the parameters.
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /** A position's set-up; its answer is read into the position's bean. */
    public void fetchAdConfig(AdRequest request, Response.Listener<PositionConfigBean> listener,
            Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        // Each key is a decoded prefix followed by a fixed name. The values come from the
        // request's position id, tag, request id and position type.
        put(params, StringDecoder.decode("") + "position", request.getPositionId());
        put(params, StringDecoder.decode("") + "scene", request.getAdTag());
        put(params, StringDecoder.decode("") + "request", request.getRequestId());
        put(params, StringDecoder.decode("") + "type", request.getAdPositionType());
        postJson(StringDecoder.decode(""), params, json -> {
            JSONObject data = json != null ? json.optJSONObject(StringDecoder.decode("")) : null;
            // Reads the config from a nested object of the answer when there is one, else from the
            // whole answer. A null answer gives the listener null.
            JSONObject body = data != null ? data : json;
            // The JSON text is parsed again, by fastjson, into a PositionConfigBean.
            listener.onResponse(body != null ? JSON.parseObject(body.toString(), PositionConfigBean.class) : null);
        }, errorListener);
    }

    /**
     * Each of these three methods posts an empty JSON object and passes the raw answer to the
     * listener.
     */
    public void fetchHighEcpmConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        postJson(StringDecoder.decode(""), new JSONObject(), listener, errorListener);
    }

    public void fetchPreLoad(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        postJson(StringDecoder.decode(""), new JSONObject(), listener, errorListener);
    }

    public void fetchProdIdMappings(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        postJson(StringDecoder.decode(""), new JSONObject(), listener, errorListener);
    }
}
