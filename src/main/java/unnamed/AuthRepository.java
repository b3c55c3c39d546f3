package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** The server side of the payment account: the auth request to sign, binding an auth code, the stored answers. */
public class AuthRepository {
    private final Context context;

    public AuthRepository(Context context) {
        this.context = context;
    }

    public void fetchAuthInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        new ApiClient2(context).postWithTag(StringDecoder.decode(""), new JSONObject(), listener, errorListener);
    }

    public void requestAuth(String authCode, String userId, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), authCode);
            body.put(StringDecoder.decode(""), userId);
        } catch (JSONException e) {
            return;
        }
        new ApiClient2(context).postWithTag(StringDecoder.decode(""), body, listener, errorListener);
    }

    /** Keeps the payment answer for the order. */
    public void saveUserInfo(String result, String outTradeNo) {
        new KeyValueStore(context, StringDecoder.decode("")).putString(outTradeNo, result);
    }
}
