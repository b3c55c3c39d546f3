/*
 * Holds one process-wide configuration answer: a token, a validity flag, a version, an enabled
 * flag and an optional forced override. It is seeded from a key-value store when built and
 * refreshed over three request paths. refreshConfig drives a once-per-day request and answers the
 * single pendingCallback through applyFetchedConfig. fetchUserInfo and fetchRemoteConfig serve the
 * callbacks queued by requestConfig, picked by whether the privacy policy is agreed, and both end
 * in finishResult. Each path has its own busy flag and retry counter, and may pass the parsed
 * answer through the helper's syncUser before applying it. Requests also wait for the gates opened
 * by setForeground, onStateChanged and the permission check.
 */
package unnamed;

import com.android.volley.Response;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile AppConfigManager instance;

    /**
     * Bound to the main looper; scheduleRefresh posts its delayed midnight refresh here.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public boolean enabled;
    /**
     * When non-null it overrides valid in isConfigEnabled; null means no override has been applied
     * or loaded from the store.
     */
    public Boolean forceFlag;

    private boolean valid;

    private String token;

    /**
     * True while a delayed refresh from scheduleRefresh is queued on mainHandler, so a second call
     * inside the midnight window does not post another one.
     */
    private boolean refreshPosted;
    /**
     * Retry counters for fetchRemoteConfig (syncRetries), refreshConfig (configRetries) and
     * fetchUserInfo (userRetries); they only ever grow, so each path retries automatically once in
     * the life of the instance.
     */
    private int syncRetries = 0;
    private int configRetries = 0;
    private long lastUpdateTime;
    /**
     * Set with lastUpdateTime by markRefreshStarted; while both point at today, refreshConfig and
     * scheduleRefresh do nothing and getConfigWithCallback answers from memory.
     */
    private boolean refreshScheduled;
    private boolean cacheLoaded = false;
    private KeyValueStore preferences;
    /**
     * Busy flags for fetchUserInfo (requesting), refreshConfig (fetching) and fetchRemoteConfig
     * (updating); each makes a second call return while its request is in flight.
     */
    private boolean requesting;
    /**
     * Set by setForeground(false); while true, getConfigWithCallback and the non-agreed path of
     * requestConfig answer with status -2 at once.
     */
    private boolean disabled;
    /**
     * Minute from 0 to 9 used in the midnight window; 0 also means not yet computed, so a device
     * whose hash gives 0 recomputes it each time, with the same result.
     */
    private int refreshMinute;
    /**
     * Last answer parsed by refreshConfig; saveItem reads its allow-list and getConfig returns it.
     * Null until the first successful refresh.
     */
    private ErrorInfo currentConfig;
    private boolean fetching;
    private boolean updating;
    /**
     * Callers queued by requestConfig; finishResult answers each one once and then empties the
     * list.
     */
    private List<ConfigCallback> callbacks;
    /**
     * A queued request whose fetch was deferred because the session or sign-in gate was closed;
     * onStateChanged and setForeground run it later, and finishResult clears it.
     */
    private boolean pendingSync;
    private boolean userLoaded;
    private UserInfoStore sessionCache;
    private int userRetries = 0;
    /**
     * Single caller from getConfigWithCallback, answered by applyFetchedConfig, by refreshConfig's
     * final failure or by setForeground(false), then set back to null.
     */
    private ConfigCallback pendingCallback;
    /**
     * Gates for refreshConfig: loggedIn comes from setForeground(true), permissionGranted from the
     * constructor or states 1 and 2, activeSession from states 3 and 4.
     */
    private boolean loggedIn = false;
    private boolean permissionGranted = false;

    public int version;
    private boolean activeSession = false;

    /**
     * On API 29 (Q) or later the permission counts as granted without a check; older devices need
     * the runtime permission to be granted already.
     */
    private AppConfigManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(AppSdk.getApplication(),
                StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        }
        preferences = new KeyValueStore(AppSdk.getApplication(), StringDecoder.decode(""));
        callbacks = new CopyOnWriteArrayList<>();
        // Runs last because it reads preferences, which must already be assigned.
        loadFromPrefs();
    }

    /**
     * Copies an answer into the fields and sends a non-empty token to the SDK configuration; with
     * updateCache it also writes every value to the store. An empty token is never stored, so the
     * earlier stored token survives, and a null forced value leaves the stored override unchanged.
     */
    private void applyConfig(String token, boolean valid, int version, boolean enabled, boolean updateCache,
                             Boolean forced) {
        this.token = token;
        this.valid = valid;
        this.version = version;
        // this.enabled still holds the previous value here. Example: switching from false to true
        // without privacy acceptance clears the feature flag and leaves userLoaded false.
        if (enabled && (!this.enabled || userLoaded)) {
            if (AppSdk.isPrivacyAccepted()) {
                userLoaded = true;
            } else {
                FeatureFlags.getInstance().clearFlag();
                userLoaded = false;
            }
        }
        this.enabled = enabled;
        this.forceFlag = forced;

        if (!TextUtils.isEmpty(token)) {
            if (AppSdk.getConfig() != null) {
                AppSdk.getConfig().saveToken(token);
            }
        }
        if (updateCache) {
            if (!TextUtils.isEmpty(token)) {
                preferences.putString(StringDecoder.decode(""), token);
            }
            preferences.putBoolean(StringDecoder.decode(""), valid);
            preferences.putInt(StringDecoder.decode(""), version);
            preferences.putBoolean(StringDecoder.decode(""), enabled);
            if (forced != null) {
                preferences.putBoolean(StringDecoder.decode(""), forced);
            }
        }
    }

    /**
     * Path used when the privacy policy is not agreed: it requests through ConfigRequest with
     * false, parses with parseInfo and reports the answer. It then checks the user id and applies
     * the result through applyRemoteConfig. requesting is cleared there or in the error branch.
     */
    private void fetchUserInfo() {
        if (requesting) {
            return;
        }

        requesting = true;
        new ConfigRequest(AppSdk.getApplication().getApplicationContext()).request(false,
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject configJson) {
                AppLog.logDebugChunked(StringDecoder.decode(""),
                        StringDecoder.decode("") + configJson);
                ErrorInfo config = ConfigResultParser.parseInfo(configJson);
                // Marks the answer as a success; finishResult only checks for a missing token when
                // the status is 200.
                config.statusCode = 200;
                String newToken = config.token;
                boolean newValid = config.valid;
                reportConfig(StringDecoder.decode(""), newToken, newValid, config.version, config.enabled);
                UserManager.getInstance().getUserId(AppSdk.getApplication().getApplicationContext(), userId -> {
                    // Any non-empty user id forces valid to true, whatever the server sent.
                    if (!TextUtils.isEmpty(userId)) {
                        config.valid = true;
                    }
                    if (AppSdk.getConfig().getHelper() != null) {
                        AppSdk.getConfig().getHelper().syncUser(config, new UserSyncHelper.SyncCallback() {
                            @Override
                            public void onSynced(boolean hasRight) {
                                config.hasRight = hasRight;
                                ThreadHelper.runAsync(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The helper's hasRight is stored on the answer and also
                                        // becomes the forced override passed to applyConfig.
                                        applyRemoteConfig(config, hasRight);
                                    }
                                });
                            }
                        });
                    } else {
                        // With no helper, forced is null, so applyConfig clears the in-memory
                        // override while the stored one stays as it was.
                        applyRemoteConfig(config, null);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                AppLog.logError(StringDecoder.decode(""),
                        StringDecoder.decode("") + volleyError.getMessage());
                reportStatus(StringDecoder.decode(""), volleyError.getMessage());

                // A single retry before reporting the failure
                if (userRetries == 0) {
                    userRetries++;
                    AppLog.logError(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    // Must be cleared before the retry, or the guard at the top of fetchUserInfo
                    // would return at once.
                    requesting = false;
                    fetchUserInfo();
                } else {
                    ErrorInfo result = new ErrorInfo();
                    result.statusCode = 500;
                    // After the second failure every queued callback receives status 500.
                    finishResult(result);
                    requesting = false;
                }
            }
        });
    }

    /**
     * Path used when the privacy policy is agreed. It loads through LocalConfigStore and parses
     * with parse, not parseInfo. With EventSettings enabled the answer goes on as parsed;
     * otherwise a non-empty user id first forces valid to true. updating is cleared in applyResult
     * or in the final error branch.
     */
    private void fetchRemoteConfig() {
        if (updating) {
            return;
        }
        updating = true;
        new LocalConfigStore(AppSdk.getApplication().getApplicationContext()).load(
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject localJson) {
                AppLog.logDebugChunked(StringDecoder.decode(""),
                        StringDecoder.decode("") + localJson);
                ErrorInfo result = ConfigResultParser.parse(localJson);
                result.statusCode = 200;
                String newToken = result.token;
                boolean newValid = result.valid;
                reportConfig(StringDecoder.decode(""), newToken, newValid, result.version, result.enabled);

                if (SdkSettings.EventSettings.isEnabled()) {
                    notifyResult(result);
                } else {
                    UserManager.getInstance().getUserId(AppSdk.getApplication().getApplicationContext(), userId -> {
                        if (!TextUtils.isEmpty(userId)) {
                            result.valid = true;
                        }
                        notifyResult(result);
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                AppLog.logError(StringDecoder.decode(""),
                        StringDecoder.decode("") + volleyError.getMessage());
                reportStatus(StringDecoder.decode(""), volleyError.getMessage());
                if (syncRetries == 0) {
                    syncRetries++;
                    AppLog.logError(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    // Cleared before the retry so the recursive call passes the updating guard.
                    updating = false;
                    fetchRemoteConfig();
                } else {
                    ErrorInfo result = new ErrorInfo();
                    result.statusCode = 500;
                    finishResult(result);
                    updating = false;
                }
            }
        });
    }

    /**
     * Sends the answer through the helper's syncUser when one exists, and its hasRight becomes the
     * forced override. Without a helper the override passed on is null.
     */
    private void notifyResult(ErrorInfo result) {
        if (AppSdk.getConfig().getHelper() != null) {
            AppSdk.getConfig().getHelper().syncUser(result, new UserSyncHelper.SyncCallback() {
                @Override
                public void onSynced(boolean hasRight) {
                    result.hasRight = hasRight;
                    ThreadHelper.runAsync(new Runnable() {
                        @Override
                        public void run() {
                            applyResult(result, hasRight);
                        }
                    });
                }
            });
        } else {
            applyResult(result, null);
        }
    }

    /**
     * Completes a successful refreshConfig. markRefreshStarted comes first, so later refreshes the
     * same day stop at the same-day check. This path always writes the store, unlike
     * applyRemoteConfig and applyResult.
     */
    private void applyFetchedConfig(ErrorInfo config, Boolean forced) {
        getInstance().markRefreshStarted();
        Dispatcher.getInstance().setConfig(config);

        String newToken = config.token;
        boolean newValid = config.valid;
        int newVersion = config.version;
        boolean newEnabled = config.enabled;
        applyConfig(newToken, newValid, newVersion, newEnabled, true, forced);

        markConfigLoaded();

        UserService userService = ServiceLocator.get(UserService.class);
        if (userService != null && config.position != null) {
            userService.updatePosition(config.position.position);
        }

        // pendingCallback is answered once and dropped, so a later refresh does not answer it
        // again.
        if (pendingCallback != null) {
            pendingCallback.onResult(config);
            pendingCallback = null;
        }
        fetching = false;
        // flushStatistics reads isConfigEnabled, so it must run after applyConfig has set valid
        // and forceFlag.
        flushStatistics();

        // This stored copy is what loadCachedConfig returns to getConfigWithCallback when the
        // device is offline.
        saveConfigCache(config);
    }

    /**
     * Passes !newValid as updateCache, so the store is written only for invalid answers. Example:
     * valid true updates the fields in memory only, valid false also persists them. Then it
     * answers the queued callbacks and frees fetchUserInfo.
     */
    private void applyRemoteConfig(ErrorInfo config, Boolean forcedFlag) {
        Dispatcher.getInstance().setConfig(config);

        markConfigLoaded();
        String newToken = config.token;
        boolean newValid = config.valid;
        int newVersion = config.version;
        boolean newEnabled = config.enabled;
        applyConfig(newToken, newValid, newVersion, newEnabled, !newValid, forcedFlag);

        UserService userService = ServiceLocator.get(UserService.class);
        if (userService != null && config.position != null) {
            userService.updatePosition(config.position.position);
        }
        finishResult(config);
        requesting = false;
    }

    /**
     * Same store rule as applyRemoteConfig. It also applies the answer's timeout and frees
     * fetchRemoteConfig, but does not touch Dispatcher or the loaded flag.
     */
    private void applyResult(ErrorInfo result, Boolean forcedFlag) {
        String newToken = result.token;
        boolean newValid = result.valid;
        int newVersion = result.version;
        boolean newEnabled = result.enabled;
        applyConfig(newToken, newValid, newVersion, newEnabled, !newValid, forcedFlag);

        TimeoutConfig.apply(result.timeout);

        finishResult(result);

        updating = false;
    }

    /**
     * Example: forceFlag false with valid true gives false; forceFlag null gives valid.
     */
    public boolean isConfigEnabled() {
        if (forceFlag != null) {
            return forceFlag.booleanValue();
        }

        return valid;
    }

    /**
     * Two times count as the same day when they format to the same text under the pattern, in the
     * default time zone. A new formatter per call avoids sharing a SimpleDateFormat, which is not
     * thread-safe.
     */
    private boolean isSameDay(long time1, long time2) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        String str1 = sdf.format(time1);
        String str2 = sdf.format(time2);
        return str1.equals(str2);
    }

    /**
     * Persistent flag read by isConfigLoaded; nothing here ever resets it.
     */
    private void markConfigLoaded() {
        preferences.putBoolean(StringDecoder.decode(""), true);
    }

    /**
     * Public, so any caller can suppress the rest of today's refreshes, since refreshConfig checks
     * this day before its gates.
     */
    public void markRefreshStarted() {
        refreshScheduled = true;
        lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * The parameter named config carries the version. A JSONException is only printed, so the
     * event is still sent with the fields put before it.
     */
    private void reportConfig(String pkg, String newToken, boolean newValid, int config, boolean newEnabled) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), pkg);
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            object.put(StringDecoder.decode(""), newToken);
            object.put(StringDecoder.decode(""), newValid);
            object.put(StringDecoder.decode(""), config);
            object.put(StringDecoder.decode(""), newEnabled);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.logInfo(StringDecoder.decode(""),
                StringDecoder.decode("") + object.toString());
        EventReporter3.getInstance(AppSdk.getApplication()).sendEvent(StringDecoder.decode(""), object);
    }

    private void reportStatus(String source, String message) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), source);
            // A null message is replaced by a constant, so the reason key is always present.
            String reason = message == null ? StringDecoder.decode("") : message;
            object.put(StringDecoder.decode(""), reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.logInfo(StringDecoder.decode(""),
                StringDecoder.decode("") + object.toString());
        EventReporter3.getInstance(AppSdk.getApplication()).sendEvent(StringDecoder.decode(""), object);
    }

    /**
     * Does nothing when today's refresh has already started. Outside 00:00 to 00:10 it refreshes
     * at once; inside that window it waits until the device's own minute. The delay counts whole
     * minutes from the current one, so at 00:03:50 with refreshMinute 7 the run comes about four
     * minutes later.
     */
    public void scheduleRefresh() {
        if (refreshScheduled && isSameDay(System.currentTimeMillis(), lastUpdateTime)) {
            return;
        } else {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);

            // Shortly after midnight the refresh is delayed by a device-dependent number of minutes
            if (hour == 0 && minute <= 10) {
                if (refreshPosted) {
                    AppLog.logError(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    return;
                }

                if (refreshMinute == 0) {
                    String deviceId = DeviceInfo2.getDeviceId(AppSdk.getApplication());
                    // hashCode may be negative and % keeps its sign, so abs gives 0 to 9; a hash
                    // of -23 gives -3 and then 3.
                    refreshMinute = Math.abs(deviceId.hashCode() % 10);
                }

                // Example: refreshMinute 7 at minute 3 gives 240000 ms; at minute 9 it gives a
                // negative value, clamped to 0 below.
                long delayMs = (refreshMinute - minute) * 60 * 1000;

                if (delayMs < 0) {
                    delayMs = 0;
                }

                AppLog.logError(StringDecoder.decode(""),
                        StringDecoder.decode("") + minute + StringDecoder.decode("") + second);
                AppLog.logError(StringDecoder.decode(""),
                        StringDecoder.decode("") + delayMs);

                mainHandler.postDelayed(() -> {
                    refreshPosted = false;
                    refreshConfig();
                }, delayMs);
                refreshPosted = true;
            } else {
                refreshConfig();
            }
        }
    }

    /**
     * Runs on ThreadHelper. States 1 and 2 grant permission, and states 3 and 4 open the session;
     * each acts only the first time its flag flips, and other values do nothing.
     * getConfigWithCallback passes its index here as the state.
     */
    public void onStateChanged(int state) {
        ThreadHelper.runAsync(() -> {
            switch (state) {
                case 1:
                case 2:
                    if (!permissionGranted) {
                        permissionGranted = true;
                        refreshConfig();
                    }
                    break;
                case 3:
                case 4:
                    if (!activeSession) {
                        activeSession = true;
                        if (pendingSync) {
                            // Picks the same path as requestConfig: agreed runs fetchRemoteConfig,
                            // otherwise fetchUserInfo runs only once signed in.
                            boolean featureFlag = PrivacyPolicyManager.getInstance().isPrivacyAgreed();
                            if (featureFlag) {
                                fetchRemoteConfig();
                            } else {
                                if (loggedIn) {
                                    fetchUserInfo();
                                }
                            }
                        }
                        refreshConfig();
                    }
                    break;
            }
        });
    }

    /**
     * A non-empty token without ignoreCache answers at once with status 200 built from the fields.
     * Otherwise offline answers -1. The agreed path queues the callback and fetches only when the
     * SDK config is not enabled and the session is active or immediate fetch is set. The
     * non-agreed path answers -2 when disabled, else queues and fetches or defers.
     */
    public void requestConfig(ConfigCallback callback, boolean ignoreCache) {
        if (ignoreCache || TextUtils.isEmpty(token)) {
            if (!DeviceInfo2.isNetworkConnected(AppSdk.getApplication().getApplicationContext())) {
                ErrorInfo result = new ErrorInfo();
                result.statusCode = -1;
                callback.onResult(result);
                return;
            }
            if (PrivacyPolicyManager.getInstance().isPrivacyAgreed()) {
                addCallback(callback);
                // When the SDK config reports enabled, the callback stays queued and nothing is
                // fetched here.
                if (!AppSdk.getConfig().isEnabled()) {
                    if (activeSession || SdkSettings.EventSettings.isFetchImmediate()) {
                        fetchRemoteConfig();
                    } else {
                        pendingSync = true;
                    }
                }
            } else {
                if (disabled) {
                    ErrorInfo result = new ErrorInfo();
                    result.statusCode = -2;
                    callback.onResult(result);
                    return;
                }

                addCallback(callback);

                if (loggedIn && activeSession) {
                    fetchUserInfo();
                } else {
                    pendingSync = true;

                    if (!loggedIn) {
                        // Both listeners ignore the result; the deferred fetch waits for
                        // setForeground(true) or onStateChanged.
                        ServiceLocator.get(UserService.class).requestUserInfo(
                                new Response.Listener<UserInfo>() {
                            @Override
                            public void onResponse(UserInfo response) {
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        });
                    }
                }
            }
        } else {
            ErrorInfo result = new ErrorInfo();
            result.statusCode = 200;
            result.token = token;
            result.valid = valid;
            result.version = version;
            result.enabled = enabled;
            callback.onResult(result);
        }
    }

    /**
     * A success without a token, while the privacy check is on, withdraws privacy agreement. Every
     * queued callback then receives the same answer object before the list is emptied.
     */
    private void finishResult(ErrorInfo result) {
        pendingSync = false;
        if (PrivacyPolicyManager.getInstance().isPrivacyCheckEnabled() && result.statusCode == 200
                && !result.hasToken()) {
            PrivacyPolicyManager.getInstance().setPrivacyAgreed(false, true);
        }
        List<ConfigCallback> list = callbacks;
        if (list != null) {
            for (ConfigCallback callback : list) {
                callback.onResult(result);
            }
            callbacks.clear();
        }
    }

    /**
     * A null callback is ignored. The list is rebuilt only if null, which the constructor already
     * prevents.
     */
    private void addCallback(ConfigCallback callback) {
        if (callback == null) {
            return;
        }
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(callback);
    }

    /**
     * Foreground opens the sign-in gate, runs a deferred fetchUserInfo when the session is active,
     * then tries a refresh. Background sets disabled and answers every queued callback and the
     * pending one with status -2.
     */
    public void setForeground(boolean foreground) {
        if (foreground) {
            disabled = false;
            loggedIn = true;
            if (pendingSync && activeSession) {
                fetchUserInfo();
            }
            refreshConfig();
        } else {
            disabled = true;
            ErrorInfo result = new ErrorInfo();
            result.statusCode = -2;
            finishResult(result);
            ErrorInfo config = new ErrorInfo();
            config.statusCode = -2;
            if (pendingCallback != null) {
                pendingCallback.onResult(config);
                pendingCallback = null;
            }
        }
    }

    /**
     * Without an application there is nothing to clear, and the call is silently ignored.
     */
    public void clearItem(int index) {
        Application application = AppSdk.getApplication();
        if (application == null) {
            return;
        }
        new LocalConfigStore(application).clearItem(index);
    }

    /**
     * A non-empty allow-list in currentConfig admits only indexes listed as decimal text. Example:
     * with ["3","5"], index 5 is saved and index 4 is logged and passed to AppLogger. A null
     * config or empty list saves any index.
     */
    public void saveItem(int index, String value) {
        Application application = AppSdk.getApplication();
        if (application == null) {
            return;
        }
        if (currentConfig != null) {
            List<String> allowedIds = currentConfig.allowedIds;
            if (allowedIds != null && !allowedIds.isEmpty()) {
                if (allowedIds.contains(String.valueOf(index))) {
                    new LocalConfigStore(application).saveItem(index, value);
                } else {
                    AppLog.logError(StringDecoder.decode(""),
                            StringDecoder.decode("") + index
                            + StringDecoder.decode(""));
                    AppLogger.logCodeMessage(index, value, true, false);
                }
            } else {
                new LocalConfigStore(application).saveItem(index, value);
            }
        } else {
            new LocalConfigStore(application).saveItem(index, value);
        }
    }

    /**
     * Guards run in order: busy, same day, then the three gates. A new day resets refreshScheduled
     * before the gates are checked. On success the parsed answer replaces currentConfig and goes
     * through the user id check, the helper and applyFetchedConfig.
     */
    public void refreshConfig() {
        AppLog.logError(StringDecoder.decode(""),
                StringDecoder.decode(""));

        if (fetching) {
            return;
        }
        if (refreshScheduled) {
            if (isSameDay(System.currentTimeMillis(), lastUpdateTime)) {
                return;
            } else {
                refreshScheduled = false;
            }
        }

        if (!loggedIn || !permissionGranted || !activeSession) {
            return;
        }

        fetching = true;
        new ConfigRequest(AppSdk.getApplication().getApplicationContext()).request(true,
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject configJson) {
                AppLog.logDebugChunked(StringDecoder.decode(""),
                        StringDecoder.decode("") + configJson);

                currentConfig = ConfigResultParser.parseInfo(configJson);
                currentConfig.statusCode = 200;
                reportConfig(StringDecoder.decode(""), currentConfig.token, currentConfig.valid,
                        currentConfig.version, currentConfig.enabled);
                UserManager.getInstance().getUserId(AppSdk.getApplication().getApplicationContext(), userId -> {
                    if (!TextUtils.isEmpty(userId)) {
                        currentConfig.valid = true;
                    }
                    if (AppSdk.getConfig().getHelper() != null) {
                        AppSdk.getConfig().getHelper().syncUser(currentConfig, new UserSyncHelper.SyncCallback() {
                            @Override
                            public void onSynced(boolean hasRight) {
                                // info is the same object as currentConfig, so hasRight lands on
                                // the shared answer.
                                ErrorInfo info = currentConfig;
                                info.hasRight = hasRight;

                                ThreadHelper.runAsync(new Runnable() {
                                    @Override
                                    public void run() {
                                        applyFetchedConfig(currentConfig, hasRight);
                                    }
                                });
                            }
                        });
                    } else {
                        applyFetchedConfig(currentConfig, null);
                    }
                    AppLogger.logErrorEntry(currentConfig, userId);
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                AppLog.logError(StringDecoder.decode(""),
                        StringDecoder.decode("") + volleyError.getMessage());
                reportStatus(StringDecoder.decode(""), volleyError.getMessage());
                // Cleared before the retry so the recursive call passes the guard. After the
                // second failure it also stays clear, so a later call can try again, though no
                // automatic retry follows.
                fetching = false;
                if (configRetries == 0) {
                    configRetries++;
                    AppLog.logError(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    refreshConfig();
                } else {
                    if (pendingCallback != null) {
                        ErrorInfo info = new ErrorInfo();
                        info.statusCode = 500;
                        pendingCallback.onResult(info);
                        pendingCallback = null;
                    }
                }
            }
        });
    }

    /**
     * Null until a refresh succeeds in this process; nothing here sets it from the stored cache.
     */
    public ErrorInfo getConfig() {
        return currentConfig;
    }

    /**
     * Initializes every ad source only when isConfigEnabled is false; for example, forceFlag null
     * with valid false runs the init.
     */
    private void flushStatistics() {
        if (isConfigEnabled()) {
            return;
        }
        if (AppSdk.getConfig() != null) {
            AdSourceManager.init(AppSdk.getConfig()).initAll();
        }
    }

    /**
     * Success reports true with an empty message and failure reports false with the error message.
     * Without an application the callback is never called.
     */
    public void requestData(String key, DataCallback callback) {
        Application application = AppSdk.getApplication();
        if (application == null) {
            return;
        }
        if (sessionCache == null) {
            sessionCache = new UserInfoStore(application);
        }
        sessionCache.load(key, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                AppLogger.logConditional(key, true);
                if (callback != null) {
                    callback.onResult(true, "");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                AppLogger.logConditional(key, false);
                if (callback != null) {
                    callback.onResult(false, volleyError.getMessage());
                }
            }
        });
    }

    /**
     * Double-checked locking; the second null check stops two threads that passed the first one
     * from both constructing.
     */
    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fields are read from the store only once per instance. A missing validity entry defaults to
     * true, and a missing override key leaves forceFlag null. The token is forwarded to the SDK
     * configuration on every call.
     */
    public void loadFromPrefs() {
        if (!cacheLoaded) {
            String savedToken = preferences.getString(StringDecoder.decode(""));
            boolean savedValid = preferences.getBoolean(StringDecoder.decode(""), true);
            this.token = savedToken;
            this.valid = savedValid;
            this.version = preferences.getInt(StringDecoder.decode(""));
            this.enabled = preferences.getBoolean(StringDecoder.decode(""));
            if (preferences.hasKey(StringDecoder.decode(""))) {
                this.forceFlag = preferences.getBoolean(StringDecoder.decode(""));
            }
            cacheLoaded = true;
        }

        if (!TextUtils.isEmpty(token)) {
            if (AppSdk.getConfig() != null) {
                AppSdk.getConfig().saveToken(token);
            }
        }
    }

    public boolean isDisabledSaved() {
        // An absent entry reads as false.
        boolean flag = preferences.getBoolean(StringDecoder.decode(""), false);
        return flag;
    }

    /**
     * While refreshScheduled is set it answers from memory, which is null if no refresh has
     * succeeded yet. Offline it answers with the cached copy or -1, and disabled answers -2.
     * Otherwise it stores the callback and forwards index as a state to onStateChanged.
     */
    public void getConfigWithCallback(int index, ConfigCallback callback) {
        if (refreshScheduled) {
            callback.onResult(currentConfig);
        } else {
            if (!DeviceInfo2.isNetworkConnected(AppSdk.getApplication().getApplicationContext())) {
                ErrorInfo info = loadCachedConfig();
                if (info == null) {
                    info = new ErrorInfo();
                    info.statusCode = -1;
                }
                callback.onResult(info);
                return;
            }

            if (disabled) {
                ErrorInfo config = new ErrorInfo();
                config.statusCode = -2;
                callback.onResult(config);
                return;
            }

            // A later call replaces any callback stored earlier.
            pendingCallback = callback;
            onStateChanged(index);
        }
    }

    /**
     * An empty entry gives null, and so does any parse exception.
     */
    private ErrorInfo loadCachedConfig() {
        try {
            String cachedText = preferences.getString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(cachedText)) {
                ErrorInfo config = JSON.parseObject(cachedText, ErrorInfo.class);
                return config;
            }
        } catch (Exception e) {
            // An unreadable cache counts as no cache
        }
        return null;
    }

    /**
     * Serializes the answer to JSON on ThreadHelper's executor, so the store write happens off the
     * calling thread.
     */
    private void saveConfigCache(ErrorInfo config) {
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                preferences.putString(StringDecoder.decode(""), JSON.toJSONString(config));
            }
        });
    }

    public String getToken() {
        return token;
    }

    /** The configuration answer has been applied once (kept across starts). */
    public boolean isConfigLoaded() {
        return preferences.getBoolean(StringDecoder.decode(""));
    }

    /**
     * Same as requestConfig with the same arguments.
     */
    public void fetchConfig(ConfigCallback callback, boolean ignoreCache) {
        requestConfig(callback, ignoreCache);
    }

    /**
     * Read from the SDK cache, not from the configuration answer.
     */
    public String getOaid() {
        return AppSdk.getSdkCache().getOaid();
    }

    /** The user's sign-in is gone: no valid token. */
    public boolean isLoginExpired() {
        // Example: valid true with an empty token still counts as expired.
        return !valid || TextUtils.isEmpty(token);
    }
}
