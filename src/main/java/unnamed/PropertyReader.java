package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

import java.lang.reflect.Method;

/**
 * Debug overrides of device values: a system property of the given name, or a value kept in the app's debug
 * preferences under that name.
 */
public final class PropertyReader {
    private static final String DEBUG_STORE = "debug_device_id";

    private PropertyReader() {
    }

    /** The system property {@code name}, or "" when unset or unreadable. */
    public static String readValue(Context context, String name) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            Object value = get.invoke(null, name);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The value kept in the debug preferences under {@code name}. */
    public static String readFallbackValue(Context context, String name) {
        return SPUtils.getInstance(DEBUG_STORE).getString(name);
    }

    public static String readDebugValue(Context context, String name) {
        String value = readValue(context, name);
        return value.isEmpty() ? readFallbackValue(context, name) : value;
    }
}
