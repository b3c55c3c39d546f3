package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the server for the app's configuration (its path and keys are hidden strings). */
public class ConfigRequest extends ApiRequestBase {

    public ConfigRequest(Context context) {
        super(context);
    }

    public void request(boolean refresh, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), refresh);
        } catch (JSONException ignored) {
        }
        postParams(params, listener, errorListener);
    }
}
