/*
 * Stores configuration items in a private preferences file keyed by the index written as a decimal
 * string. It gathers them into one JSON object and posts that object through postParams. The
 * listener or the error listener gets the server's answer. fetchConfig is only another name for
 * load.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The configuration items the app keeps on the device, by index; {@link #load} sends them to the server and hands
 * its configuration answer back.
 */
public class LocalConfigStore extends ApiRequestBase {
    private final SharedPreferences preferences;

    public LocalConfigStore(Context context) {
        super(context);
        preferences = context.getSharedPreferences(StringDecoder.decode("") + "local_config", Context.MODE_PRIVATE);
    }

    /**
     * Index 3 is stored under the key "3"; saving again at the same index replaces the earlier
     * value.
     */
    public void saveItem(int index, String value) {
        preferences.edit().putString(String.valueOf(index), value).apply();
    }

    public void clearItem(int index) {
        preferences.edit().remove(String.valueOf(index)).apply();
    }

    /**
     * Reads every entry on each call, so the result always reflects the latest saves and clears,
     * e.g. {"3": value}.
     */
    public JSONObject getItems() {
        JSONObject items = new JSONObject();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            try {
                // A value that JSONObject.put rejects is skipped, and the remaining items are
                // still sent.
                items.put(entry.getKey(), entry.getValue());
            } catch (JSONException ignored) {
            }
        }
        return items;
    }

    public void load(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        postParams(getItems(), listener, errorListener);
    }

    public void fetchConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        load(listener, errorListener);
    }
}
