/*
 * Each public method sends one POST to the pay server, and the answer or error goes straight to
 * the caller's Volley listeners. The path and every key prefix are hidden strings, and the values
 * are the caller's arguments. All requests pass through post, which builds the request with the
 * base class's builder and sends it with sendPlain.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** The pay server's requests of the in-app purchase (its paths and keys are hidden strings). */
public class PayApiClient extends ApiRequestBase {

    public PayApiClient(Context context) {
        super(context);
    }

    /**
     * Reads the arguments as key, value, key, value, and drops a trailing key that has no value,
     * so ("a", 1, "b") gives {"a":1}. Keys go through String.valueOf, so a null key becomes the
     * text "null".
     */
    private static JSONObject params(Object... keysAndValues) {
        JSONObject params = new JSONObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            try {
                // A pair that put rejects is left out, and the loop goes on to add the remaining
                // pairs.
                params.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
            } catch (JSONException ignored) {
            }
        }
        return params;
    }

    private void post(String path, JSONObject params, Response.Listener listener, Response.ErrorListener errorListener) {
        // buildUrl turns the path into a full address on the pay server before the params are sent
        // with the POST.
        craeteRequest().setUrl(buildUrl(path)).setMethod(Request.Method.POST).setParams(params)
                .setSuccessListener(listener::onResponse).setErrorListener(errorListener).build().sendPlain();
    }

    public void createOrder(String userId, String productId, String productName, int payType, String extra,
            Response.Listener listener, Response.ErrorListener errorListener) {
        // Each key is a hidden prefix followed by a plain word; payType goes in as a JSON number,
        // not as text.
        post(StringDecoder.decode(""), params(StringDecoder.decode("") + "user", userId,
                StringDecoder.decode("") + "product", productId, StringDecoder.decode("") + "name", productName,
                StringDecoder.decode("") + "payType", payType, StringDecoder.decode("") + "extra", extra),
                listener, errorListener);
    }

    public void createAppOrder(String userId, String productId, int payType, Response.Listener listener,
            Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), params(StringDecoder.decode("") + "user", userId,
                StringDecoder.decode("") + "product", productId, StringDecoder.decode("") + "payType", payType),
                listener, errorListener);
    }

    public void queryOrderStatus(String orderId, Response.Listener listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), params(StringDecoder.decode("") + "order", orderId), listener, errorListener);
    }

    public void queryOrders(String orderId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), params(StringDecoder.decode("") + "order", orderId), listener, errorListener);
    }

    public void queryUserOrders(String userId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), params(StringDecoder.decode("") + "user", userId), listener, errorListener);
    }

    public void 验证绑定码(String code, Response.Listener listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), params(StringDecoder.decode("") + "code", code), listener, errorListener);
    }

    public void queryInnerBuyStatus(Response.Listener listener, Response.ErrorListener errorListener) {
        // Sends an empty JSON object, since this query takes no arguments.
        post(StringDecoder.decode(""), new JSONObject(), listener, errorListener);
    }
}
