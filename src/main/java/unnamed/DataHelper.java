package unnamed;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** Small helpers of the ad reporter's device and message fields. */
public final class DataHelper {
    private DataHelper() {
    }

    public static String getManufacturerKey() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim().toLowerCase();
    }

    /** {@code first} when the screen is turned (rotation 1 or 3), else {@code second}. */
    public static int selectIfNotZeroOrTwo(int rotation, int first, int second) {
        return rotation != 0 && rotation != 2 ? first : second;
    }

    /** {@code first} when the screen is upright (rotation 0 or 2), else {@code second}. */
    public static int selectIfZeroOrTwo(int rotation, int first, int second) {
        return rotation == 0 || rotation == 2 ? first : second;
    }

    public static void copyJson(String from, JSONObject to) {
        if (from == null || from.isEmpty()) {
            return;
        }
        try {
            copyJson(new JSONObject(from), to);
        } catch (JSONException ignored) {
        }
    }

    public static void copyJson(JSONObject from, JSONObject to) {
        if (from == null || to == null) {
            return;
        }
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                to.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
