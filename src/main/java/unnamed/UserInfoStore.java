/*
 * Puts the key into a JSON object under one fixed field and posts it through ApiRequestBase's
 * postParams; the answer or the error reaches the caller's Volley listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the server for one item of the user's data, by key. */
public class UserInfoStore extends ApiRequestBase {

    public UserInfoStore(Context context) {
        super(context);
    }

    public void load(String key, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), key);
        } catch (JSONException ignored) {
        }
        postParams(params, listener, errorListener);
    }
}
