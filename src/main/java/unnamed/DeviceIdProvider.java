/*
 * Obtains a device id token, caches it in a KeyValueStore and passes it to AppSdk, signalling
 * progress through NetworkState. fetch answers at once from the cached id; otherwise it starts a
 * single request, guarded by the static startTime. requestIds uses MiitHelper when no config url
 * exists and RemoteIdRequester otherwise. User requests end in reportResult, which clears
 * startTime, tracks a one-time event, and may set a persisted fallback flag that stops later
 * requests. Preloads started by initOnce only store the token.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceIdProvider {
    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully
     * constructed object.
     */
    private static volatile DeviceIdProvider instance;
    // Start of the running request, -1 while none is running
    public static long startTime = -1;
    /**
     * A non-empty value makes fetch skip any request and complete from this cached token.
     */
    private String clientId;
    /**
     * Persisted, and set only by reportResult after a 500 while connected; once true, fetch never
     * requests again.
     */
    private boolean fallbackEnabled;
    /**
     * Persisted, so the tracking event is sent at most once across restarts.
     */
    private boolean reported;
    /**
     * Kept in memory only, so each instance runs at most one preload.
     */
    private boolean loadStarted = false;
    private KeyValueStore store;

    /**
     * Reads the cached id and both flags back from the store, so state survives process restarts.
     */
    public DeviceIdProvider(Context context) {
        store = new KeyValueStore(context, StringDecoder.decode(""));
        clientId = store.getString(StringDecoder.decode(""));
        reported = store.getBoolean(StringDecoder.decode(""), false);
        fallbackEnabled = store.getBoolean(StringDecoder.decode(""), false);
    }

    public static DeviceIdProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceIdProvider.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // constructing an instance.
                if (instance == null) {
                    instance = new DeviceIdProvider(context);
                }
            }
        }
        return instance;
    }

    public void fetch(Context context, Runnable callback) {
        // The callback runs synchronously here; the preload afterwards refreshes the stored token
        // once in the background.
        if (!TextUtils.isEmpty(clientId)) {
            AppLog.logWarn(StringDecoder.decode(""), StringDecoder.decode("") + clientId);
            finishRequest(clientId, callback);
            initOnce(context);
            return;
        }

        if (fallbackEnabled) {
            AppLog.logWarn(StringDecoder.decode(""), StringDecoder.decode(""));
            NetworkState.getInstance().onStateChanged(4);
            initOnce(context);
            return;
        }

        // A request is already running; the callback passed to this call is not run.
        if (startTime != -1) {
            return;
        }

        // reportResult measures its cost time from this value and resets it to -1 when the request
        // ends.
        startTime = SystemClock.elapsedRealtime();
        requestIds(context, false, callback);
    }

    private void initOnce(Context context) {
        if (loadStarted) return;
        loadStarted = true;
        requestIds(context, true, null);
    }

    private void requestIds(Context context, boolean isPreload, Runnable callback) {
        PreloadHandle config = AppSdk.getConfig();

        // shouldSkip returns false, so the branch depends only on the config and its url.
        if (shouldSkip() || config == null || TextUtils.isEmpty(config.getUrl())) {
            String manufacturer = Build.MANUFACTURER == null
                    ? StringDecoder.decode("") : Build.MANUFACTURER.trim();

            // Some manufacturers are not asked for an id at all
            if (StringDecoder.decode("").equalsIgnoreCase(manufacturer) ||
                StringDecoder.decode("").equalsIgnoreCase(manufacturer)) {

                // A preload returns silently, while a user request is reported with code 1008611,
                // which reportResult maps to its own reason.
                if (!isPreload) {
                    reportResult(context, 1008611, "");
                    NetworkState.getInstance().onStateChanged(4);
                }
                return;
            }

            new MiitHelper(new MiitHelper.Callback() {
                @Override
                public void onSuccess(@NonNull String token) {
                    // A preload success updates memory and the store but runs no callback and
                    // leaves startTime and NetworkState untouched.
                    if (isPreload) {
                        AppSdk.setSdkToken(token);
                        clientId = token;
                        store.putString(StringDecoder.decode(""), token);
                    } else {
                        reportResult(context, 200, token);
                        finishRequest(token, callback);
                    }
                }

                @Override
                public void onFailure(int code) {
                    // Preload failures are ignored, so clientId stays empty and the next fetch
                    // starts a normal request.
                    if (!isPreload) {
                        reportResult(context, code, "");
                        NetworkState.getInstance().onStateChanged(4);
                    }
                }
            }).start(context);
        } else {
            new RemoteIdRequester(new RemoteIdRequester.Callback() {
                @Override
                public void onSuccess(@NonNull String token) {
                    if (isPreload) {
                        AppSdk.setSdkToken(token);
                        clientId = token;
                        store.putString(StringDecoder.decode(""), token);
                    } else {
                        reportResult(context, 200, token);
                        finishRequest(token, callback);
                    }
                }

                @Override
                public void onFailure(int code) {
                    if (!isPreload) {
                        reportResult(context, code, "");
                        NetworkState.getInstance().onStateChanged(4);
                    }
                }
            }).start(context, config.getUrl());
        }
    }

    /**
     * The token is given to AppSdk before the callback runs, so the callback can already read it;
     * state 3 is signalled last.
     */
    private void finishRequest(String token, Runnable callback) {
        AppSdk.setSdkToken(token);
        if (callback != null) {
            callback.run();
        }
        store.putString(StringDecoder.decode(""), token);
        NetworkState.getInstance().onStateChanged(3);
    }

    private void reportResult(Context context, int code, String content) {
        // For example, startTime 1000 and a current elapsed time of 1350 give a costTime of 350
        // ms.
        long costTime = SystemClock.elapsedRealtime() - startTime;
        AppLog.logWarn(StringDecoder.decode(""),
                StringDecoder.decode("") + costTime +
                        StringDecoder.decode("") + code +
                        StringDecoder.decode("") + content);
        // Cleared before the reported check, so a later fetch can start a new request even after
        // the event was sent.
        startTime = -1;

        // The result is tracked only once
        if (reported) return;

        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), costTime);
            params.put(StringDecoder.decode(""), code == 200);

            if (code != 200) {
                // Codes not listed in the switch keep this default reason.
                String reason = StringDecoder.decode("");
                switch (code) {
                    case 1008611:
                        reason = StringDecoder.decode("");
                        break;
                    case 500:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008612:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008613:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008615:
                        reason = StringDecoder.decode("");
                        break;
                }
                params.put(StringDecoder.decode(""), reason);
            } else {
                params.put(StringDecoder.decode(""), content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent even if a put threw, with whatever fields were added before the exception.
        EventTracker.getInstance().trackEvent(StringDecoder.decode(""), params);
        store.putBoolean(StringDecoder.decode(""), true);
        reported = true;

        // This runs only on the first reported result, because later calls return early at the
        // reported check; a 500 while offline leaves requests enabled.
        if (code == 500 && DeviceInfo2.isNetworkConnected(context)) {
            fallbackEnabled = true;
            store.putBoolean(StringDecoder.decode(""), true);
        }
    }

    private boolean shouldSkip() {
        return false;
    }
}
