/*
 * Wraps one private SharedPreferences file, opened once in the constructor, with typed getters
 * that supply fixed defaults and setters that each store one value with apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preferences file of the app. Reads without a default give "" for text, -1 for numbers and false
 * for flags, as the app's other stores do.
 */
public class KeyValueStore {

    private final SharedPreferences preferences;

    public KeyValueStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives "", so a stored empty string and an absent key look alike; hasKey tells
     * them apart.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean hasKey(String key) {
        return preferences.contains(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * -1 stands for absent, so a stored -1 cannot be told from a missing key without hasKey;
     * getLong behaves the same way.
     */
    public int getInt(String key) {
        return preferences.getInt(key, -1);
    }

    public long getLong(String key) {
        return preferences.getLong(key, -1L);
    }

    /**
     * Each put opens its own editor and applies asynchronously; several puts are separate writes,
     * not one transaction.
     */
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
