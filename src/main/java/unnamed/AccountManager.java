/*
 * Holds the signed-in user's UserInfo in memory and keeps a copy in MMKV storage, along with two
 * timestamps, cachedCtime and lastRefreshTime. fetchUserInfo is the main entry point. Its first
 * caller either gets a cache entry younger than 30 minutes (outside debug mode) or starts a
 * network request through requestClient. Later callers are queued until applyUserInfo or
 * onLoginError runs, notifies the queued callbacks and the registered listeners, and empties both
 * queues. Other paths (requestLogin, loginWithParams, refreshUserInfo, retryPendingRefresh) send
 * their own requests and feed the result into a narrower set of state updates. The post methods
 * require a loaded user before they send anything.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Manages user account information including login, caching, and refresh logic.
 * Handles network requests for user info and maintains local cache.
 */
public class AccountManager implements UserService {
    // Storage key constants
    private static final String mmkvName = StringDecoder.decode("");
    /**
     * Keys inside the mmkvName store. userInfoTimeKey is read as a long in fetchUserInfo and
     * compared against the 30-minute freshness window.
     */
    private static final String ctimeKey = StringDecoder.decode("");
    private static final String lastRefreshKey = StringDecoder.decode("");
    private static final String userInfoKey = StringDecoder.decode("");
    private static final String userInfoTimeKey = StringDecoder.decode("");

    // Instance fields
    private final BaiduReportClient requestClient;
    /**
     * Pending callers of fetchUserInfo. A non-empty queue is treated as a request in flight.
     * Copy-on-write lists iterate over a snapshot, so a callback that adds to a queue during
     * notification does not raise ConcurrentModificationException.
     */
    private final List<Response.Listener<UserInfo>> successCallbacks;
    private final List<Response.ErrorListener> failCallbacks;
    /**
     * Null until a response or a cache entry is applied. applyUserInfo, updateUserInfo and the
     * login handlers each replace it.
     */
    private UserInfo userInfo;
    /**
     * Persisted under ctimeKey by setCachedCtime, and used by getLastRefreshTime as the fallback
     * when lastRefreshTime is not positive.
     */
    private long cachedCtime;
    private long lastRefreshTime;
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    /**
     * Set only when a fetch fails with no usable cache, and reset when fetchUserInfo starts a new
     * request. While set, addListener fails new listeners at once instead of storing them.
     */
    private boolean loginFailed = false;
    /**
     * When set, retryPendingRefresh sends one background request to replace the cached copy with
     * fresh data.
     */
    private boolean pendingRefresh = false;  // user info refresh pending state
    /**
     * Unlike the two queues, listeners are never cleared here. Each one is notified on every later
     * apply or failure.
     */
    private List<UserInfoCallback> listeners;

    /**
     * Reads the stored timestamps at construction, so getCachedCtime and getLastRefreshTime return
     * persisted values before any request finishes. MMKV returns 0 for an absent long.
     */
    public AccountManager(Context anchorContext) {
        requestClient = new BaiduReportClient(anchorContext);
        successCallbacks = new CopyOnWriteArrayList<>();
        failCallbacks = new CopyOnWriteArrayList<>();
        // Load cached values from persistent storage
        MMKV storage = MmkvProvider.getMmkv(StringDecoder.decode(""));
        cachedCtime = storage.decodeLong(StringDecoder.decode(""));
        lastRefreshTime = storage.decodeLong(StringDecoder.decode(""));
        listeners = new CopyOnWriteArrayList<>();
    }

    /**
     * Handles successful login response from server
     */
    private void handleLoginResponse(JSONObject response) {
        long start = System.currentTimeMillis();
        String loginTag = StringDecoder.decode("");
        String startMessage = StringDecoder.decode("");
        String fullMessage = startMessage + response;
        AppLog.logInfo(loginTag, fullMessage);
        // The parsed object is cached, and its ctime stored, before the null check below runs.
        userInfo = JSON.parseObject(response.toString(), UserInfo.class);
        // Cache user information and update time
        cacheUserInfo(userInfo);
        setCachedCtime(userInfo.getCtime());
        // The flag can only be raised here, never cleared. loginWithParams checks this flag to
        // skip further logins.
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Updates user info from refresh response
     */
    private void updateUserInfo(JSONObject response) {
        long start = System.currentTimeMillis();
        // A null parse leaves the previous userInfo and both flags untouched. The result is
        // neither cached nor passed to any callback or listener.
        UserInfo refreshedInfo = JSON.parseObject(response.toString(), UserInfo.class);
        if (refreshedInfo != null) {
            userInfo = refreshedInfo;
            bindWeixinFlag = refreshedInfo.isBindWeixinFlag();
            bindAliFlag = userInfo.isBindAliFlag();
            TimeUtil.saveTimestamp(userInfo.getCurrentTimeStamp());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Handles successful login with standard processing
     */
    private void handleLoginSuccess(JSONObject response) {
        long start = System.currentTimeMillis();
        // The login response is applied as fresh data (fromCache false), so it is timestamped,
        // cached and its ctime stored.
        UserInfo loginUser = JSON.parseObject(response.toString(), UserInfo.class);
        applyUserInfo(loginUser, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Applies user info from any source with consistent handling
     * @param loadedInfo User information to apply
     * @param fromCache Whether this data is from cache
     */
    private void applyUserInfo(UserInfo loadedInfo, boolean fromCache) {
        long start = System.currentTimeMillis();
        // Assigned before any callback runs. A callback that calls fetchUserInfo therefore gets
        // this value at once instead of being queued and then cleared.
        userInfo = loadedInfo;
        if (userInfo != null) {
            NetworkState.getInstance().setForeground(true);
            bindWeixinFlag = userInfo.isBindWeixinFlag();
            bindAliFlag = userInfo.isBindAliFlag();
            // Cache-loaded data skips the write-back and the timestamp save: it is already stored,
            // and loadCachedUserInfo set its current time itself.
            if (!fromCache) {
                TimeUtil.saveTimestamp(userInfo.getCurrentTimeStamp());
                AdPreloader2.refreshAsync();
                setCachedCtime(userInfo.getCtime());
                cacheUserInfo(userInfo);
            }
            EventReporter3.getInstance(AppSdk.getApplication()).flushEvents(false);
            // Notify success listeners
            for (Response.Listener<UserInfo> callback : successCallbacks) {
                if (callback != null) {
                    callback.onResponse(userInfo);
                }
            }
        }
        // Cleanup callbacks
        successCallbacks.clear();
        failCallbacks.clear();
        // Listeners are told even when userInfo is null, and receive that null.
        if (listeners != null) {
            for (UserInfoCallback ml : listeners) {
                ml.onUserInfoLoaded(userInfo);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
    }

    private void setCachedCtime(long ctimestamp) {
        long start = System.currentTimeMillis();
        // A zero ctime is ignored, so a response without one keeps the earlier value both in
        // memory and in storage.
        if (ctimestamp == 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710701L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        cachedCtime = ctimestamp;
        MmkvProvider.getMmkv(mmkvName).encode(ctimeKey, cachedCtime);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
    }

    private UserInfo loadCachedUserInfo() {
        long start = System.currentTimeMillis();
        try {
            MMKV storage = MmkvProvider.getMmkv(mmkvName);
            String userInfoJson = storage.decodeString(userInfoKey);
            // Returns null for absent or empty JSON. Any exception while reading or parsing also
            // yields null through the catch below, so callers only ever see an object or null.
            if (TextUtils.isEmpty(userInfoJson)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1738832710701L) {
                    System.out.println(elapsed + "");
                }
                return null;
            }
            UserInfo cachedInfo = JSON.parseObject(userInfoJson, UserInfo.class);
            // An entry stamped by cacheUserInfo with a different id than the current one is
            // rejected. An entry with an empty device id is accepted.
            if (!TextUtils.isEmpty(cachedInfo.getDeviceId()) && !cachedInfo.getDeviceId().equals(AppSdk.getUserIdOrDefault(AppSdk.getApplication()))) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1738832710701L) {
                    System.out.println(elapsed + "");
                }
                return null;
            }
            // Sets the timestamp to the load time, because applyUserInfo skips
            // TimeUtil.saveTimestamp for cached data.
            cachedInfo.setCurrentTimeStamp(System.currentTimeMillis());
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710701L) {
                System.out.println(elapsed + "");
            }
            return cachedInfo;
        } catch (Exception e) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710701L) {
                System.out.println(elapsed + "");
            }
            return null; // Handle corrupt cache
        }
    }

    private void onLoginError(VolleyError error) {
        long start = System.currentTimeMillis();
        // On failure, a cache entry of any age is used here, unlike fetchUserInfo, which accepts
        // only entries younger than 30 minutes. If one exists, the error is hidden from callers.
        UserInfo cachedInfo = loadCachedUserInfo();
        if (cachedInfo != null) {
            applyUserInfo(cachedInfo, true); // Use cache, mark as from cache
        } else {
            // Set before the callbacks run, so a listener added from inside onFail is rejected
            // immediately rather than stored.
            loginFailed = true;
            NetworkState.getInstance().setForeground(false);
            // Handle failure with no cache
            for (Response.ErrorListener callback : failCallbacks) {
                if (callback != null) {
                    callback.onErrorResponse(error);
                }
            }
            if (listeners != null) {
                for (UserInfoCallback ml : listeners) {
                    ml.onFail(error.getMessage());
                }
            }
        }
        // Clear callbacks after setting loginFailed
        successCallbacks.clear();
        failCallbacks.clear();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 处理用户信息回调
     *
     * @param callback 回调接口
     * @param response 响应数据
     */
    private void handleUserInfoCallback(Response.Listener<UserInfo> callback, JSONObject response) {
        long start = System.currentTimeMillis();
        String loginTag = StringDecoder.decode("");
        String message = StringDecoder.decode("") + response;
        AppLog.logInfo(loginTag, message);
        // Feeds only the caller's own callback. The fetchUserInfo queues and the listeners are not
        // notified, and pendingRefresh is left unchanged.
        userInfo = JSON.parseObject(response.toString(), UserInfo.class);
        // 拉取到用户信息后缓存到内存中和MMKV中
        cacheUserInfo(userInfo);
        setCachedCtime(userInfo.getCtime());
        // As in handleLoginResponse, the flag is only ever raised here, while applyUserInfo
        // assigns it both ways.
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
        // The callback receives the parsed object even when it is null.
        if (callback != null) {
            callback.onResponse(userInfo);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
    }

    private void cacheUserInfo(UserInfo userInfo) {
        long start = System.currentTimeMillis();
        // Tag the cached info with the current device id
        userInfo.setDeviceId(AppSdk.getUserIdOrDefault(AppSdk.getApplication()));
        // The device id is set on the caller's thread, but serialization runs later on
        // ThreadHelper. Changes made to the same object before the task runs, such as
        // setAliUserId, therefore end up in the stored JSON.
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                long callStart = System.currentTimeMillis();
                MMKV storage = MmkvProvider.getMmkv(StringDecoder.decode(""));
                // Stores the JSON together with the write time. fetchUserInfo compares a stored
                // write time against its 30-minute window.
                storage.encode(StringDecoder.decode(""), JSON.toJSONString(userInfo));
                storage.encode(StringDecoder.decode(""), System.currentTimeMillis());
                long callElapsed = System.currentTimeMillis() - callStart;
                if (callElapsed > 1738832710700L) {
                    System.out.println(callElapsed + "");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
    }

    public void setAliUserId(String aliUserId) {
        long start = System.currentTimeMillis();
        // Ignored when the id is empty or no user is loaded, so saveAuthToken has no effect before
        // login.
        if (TextUtils.isEmpty(aliUserId) || userInfo == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710701L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Changes only the in-memory object and flag. Nothing is written to storage here.
        userInfo.setAliUserId(aliUserId);
        userInfo.setBindAliFlag(true);
        bindAliFlag = true;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
    }

    public void requestLogin(DeviceProfile profile,
                             Response.Listener<UserInfo> callback,
                             Response.ErrorListener errorCallback) {
        long start = System.currentTimeMillis();
        // A null profile fails synchronously on the calling thread, without a request.
        if (profile == null) {
            if (errorCallback != null) {
                errorCallback.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710701L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        DeviceProfile.Details details = profile.getDetails();
        // Missing details become empty strings. Note that the version is passed before the kind in
        // the call below.
        String bkind = details != null ? details.getKind() : "";
        String bver = details != null ? details.getVersion() : "";

        // On success, handleUserInfoCallback stores the user. On error, the message is logged and
        // the error forwarded, while the queues, listeners and loginFailed stay untouched.
        requestClient.sendEventReport(bver, bkind, profile.getCode(), profile.getOwner(),
                response -> {
                handleUserInfoCallback(callback, response);
        }, error -> {
            long callStart = System.currentTimeMillis();
            String loginTag = StringDecoder.decode("");
            String message = StringDecoder.decode("") + error.getMessage();
            AppLog.logError(loginTag, message);
            if (errorCallback != null) {
                errorCallback.onErrorResponse(error);
            }
            long callElapsed = System.currentTimeMillis() - callStart;
            if (callElapsed > 1738832710701L) {
                System.out.println(callElapsed + "");
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
    }

    public void refreshUserInfo(Response.Listener<UserInfo> callback,
                                Response.ErrorListener errorCallback) {
        long start = System.currentTimeMillis();
        // Only parses the response and hands it to the callback. userInfo, the flags and the cache
        // stay unchanged.
        requestClient.sendClickReport(
                response -> {
                long callStart = System.currentTimeMillis();
                if (callback != null) {
                    callback.onResponse(JSON.parseObject(response.toString(), UserInfo.class));
                }
                long callElapsed = System.currentTimeMillis() - callStart;
                if (callElapsed > 1738832710701L) {
                    System.out.println(callElapsed + "");
                }
            },
            error -> {
                long callStart = System.currentTimeMillis();
                if (errorCallback != null) {
                    // The warning is logged only when there is an error callback to forward to.
                    AppLog.logWarn(StringDecoder.decode(""),
                        StringDecoder.decode("") + error.getMessage());
                    errorCallback.onErrorResponse(error);
                }
                long callElapsed = System.currentTimeMillis() - callStart;
                if (callElapsed > 1738832710701L) {
                    System.out.println(callElapsed + "");
                }
            });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
    }

    public long getLastRefreshTime() {
        long start = System.currentTimeMillis();
        // Prefers a positive lastRefreshTime and otherwise falls back to cachedCtime. For example,
        // lastRefreshTime 0 with cachedCtime 5000 returns 5000.
        if (lastRefreshTime > 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710701L) {
                System.out.println(elapsed + "");
            }
            return lastRefreshTime;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
        return cachedCtime;
    }

    public void retryPendingRefresh() {
        long start = System.currentTimeMillis();
        if (pendingRefresh) {
            // Cleared before sending, so repeated calls send at most one request. Errors are
            // swallowed and the flag is not restored, so a failed refresh is not retried.
            pendingRefresh = false;
            // A success passes through updateUserInfo, which swaps userInfo and the flags in
            // memory only, without caching or notifying anyone.
            requestClient.sendActionReport(response -> {
                updateUserInfo(response);
            }, new ApiCallbacks.ErrorCallback() {  // ignore errors
                @Override
                public void onError(VolleyError error) {
                    long callStart = System.currentTimeMillis();
                    long callElapsed = System.currentTimeMillis() - callStart;
                    if (callElapsed > 1738832710701L) {
                        System.out.println(callElapsed + "");
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Request user info only if expired or not loaded, with caching fallback
     * @param callback Success callback
     * @param errorCallback Error callback
     */
    public void fetchUserInfo(Response.Listener<UserInfo> callback,
                              Response.ErrorListener errorCallback) {
        long start = System.currentTimeMillis();
        // Once a user is loaded, the cached object is returned synchronously, and errorCallback is
        // never used.
        if (userInfo != null) {
            if (callback != null) {
                callback.onResponse(userInfo);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710701L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // No request in flight yet
        if (successCallbacks.isEmpty() && failCallbacks.isEmpty()) {
            // First login request
            if (callback != null) {
                // The queued callbacks double as the in-flight marker. If both callbacks are null,
                // the queues stay empty, so the next call also starts a request.
                successCallbacks.add(callback);
            }
            if (errorCallback != null) {
                failCallbacks.add(errorCallback);
            }
            // Check cache
            if (!AppSdk.isDebugMode()) {
                // Debug mode skips the cache and always goes to the network.
                UserInfo cachedInfo = loadCachedUserInfo();
                long cacheTime = MmkvProvider.getMmkv(mmkvName).decodeLong(userInfoTimeKey);
                // The cache is used only if it is younger than 1,800,000 ms (30 minutes). With a
                // write time of 1,000,000, a call at 2,500,000 gives 1,500,000 and uses the cache,
                // while a call at 3,000,000 gives 2,000,000 and sends a request. A missing write
                // time reads as 0, so the age is the whole clock value.
                if (cachedInfo != null && System.currentTimeMillis() - cacheTime < 1800000L) {
                    // Use cache
                    AppLog.logInfo(null, StringDecoder.decode(""));
                    // Marks the cached copy for a later background refresh through
                    // retryPendingRefresh.
                    pendingRefresh = true;
                    applyUserInfo(cachedInfo, true); // Mark as from cache
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1738832710701L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
            }
            // Proceed to request
            loginFailed = false; // Reset on new request
            // The response lands in handleLoginSuccess, or on error in onLoginError. Either one
            // drains the queues filled above.
            requestClient.sendActionReport(response -> {
                handleLoginSuccess(response);
            }, error -> {
                onLoginError(error);
            });
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710701L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Queue callbacks
        if (callback != null) {
            // A request is already in flight, so these callbacks wait for applyUserInfo or
            // onLoginError and are cleared afterwards.
            successCallbacks.add(callback);
        }
        if (errorCallback != null) {
            failCallbacks.add(errorCallback);
        }
        AppLog.logInfo(null, StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
    }
    /**
     * Get cached user creation timestamp
     * @return Cached ctime
     */
    public long getCachedCtime() {
        long start = System.currentTimeMillis();
        long result = cachedCtime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Set last refresh time with persistent storage
     * @param refreshTime Time to set
     */
    public void setLastRefreshTime(long refreshTime) {
        long start = System.currentTimeMillis();
        // Zero is ignored, so the stored value and the cachedCtime fallback are kept.
        if (refreshTime == 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710701L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        lastRefreshTime = refreshTime;
        MmkvProvider.getMmkv(mmkvName).encode(lastRefreshKey, lastRefreshTime);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
    }

    public boolean isBindWeixin() {
        long start = System.currentTimeMillis();
        boolean result = bindWeixinFlag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public void postRequest(String params,
                            Response.Listener<JSONObject> callback,
                            Response.ErrorListener errorCallback) {
        long start = System.currentTimeMillis();
        // A loaded user is required. errorCallback is called directly here, so it must be
        // non-null.
        if (userInfo == null) {
            errorCallback.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710701L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // The params string travels as the single entry of the request body.
        Map<String, String> body = new HashMap<String, String>();
        body.put(StringDecoder.decode(""), params);
        // The method references are bound at this point, so callback and errorCallback must both
        // be non-null.
        requestClient.sendBatchReport(body, callback::onResponse, errorCallback::onErrorResponse);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
    }

    public void addListener(UserInfoCallback callback) {
        long start = System.currentTimeMillis();
        // A loaded user is delivered immediately, and the listener is not stored, so it hears
        // nothing about later applies.
        if (userInfo != null) {
            callback.onUserInfoLoaded(userInfo);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710701L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // After a failed fetch with no cache, new listeners fail immediately until a later
        // fetchUserInfo request resets loginFailed.
        if (loginFailed) {
            callback.onFail(StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710701L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Otherwise the listener is kept and notified by applyUserInfo or onLoginError.
        if (listeners != null) {
            listeners.add(callback);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
    }

    public boolean isBindAli() {
        long start = System.currentTimeMillis();
        boolean result = bindAliFlag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Get current user information
     * @return Current UserInfo object
     */
    public UserInfo getUserInfo() {
        long start = System.currentTimeMillis();
        UserInfo result = userInfo;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public void postBindRequest(String url, Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
        long start = System.currentTimeMillis();
        // Same precondition as postRequest: a loaded user and a non-null errorCallback.
        if (userInfo == null) {
            errorCallback.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710701L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        Map<String, String> body = new HashMap<String, String>();
        body.put(StringDecoder.decode(""), url);
        requestClient.sendBatchReport(body, callback::onResponse, errorCallback::onErrorResponse);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Sends a login request and stores the returned user info, unless WeChat is already bound
     * @param ver first request parameter
     * @param kind second request parameter
     * @param code third request parameter
     * @param owner fourth request parameter
     */
    public void loginWithParams(String ver, String kind, String code, String owner) {
        long start = System.currentTimeMillis();
        // Once the flag is raised by a response, later calls return after only a log line, without
        // sending a request.
        if (bindWeixinFlag) {
            AppLog.logInfo(StringDecoder.decode(""),
                StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1738832710701L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // On success, handleLoginResponse stores the user. Errors are only logged, and no caller
        // is told.
        requestClient.sendEventReport(ver, kind, code, owner,
                response -> {
                handleLoginResponse(response);
        }, error -> {
            long callStart = System.currentTimeMillis();
            AppLog.logError(StringDecoder.decode(""),
                    StringDecoder.decode("") + error.getMessage());
            long callElapsed = System.currentTimeMillis() - callStart;
            if (callElapsed > 1738832710701L) {
                System.out.println(callElapsed + "");
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1738832710701L) {
            System.out.println(elapsed + "");
        }
    }


    // The account as the SDK's parts ask for it (UserService).

    private int position;

    @Override
    public boolean isLoggedIn() {
        // Requires a loaded user with a non-empty user id. A user object without an id counts as
        // logged out.
        return userInfo != null && !TextUtils.isEmpty(userInfo.getUserId());
    }

    /** The token an authorization gave (the Alipay user id). */
    @Override
    public void saveAuthToken(String token) {
        // Delegates to setAliUserId, so the token is dropped when it is empty or no user is
        // loaded.
        setAliUserId(token);
    }

    @Override
    public void requestUserInfo(Response.Listener<UserInfo> callback, Response.ErrorListener errorCallback) {
        // Follows fetchUserInfo's rules: an immediate answer, a cache hit, a new request or a
        // queued callback.
        fetchUserInfo(callback, errorCallback);
    }

    @Override
    public void updatePosition(int position) {
        // Only stored. Nothing shown here reads it except getPosition.
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
