package unnamed;

import java.lang.reflect.Field;

/** Reads a named field of an SDK's answer object by reflection, and logs what the answer finders do. */
public final class JsonObjectParser {
    private JsonObjectParser() {
    }

    public static void log(String message) {
        AppLog.debug(null, message);
    }

    /** The value of the field of that name on the object or one of its classes' ancestors; null when there is none. */
    public static Object parse(String fieldName, Object target) {
        for (Class<?> type = target == null ? null : target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
