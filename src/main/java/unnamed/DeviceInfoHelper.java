/*
 * Assembles JSON describing the device and app from the AnalyticsService and UserService found
 * through ServiceLocator, plus Android Build fields. It also maps the analytics service state to
 * decoded status strings. addDeviceInfo is the main path: it stores buildDeviceInfo's object under
 * a decoded key of the caller's object, then nests that caller object one level deeper through
 * wrapInObject, and getInnerObject reads a decoded key back out. The identifier, IMEI and location
 * pass through Convert before they are stored. Every member is static and the class keeps no state
 * between calls.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.convert.Convert;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoHelper {

    @Deprecated
    public static final int DEFAULT_CODE = 0;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Concatenates the three arguments in order, then appends two decoded strings and the current
     * time in milliseconds, so two calls with the same arguments differ once the clock has moved.
     * A null argument is appended as the text "null", as StringBuilder does.
     */
    public static String buildSignature(String first, String second, String third) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        sb.append(third);

        // Whether the decoded text is found or indexOf returns -1, the same two decoded strings
        // and the timestamp are appended, so the search result does not change the output.
        int index = sb.indexOf(StringDecoder.decode(""));
        if (index == -1) {
            sb.append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(System.currentTimeMillis());
        } else {
            sb.append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(System.currentTimeMillis());
        }
        long endTime = System.currentTimeMillis();
        // The elapsed milliseconds are printed only when they exceed this fixed constant, and the
        // same timing check closes each method in this class.
        if (endTime - startTime > 1738832708440L) {
            System.out.println(endTime - startTime + "");
        }
        return sb.toString();
    }

    /**
     * Asks ServiceLocator for the AnalyticsService on every call with no caching here, and each
     * caller dereferences the result without a null check, so an unregistered service surfaces as
     * a NullPointerException in the caller.
     */
    private static AnalyticsService getConfig() {
        long startTime = System.currentTimeMillis();
        AnalyticsService service = ServiceLocator.get(AnalyticsService.class);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832708439L) {
            System.out.println(endTime - startTime + "");
        }
        return service;
    }

    /**
     * Picks one of four decoded strings by service state: states 0, 2 and 3 each have their own
     * branch, and any other value, including 1 or a negative number, falls to the last one.
     * getState is called again for each comparison, so a state that changes between calls can land
     * in a later branch.
     */
    public static String getStatusTextA() {
        long startTime = System.currentTimeMillis();
        AnalyticsService service = getConfig();
        if (service.getState() == 0) {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708439L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        } else if (service.getState() == 2) {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708439L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        } else if (service.getState() == 3) {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708439L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        } else {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708439L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        }
    }

    /**
     * Same state-to-text selection as getStatusTextA with its own decoded strings, where state 1
     * and any unlisted value take the final branch.
     */
    public static String getStatusTextB() {
        long startTime = System.currentTimeMillis();
        AnalyticsService service = getConfig();
        if (service.getState() == 0) {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708440L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        } else if (service.getState() == 2) {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708440L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        } else if (service.getState() == 3) {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708440L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        } else {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708440L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        }
    }

    /**
     * Same four-way selection on getState as the other status methods, where 0, 2 and 3 are
     * explicit and everything else takes the last branch.
     */
    public static String getStatusTextC() {
        long startTime = System.currentTimeMillis();
        AnalyticsService service = getConfig();
        if (service.getState() == 0) {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708440L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        } else if (service.getState() == 2) {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708440L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        } else if (service.getState() == 3) {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708440L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        } else {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708440L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        }
    }

    /**
     * Same state-to-text selection again, where getState is re-read per comparison and the final
     * branch catches unlisted states.
     */
    public static String getStatusTextD() {
        long startTime = System.currentTimeMillis();
        AnalyticsService service = getConfig();
        if (service.getState() == 0) {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708440L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        } else if (service.getState() == 2) {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708440L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        } else if (service.getState() == 3) {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708440L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        } else {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708440L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        }
    }

    /**
     * Returns a new object holding arr under one decoded key. If the put throws, the exception is
     * swallowed and an empty object is returned.
     */
    public static JSONObject wrapArrayInObject(JSONArray arr) {
        long startTime = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), arr);
        } catch (Exception ignored) {
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832708440L) {
            System.out.println(endTime - startTime + "");
        }
        return object;
    }

    /**
     * Mutates the caller's object by adding the device description under a decoded key, then
     * returns a new object with the caller's object nested inside it. For example, with decoded
     * keys K1 and K2, the input {a:1} becomes {K1:{a:1, K2:{device fields}}}. A JSONException from
     * the put is only printed, and the wrapping still happens. A null object throws a
     * NullPointerException, which this catch does not handle.
     */
    public static JSONObject addDeviceInfo(JSONObject object, Context context) {
        long startTime = System.currentTimeMillis();
        try {
            object.put(StringDecoder.decode(""), buildDeviceInfo(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject result = wrapInObject(object);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832708440L) {
            System.out.println(endTime - startTime + "");
        }
        return result;
    }

    /**
     * Prefers the cached id from AnalyticsService and falls back to DeviceInfo2 only when the
     * cached value is null or empty, since TextUtils.isEmpty covers both. Unlike buildDeviceInfo,
     * it does not check test mode.
     */
    public static String getStoredDeviceId(Context context) {
        long startTime = System.currentTimeMillis();
        AnalyticsService analyticsService = ServiceLocator.get(AnalyticsService.class);
        String result = analyticsService.getCachedDeviceId();
        if (TextUtils.isEmpty(result)) {
            result = DeviceInfo2.getDeviceId(context);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832708440L) {
            System.out.println(endTime - startTime + "");
        }
        return result;
    }

    /**
     * Returns an empty object when context is null. Otherwise it fills fields in a fixed order, so
     * a failure in the outer block keeps the fields already added and drops every later one,
     * including the signature at the end.
     */
    public static JSONObject buildDeviceInfo(Context context) {
        long startTime = System.currentTimeMillis();
        JSONObject object = new JSONObject();

        AnalyticsService analyticsService = ServiceLocator.get(AnalyticsService.class);
        UserService userService = ServiceLocator.get(UserService.class);

        if (context != null) {
            // Failures of the optional fields are logged and skipped; any other failure stops filling the object.
            try {
                String result = "";
                // In test mode a fixed decoded value replaces the real identifier, and neither the
                // cache nor DeviceInfo2 is consulted.
                if (analyticsService.isTestMode()) {
                    result = StringDecoder.decode("");
                } else {
                    result = analyticsService.getCachedDeviceId();
                    if (TextUtils.isEmpty(result)) {
                        result = DeviceInfo2.getDeviceId(context);
                    }
                }

                try {
                    // An empty identifier is stored as an empty string under both keys instead of
                    // being passed to Convert. If encrypt throws, neither field is added; if
                    // encode throws, only the encrypted field is present.
                    String encrypted = TextUtils.isEmpty(result) ? "" : Convert.encrypt(result);
                    object.put(StringDecoder.decode(""), encrypted);

                    String converted = TextUtils.isEmpty(result) ? "" : Convert.encode(result);
                    object.put(StringDecoder.decode(""), converted);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The IMEI follows the same rule: an empty value is stored as an empty string,
                    // otherwise it is encrypted first. A failure here is only printed, and filling
                    // continues.
                    String imei = DeviceInfo2.getImei(context);
                    imei = TextUtils.isEmpty(imei) ? "" : Convert.encrypt(imei);
                    object.put(StringDecoder.decode(""), imei);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A fixed decoded value under a decoded key comes first, followed by app key,
                // channel, versions, id and SDK version copied straight from the analytics
                // service.
                object.put(StringDecoder.decode(""), StringDecoder.decode(""));
                object.put(StringDecoder.decode(""), analyticsService.getAppKey());
                object.put(StringDecoder.decode(""), analyticsService.getChannel());
                object.put(StringDecoder.decode(""), analyticsService.getAppVersion());
                object.put(StringDecoder.decode(""), analyticsService.getAppId());
                object.put(StringDecoder.decode(""), analyticsService.getSDKVersionCode());

                // Reads the version name of this app's own package. A throw here is not inside an
                // inner try, so it ends filling through the outer handlers.
                String name = AppPackageUtils.getVersionName(context, context.getPackageName());
                object.put(StringDecoder.decode(""), name);
                object.put(StringDecoder.decode(""), analyticsService.getPlatform());
                object.put(StringDecoder.decode(""), analyticsService.getSdkType());

                try {
                    // Location is added only when non-empty and only after encryption, so its key
                    // can be absent. The identifier fields instead fall back to an empty string.
                    String location = analyticsService.getLocation();
                    if (!TextUtils.isEmpty(location)) {
                        String locationEnc = Convert.encrypt(location);
                        object.put(StringDecoder.decode(""), locationEnc);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String region = analyticsService.getRegion();
                // An empty region is stored as an empty string. Otherwise it is URL-encoded with a
                // decoded charset name, and an unknown charset raises
                // UnsupportedEncodingException, which stops filling at this point.
                String regionEnc =
                        TextUtils.isEmpty(region) ? "" : URLEncoder.encode(region, StringDecoder.decode(""));
                object.put(StringDecoder.decode(""), regionEnc);

                // Brand, manufacturer, model and OS release come from android.os.Build and are
                // stored as given.
                object.put(StringDecoder.decode(""), Build.BRAND);
                object.put(StringDecoder.decode(""), Build.MANUFACTURER);
                object.put(StringDecoder.decode(""), Build.MODEL);
                object.put(StringDecoder.decode(""), Build.VERSION.RELEASE);

                object.put(StringDecoder.decode(""), context.getPackageName());
                // The OAID is added only when non-empty. getOaid is called twice, once for the
                // check and once for the value.
                if (!TextUtils.isEmpty(analyticsService.getOaid())) {
                    object.put(StringDecoder.decode(""),
                            analyticsService.getOaid());
                }

                // The user id is added only when a UserService is registered and it returns
                // non-null user info. Otherwise the key is simply missing.
                if (userService != null) {
                    UserInfo info = userService.getUserInfo();
                    if (info != null) {
                        object.put(StringDecoder.decode(""), info.getUserId());
                    }
                }

                // The signature is put last, so any failure earlier in the outer block leaves it
                // out.
                object.put(StringDecoder.decode(""), analyticsService.getSignature());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832708439L) {
            System.out.println(endTime - startTime + "");
        }
        return object;
    }

    /**
     * Same state-to-text selection as getStatusTextA with its own decoded strings, where only 0, 2
     * and 3 have dedicated branches.
     */
    public static String getStatusTextE() {
        long startTime = System.currentTimeMillis();
        AnalyticsService service = getConfig();
        if (service.getState() == 0) {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708440L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        } else if (service.getState() == 2) {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708440L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        } else if (service.getState() == 3) {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708440L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        } else {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708440L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        }
    }

    /**
     * Returns a new object holding data under a decoded key. If the put throws, the reassignment
     * is skipped and the original argument is returned unwrapped, so callers can receive either
     * shape.
     */
    public static JSONObject wrapInObject(JSONObject data) {
        long startTime = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), data);
            data = object;
        } catch (Exception ignored) {
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832708440L) {
            System.out.println(endTime - startTime + "");
        }
        return data;
    }

    @Nullable
    public static JSONObject getInnerObject(JSONObject object) {
        long startTime = System.currentTimeMillis();
        // Gives null for a null argument, and also when the decoded key is missing or holds
        // something other than a JSONObject, because optJSONObject returns null in those cases.
        JSONObject result =
                object == null ? null : object.optJSONObject(StringDecoder.decode(""));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1738832708440L) {
            System.out.println(endTime - startTime + "");
        }
        return result;
    }

    /**
     * Same four-way selection on getState, where 1 and any unlisted value fall through to the last
     * decoded string.
     */
    public static String getStatusTextF() {
        long startTime = System.currentTimeMillis();
        AnalyticsService service = getConfig();
        if (service.getState() == 0) {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708440L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        } else if (service.getState() == 2) {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708440L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        } else if (service.getState() == 3) {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708440L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        } else {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708440L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        }
    }

    /**
     * Same state-to-text selection once more, where getState is re-read for each comparison.
     */
    public static String getStatusTextG() {
        long startTime = System.currentTimeMillis();
        AnalyticsService service = getConfig();
        if (service.getState() == 0) {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708439L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        } else if (service.getState() == 2) {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708439L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        } else if (service.getState() == 3) {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708439L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        } else {
            String statusText = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1738832708439L) {
                System.out.println(endTime - startTime + "");
            }
            return statusText;
        }
    }
}
