package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Sends the tracker's data: events go into the event store, which reports them in batches; other data is posted to
 * the SDK's server at once.
 */
public final class Uploader {
    private static final Uploader INSTANCE = new Uploader();

    public static Uploader getInstance() {
        return INSTANCE;
    }

    public void put(String eventName, JSONObject event) {
        EventReporter3.getInstance(AppSdk.getApplication()).reportJson(eventName, event);
    }

    public void upload(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        new ApiClient2(AppSdk.getApplication()).postJson(data, listener, errorListener);
    }

    public void uploadWithResponse(JSONObject data, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        new ApiClient2(AppSdk.getApplication()).postFlag(data, listener, errorListener);
    }
}
