/*
 * Finds, by reflection, a JSONObject held in a field declared by a given class. parse calls
 * extractJson, which scans the class's declared fields for ones typed exactly JSONObject. It reads
 * each one from the object and returns the first whose content holds at least one of the keys in
 * keys, or null if none does. shouldSkip decides from the class's canonical name whether a class
 * is inspected at all. Each method times itself and prints the elapsed milliseconds only above a
 * fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class JsonObjectFinder implements ObjectParser {
    /**
     * The keys checked by hasKnownKeys; one of them being present is enough to accept an object.
     */
    private static final String[] keys = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};
    /**
     * Compared with == against Field.getType, so fields declared as a JSONObject subclass or as
     * Object do not match.
     */
    private static final Class<?> JSON_TYPE = JSONObject.class;
    /**
     * A class whose name starts with one of these is inspected, provided no excluded name matched
     * first.
     */
    private static final String[] excludedPrefixes = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};
    /**
     * A class whose name contains any of these is skipped; this check runs before the prefixes.
     */
    private static final String[] excludedNames = new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};

    public JsonObjectFinder() {
    }

    /**
     * A null body returns false. opt gives null only for absent keys, so a key stored with
     * JSONObject.NULL still counts as present.
     */
    private boolean hasKnownKeys(JSONObject body) {
        long start = System.currentTimeMillis();
        boolean hasKnownKey = false;
        if (body != null) {
            String[] knownKeys = keys;
            int count = knownKeys.length;

            for (int i = 0; i < count; ++i) {
                String key = knownKeys[i];
                // The loop stops at the first key found, so later keys are not looked up.
                hasKnownKey |= body.opt(key) != null;
                if (hasKnownKey) {
                    break;
                }
            }
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1738832710551L) {
            System.out.println(cost + "");
        }

        return hasKnownKey;
    }

    /**
     * Fields are tried in array order, and the first matching JSONObject wins. A null or empty
     * array returns null, and an exception from field.get propagates to the caller.
     */
    private JSONObject findJsonField(Field[] fields, Object responseObject) throws Exception {
        long start = System.currentTimeMillis();
        if (fields != null && fields.length > 0) {
            int count = fields.length;

            for (int i = 0; i < count; ++i) {
                Field field = fields[i];
                if (field.getType() == JSON_TYPE) {
                    // Private fields can only be read after setAccessible.
                    field.setAccessible(true);
                    this.trace(StringDecoder.decode("") + field.getName());
                    JSONObject jsonObject = (JSONObject) field.get(responseObject);
                    if (this.hasKnownKeys(jsonObject)) {
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1738832710551L) {
                            System.out.println(cost + "");
                        }

                        return jsonObject;
                    }
                }
            }
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1738832710551L) {
            System.out.println(cost + "");
        }

        return null;
    }

    private void trace(String string) {
        long start = System.currentTimeMillis();
        JsonObjectParser.log(string);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1738832710551L) {
            System.out.println(cost + "");
        }

    }

    public JSONObject extractJson(Object object, Class<?> clazz) throws Exception {
        long start = System.currentTimeMillis();
        // getDeclaredFields covers fields declared on clazz itself only, not those inherited from
        // superclasses.
        JSONObject res = this.findJsonField(clazz.getDeclaredFields(), object);
        if (res != null) {
            // The class name is logged only when a matching object was found.
            this.trace(StringDecoder.decode("") + clazz.getCanonicalName() + StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1738832710551L) {
                System.out.println(cost + "");
            }

            return res;
        } else {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1738832710551L) {
                System.out.println(cost + "");
            }

            return null;
        }
    }

    @Override
    public Object parse(Object obj, Class cls) throws Exception {
        long start = System.currentTimeMillis();
        Object jsonObject = this.extractJson(obj, cls);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1738832710551L) {
            System.out.println(cost + "");
        }

        return jsonObject;
    }

    @Override
    public boolean shouldSkip(Class cls) {
        long start = System.currentTimeMillis();
        String className = cls.getCanonicalName();
        // getCanonicalName is null for anonymous and local classes, and TextUtils.isEmpty treats
        // null as empty, so such classes are skipped.
        if (TextUtils.isEmpty(className)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1738832710551L) {
                System.out.println(cost + "");
            }

            return true;
        } else {
            for (String name : excludedNames) {
                if (className.contains(name)) {
                    long cost2 = System.currentTimeMillis() - start;
                    if (cost2 > 1738832710551L) {
                        System.out.println(cost2 + "");
                    }

                    return true;
                }
            }

            for (String prefix : excludedPrefixes) {
                if (className.startsWith(prefix)) {
                    long cost3 = System.currentTimeMillis() - start;
                    if (cost3 > 1738832710551L) {
                        System.out.println(cost3 + "");
                    }

                    return false;
                }
            }

            long cost = System.currentTimeMillis() - start;
            if (cost > 1738832710551L) {
                System.out.println(cost + "");
            }

            return true;
        }
    }
}
