/*
 * Starts an ad SDK with an app id, config flags and a custom controller that supplies a cached
 * OAID and an IMEI while reporting phone state and alist as not allowed. initSdk guards entry with
 * an atomic flag: the first caller builds the config and starts the SDK, and callers that arrive
 * during that attempt are queued in a listener set. When the SDK reports success or failure, or no
 * app id is found, notifyListeners clears the flag, answers the direct callback and then drains
 * the queue. Resuming an activity can trigger a runtime-permission request.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Initializes the TTAdSdk.
 */
public class AdSdkInitializer extends AdRequest2 {

    /**
     * Supplies device identifiers to the SDK on request. It keeps only the application context, so
     * building it from an Activity does not hold that Activity.
     */
    public static final class AdCustomController extends TTCustomController {

        private Context appContext;

        @Override
        public String getDevOaid() {
            long startTime = System.currentTimeMillis();
            // The OAID is read from the shared SDK cache, not computed here.
            String result = AppSdk.getSdkCache().getOaid();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832703376L) {
                System.out.println(elapsed + "");
            }

            return result;
        }

        @Override
        public String getDevImei() {
            long startTime = System.currentTimeMillis();
            // The IMEI lookup uses the stored application context, not the context passed to the
            // constructor.
            String result = DeviceInfo2.getImei(appContext);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832703376L) {
                System.out.println(elapsed + "");
            }

            return result;
        }

        @Override
        public boolean isCanUsePhoneState() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832703376L) {
                System.out.println(elapsed + "");
            }

            // Reports that phone state may not be used, whatever permissions have been granted.
            return false;
        }

        @Override
        public boolean alist() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832703376L) {
                System.out.println(elapsed + "");
            }

            return false;
        }

        private AdCustomController(Context context) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * Holds callbacks that arrive while an initialization is in flight. Being a HashSet, it keeps
     * one entry per equal callback, and every access synchronizes on the set itself.
     */
    private final Set<Callback2> listeners = new HashSet<>();

    /**
     * True from the moment an initialization starts until notifyListeners reports its outcome.
     * compareAndSet on this flag lets only one caller start the SDK at a time.
     */
    private final AtomicBoolean initializing = new AtomicBoolean(false);

    /**
     * Read and cleared in onActivityResume. While it is true, the next resume asks for any missing
     * runtime permissions.
     */
    private boolean permissionRequestPending;

    @Override
    public boolean isSupported() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832703377L) {
            System.out.println(elapsed + "");
        }

        return true;
    }

    @Override
    public boolean isNotifiableCode(int sdkInitStateCode) {
        long startTime = System.currentTimeMillis();
        // Codes 2, 4, 6, 8 and 12 count as notifiable. For example, 2 yields true and 3 yields
        // false.
        boolean result = sdkInitStateCode == 2 || sdkInitStateCode == 4 || sdkInitStateCode == 6
                || sdkInitStateCode == 8 || sdkInitStateCode == 12;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832703377L) {
            System.out.println(elapsed + "");
        }

        return result;
    }

    @Override
    public boolean isRetryableCode(int sdkInitStateCode) {
        long startTime = System.currentTimeMillis();
        // Only 2 and 5 are retryable. So 2 is both notifiable and retryable, while 5 is retryable
        // but not notifiable.
        boolean result = sdkInitStateCode == 2 || sdkInitStateCode == 5;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832703377L) {
            System.out.println(elapsed + "");
        }

        return result;
    }

    @Override
    public String getSdkName() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832703377L) {
            System.out.println(elapsed + "");
        }

        return result;
    }

    @Override
    public void init(Context context, PreloadHandle preloadConfig) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebugChunked(null, StringDecoder.decode(""));
        // Passes a null callback, so the outcome reaches only callbacks queued in the listener
        // set.
        initSdk(context, preloadConfig, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832703377L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void updateAdConfig(boolean debug) {
        long startTime = System.currentTimeMillis();
        // Sends the running SDK a fresh data payload, then logs the SDK name together with the
        // debug flag.
        String configData = buildConfigData(debug);
        TTAdSdk.updateAdConfig((new TTAdConfig.Builder()).data(configData).build());
        AppLog.logWarn(null, this.getSdkName() + StringDecoder.decode("") + debug);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832703377L) {
            System.out.println(elapsed + "");
        }

    }

    private String buildConfigData(boolean debug) {
        long startTime = System.currentTimeMillis();
        // The payload is a JSON array holding one object with two decoded key/value pairs; the
        // debug flag chooses the second value.
        JSONArray array = new JSONArray();

        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            object.put(StringDecoder.decode(""), StringDecoder.decode(debug ? "" : ""));
            array.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String result = array.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832703377L) {
            System.out.println(elapsed + "");
        }

        return result;
    }

    @Override
    public void initSdk(Context context, PreloadHandle preloadConfig, AdRequest2.Callback2 callback) {
        long startTime = System.currentTimeMillis();
        // Only the caller that flips the flag from false to true starts the SDK. Any caller during
        // an in-flight attempt falls to the else branch.
        if (this.initializing.compareAndSet(false, true)) {
            AppLog.logDebugChunked(null, StringDecoder.decode(""));
            String idKey = StringDecoder.decode("");
            String appId = preloadConfig.getAppId();
            // An empty app id in the config falls back to the first entry of the string list
            // stored under the decoded key. A null or empty list leaves the id empty.
            if (TextUtils.isEmpty(appId)) {
                List<String> ids = preloadConfig.getStringList(idKey);
                if (ids != null && ids.size() > 0) {
                    appId = ids.get(0);
                }
            }

            if (TextUtils.isEmpty(appId)) {
                StringDecoder.decode("");
                AppLog.logError(null, StringDecoder.decode(""));
                // This failure still goes through notifyListeners, which resets the flag so a
                // later call can retry, and answers both the caller and any queued listeners.
                notifyListeners(false, StringDecoder.decode(""), callback);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832703377L) {
                    System.out.println(elapsed + "");
                }

            } else {
                // App name and debug mode come from the preload config; the other builder values
                // are fixed.
                TTAdConfig.Builder builder = (new TTAdConfig.Builder()).appId(appId).useTextureView(true)
                        .appName(preloadConfig.getAppName()).titleBarTheme(1).allowShowNotify(true)
                        .debug(preloadConfig.isDebug()).directDownloadNetworkType(4, 3, 5, 2).supportMultiProcess(true);
                // The controller is attached before build because init receives the finished
                // config.
                builder.customController(new AdCustomController(context));
                TTAdSdk.init(context, builder.build());
                // start reports asynchronously. Both branches end in dispatchResult, so the flag
                // is cleared and waiters are answered on success and on failure.
                TTAdSdk.start(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        long callbackStartTime = System.currentTimeMillis();
                        // markInitialized runs before any listener is answered, so the mark is
                        // already set when callbacks run.
                        AdSdkInitializer.this.markInitialized();
                        AppLog.logDebugChunked(null, StringDecoder.decode(""));
                        AdSdkInitializer.dispatchResult(AdSdkInitializer.this, true, null, callback);
                        long elapsed = System.currentTimeMillis() - callbackStartTime;
                        if (elapsed > 1738832703376L) {
                            System.out.println(elapsed + "");
                        }

                    }

                    @Override
                    public void fail(int code, String msg) {
                        long callbackStartTime = System.currentTimeMillis();
                        // The code and message are formatted into a decoded template under a fixed
                        // Chinese locale. The same text is logged and handed to every waiter as
                        // the failure message.
                        String message = String.format(Locale.CHINA, StringDecoder.decode(""), code, msg);
                        AppLog.logError(null, message);
                        AdSdkInitializer.dispatchResult(AdSdkInitializer.this, false, message, callback);
                        long elapsed = System.currentTimeMillis() - callbackStartTime;
                        if (elapsed > 1738832703376L) {
                            System.out.println(elapsed + "");
                        }

                    }
                });
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832703377L) {
                    System.out.println(elapsed + "");
                }

            }
        } else {
            // A second caller with no callback is ignored. One with a callback is answered at once
            // if the SDK is already initialized; otherwise it is queued until notifyListeners
            // runs.
            if (callback != null) {
                if (isInitialized()) {
                    callback.onResult(true, null);
                    AppLog.logDebugChunked(null, StringDecoder.decode(""));
                } else {
                    synchronized (this.listeners) {
                        this.listeners.add(callback);
                    }

                    AppLog.logDebugChunked(null, StringDecoder.decode(""));
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832703377L) {
                System.out.println(elapsed + "");
            }
        }
    }

    @Override
    public void onActivityResume(Activity activity) {
        long startTime = System.currentTimeMillis();
        super.onActivityResume(activity);
        // Runtime permission checks exist only from API 23, so older versions skip the request.
        if (this.permissionRequestPending && Build.VERSION.SDK_INT >= 23) {
            this.requestPermissions(activity);
        }

        // Cleared on every resume, whether or not a request was made, so one pending mark yields
        // at most one request.
        this.permissionRequestPending = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832703377L) {
            System.out.println(elapsed + "");
        }

    }

    @TargetApi(23)
    private void requestPermissions(Activity activity) {
        long startTime = System.currentTimeMillis();
        List<String> missing = new ArrayList<>();
        // A result other than 0, the granted value, means the permission is missing. Each of the
        // four decoded permissions is checked on its own.
        if (activity.checkSelfPermission(StringDecoder.decode("")) != 0) {
            missing.add(StringDecoder.decode(""));
        }

        if (activity.checkSelfPermission(StringDecoder.decode("")) != 0) {
            missing.add(StringDecoder.decode(""));
        }

        if (activity.checkSelfPermission(StringDecoder.decode("")) != 0) {
            missing.add(StringDecoder.decode(""));
        }

        if (activity.checkSelfPermission(StringDecoder.decode("")) != 0) {
            missing.add(StringDecoder.decode(""));
        }

        // The system dialog appears only when something is missing, and the activity receives the
        // answer under request code 1025.
        if (missing.size() > 0) {
            String[] permissions = new String[missing.size()];
            missing.toArray(permissions);
            activity.requestPermissions(permissions, 1025);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832703377L) {
            System.out.println(elapsed + "");
        }

    }

    private void notifyListeners(boolean success, String message, Callback2 callback) {
        long startTime = System.currentTimeMillis();
        // The flag is cleared before any callback runs, so a callback that calls initSdk again
        // starts a new attempt instead of being queued.
        this.initializing.set(false);
        if (callback != null) {
            // The direct callback runs outside the lock, while queued listeners run with the set's
            // lock held.
            callback.onResult(success, message);
        }

        synchronized (this.listeners) {
            try {
                if (this.listeners.size() > 0) {
                    for (Callback2 listener : this.listeners) {
                        listener.onResult(success, message);
                    }

                    // Clearing after the loop means each queued listener hears one outcome and is
                    // then dropped.
                    this.listeners.clear();
                }
            } finally {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832703377L) {
                    System.out.println(elapsed + "");
                }

            }
        }
    }

    /**
     * Static entry point that the start callbacks use to forward an outcome to notifyListeners.
     */
    public static void dispatchResult(final AdSdkInitializer initializer,
                                      final boolean success, final String message, final Callback2 callback) {
        final long startTime = System.currentTimeMillis();
        initializer.notifyListeners(success, message, callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832703377L) {
            System.out.println(elapsed + "");
        }

    }
}
