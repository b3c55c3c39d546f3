/*
 * Static helpers that build JSON payloads and hand them to EventTracker. They choose an int by
 * flag, merge or copy JSON objects (one matching keys case-insensitively), report device and phone
 * fields, and map the device manufacturer to a key. The merge and copy helpers swallow their
 * exceptions, so a failure can leave the target only partly updated.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtils {


    /**
     * Returns zero when realtime is 0 or 2 and two otherwise; for example realtime=1, zero=5,
     * two=7 gives 7, and realtime=2 gives 5.
     */
    public static int selectIfNotZeroOrTwo(int realtime, int zero, int two) {
        long startTime = System.currentTimeMillis();

        try {


            return (realtime == 0 || realtime == 2) ? zero : two;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710688l) {
                System.out.println(executionTime + "");
            }
        }
    }

    /**
     * For each source key, the first target key equal to it ignoring case is removed, then the
     * source value is put under the source's exact spelling. For example, target {"Name":1} merged
     * with source {"name":2} ends as {"name":2}. An empty source key skips the removal but is
     * still put.
     */
    public static void mergeJsonIgnoreCase(JSONObject source, JSONObject target) {
        long startTime = System.currentTimeMillis();

        try {


            try {
                Iterator<String> keys = source.keys();
                while (keys.hasNext()) {
                    String curKey = keys.next();
                    Iterator<String> targetKeys = target.keys();
                    while (targetKeys.hasNext()) {
                        String targetKey = targetKeys.next();
                        if (!TextUtils.isEmpty(curKey) && curKey.toLowerCase().equals(targetKey.toLowerCase())) {
                            target.remove(targetKey);
                            // The break right after remove keeps the target key iterator from
                            // being advanced after the object has changed.
                            break;
                        }
                    }
                    target.put(curKey, source.get(curKey));
                }
            } catch (Exception e) {
            }
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710688l) {
                System.out.println(executionTime + "");
            }
        }
    }

    public static void copyJson(JSONObject source, JSONObject target) {
        long startTime = System.currentTimeMillis();

        try {


            // A null source leaves target untouched. Otherwise keys are copied case-sensitively,
            // overwriting same-named entries, and any exception stops the copy partway.
            if (source == null) {
                return;
            }

            try {
                Iterator<String> keys = source.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    target.put(key, source.get(key));
                }
            } catch (Exception e) {
            }
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710688l) {
                System.out.println(executionTime + "");
            }
        }
    }

    public static void reportDeviceInfo() {
        long startTime = System.currentTimeMillis();

        try {


            try {
                JSONObject exposureCache = new JSONObject();
                // Unlike reportPhoneInfo, this payload goes to trackData instead of mergeCache.
                // Because trackData sits inside the try, a JSONException means nothing is tracked.
                exposureCache.put(StringDecoder.decode(""), AppSdk.getAppKey());
                exposureCache.put(StringDecoder.decode(""), AppSdk.getChannelCode());
                exposureCache.put(StringDecoder.decode(""), AppUtils.getAppName());
                EventTracker.getInstance().trackData(exposureCache);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710688l) {
                System.out.println(executionTime + "");
            }
        }
    }

    public static void reportEvent(JSONObject data) {
        long startTime = System.currentTimeMillis();

        try {


            // Delegates unchanged to EventTracker.mergeCache.
            EventTracker.getInstance().mergeCache(data);
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710688l) {
                System.out.println(executionTime + "");
            }
        }
    }

    public static int selectIfZeroOrTwo(int realtime, int zero, int two) {
        long startTime = System.currentTimeMillis();

        try {


            // Mirror of selectIfNotZeroOrTwo: realtime 0 or 2 gives two, anything else gives zero;
            // realtime=1, zero=5, two=7 gives 5.
            return (realtime == 0 || realtime == 2) ? two : zero;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710688l) {
                System.out.println(executionTime + "");
            }
        }
    }

    public static String getManufacturerKey() {
        long startTime = System.currentTimeMillis();

        try {
            // A null manufacturer is replaced by a decoded default; otherwise surrounding spaces
            // are trimmed before the comparisons.
            String m = Build.MANUFACTURER;
            if (m == null) {
                m = StringDecoder.decode("");
            } else {
                m = m.trim();
            }
            try {
                if (!TextUtils.isEmpty(m)) {
                    // Three decoded names are compared ignoring case, and each maps to its own
                    // decoded replacement. An unmatched name is returned as trimmed.
                    if (StringDecoder.decode("").equalsIgnoreCase(m)) {
                        return StringDecoder.decode("");
                    } else if (StringDecoder.decode("").equalsIgnoreCase(m)) {
                        return StringDecoder.decode("");
                    } else if (StringDecoder.decode("").equalsIgnoreCase(m)) {
                        return StringDecoder.decode("");
                    } else {
                        return m;
                    }
                }
            } catch (Exception e) {

            }
            // Reached for an empty name, or when a comparison throws; m is then returned
            // unchanged.
            return m;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710688l) {
                System.out.println(executionTime + "");
            }
        }
    }


    public static void reportPhoneInfo() {
        long startTime = System.currentTimeMillis();

        try {


            JSONObject phoneInfo = new JSONObject();
            try {
                // The app key and the channel code are each put twice, under separate decoded
                // keys.
                phoneInfo.put(StringDecoder.decode(""), AppSdk.getAppKey());
                phoneInfo.put(StringDecoder.decode(""), AppSdk.getAppKey());
                phoneInfo.put(StringDecoder.decode(""), AppSdk.getChannelCode());
                phoneInfo.put(StringDecoder.decode(""), AppSdk.getChannelCode());
                phoneInfo.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                phoneInfo.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
            } catch (JSONException e) {
                e.printStackTrace();

            }
            // mergeCache runs even after a JSONException, with whatever entries were added before
            // the failure.
            EventTracker.getInstance().mergeCache(phoneInfo);
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710688l) {
                System.out.println(executionTime + "");
            }
        }
    }

}
