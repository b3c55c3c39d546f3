/*
 * Keeps the shared event properties as one JSON string in a private preferences file; read parses
 * it back and write replaces it whole.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/** The properties added to every tracked event, kept on the device between starts. */
public class JsonCache {
    private final SharedPreferences preferences =
            AppSdk.getApplication().getSharedPreferences(StringDecoder.decode("") + "event_cache", Context.MODE_PRIVATE);

    public JSONObject read() {
        try {
            // A missing entry reads as "{}", and text that fails to parse also gives a new empty
            // object, so this method never returns null.
            return new JSONObject(preferences.getString(StringDecoder.decode("") + "properties", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void write(JSONObject properties) {
        // apply writes to disk asynchronously, but the in-memory preferences hold the new string
        // at once, so a following read already sees it.
        preferences.edit().putString(StringDecoder.decode("") + "properties", properties.toString()).apply();
    }
}
