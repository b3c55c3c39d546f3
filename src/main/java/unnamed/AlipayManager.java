/*
 * Drives Alipay payment and account authorization through the Alipay SDK, and reports outcomes to
 * caller listeners and as JSON log events. pay hands payWithAlipay to TaskExecutor2, which makes
 * the synchronous payV2 call, posts listener callbacks through ThreadHelper and passes the raw
 * result to parseAndStoreUserInfo. authorize returns a cached user id when UserService is logged
 * in. Otherwise checkAndAuth debounces and fetches auth info from the repository, handleAuthInfo
 * decodes and completes it, and startAuth runs authV2 on the executor and then exchanges the auth
 * code through the repository. initialize must run first, because repository stays null until it
 * does, and lastAuthTime is the only state shared between authorization attempts.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayManager extends BaseModule implements OrderService {

    /**
     * Log tag, assigned in the static initializer at the end of the class.
     */
    private static final String TAG;
    /**
     * Created in initialize from the inherited appContext and null before that, so both storing
     * pay results and authorizing depend on initialize having run.
     */
    private AuthRepository repository;
    /**
     * Wall-clock milliseconds of the last authorization request that checkAndAuth let through; 0
     * means none yet, which disables the one-second debounce for the first call.
     */
    private long lastAuthTime;

    /**
     * Runs on a TaskExecutor2 thread via pay. Failure codes are 501 when the SDK class lookup
     * fails, 502 when payV2 returns no map, 500 when the status string is not an integer, and
     * otherwise the parsed status itself together with the memo.
     */
    private void payWithAlipay(Activity activity, String orderInfo, PayListener listener, String outTradeNo) {
        long now$ = System.currentTimeMillis();
        // 直接 try/catch 检测 Alipay SDK 是否可用
        try {
            Class.forName(StringDecoder.decode(""));

            PayTask alipay = new PayTask(activity);
            // payV2 hands back its result map directly, so this thread waits for the whole payment
            // flow before anything below runs.
            Map<String, String> result = alipay.payV2(orderInfo, true);

            // Listener callbacks are posted through ThreadHelper.runAsync rather than made on the
            // executor thread; result, listener and outTradeNo are captured as effectively final
            // values.
            ThreadHelper.runAsync(new Runnable() {
                @Override
                public void run() {
                    long now$2 = System.currentTimeMillis();
                    if (result == null) {
                        listener.onError(502, StringDecoder.decode(""));
                        {
                            long spent$ = System.currentTimeMillis() - now$2;
                            if (spent$ > 1738832708838L) { System.out.println(spent$ + ""); }
                        }
                        return;
                    }
                    String resultStatus = result.get(StringDecoder.decode(""));
                    String memo = result.get(StringDecoder.decode(""));
                    // Only the one status equal to this constant counts as a cancel; every other
                    // status reaches onError, and only those statuses go on to handlePayResult.
                    if (StringDecoder.decode("").equals(resultStatus)) {
                        listener.onCancel();
                    } else {
                        try {
                            // Example: a status string of "abc" throws NumberFormatException here
                            // and is reported as code 500 with a fixed message instead of its own
                            // memo.
                            int code = Integer.parseInt(resultStatus);
                            listener.onError(code, memo);
                        } catch (Exception e) {
                            listener.onError(500, StringDecoder.decode(""));
                        }

                        // Runs after the listener has already been notified, and any exception
                        // from parsing or storing is swallowed so it cannot escape the posted
                        // runnable.
                        try {
                            handlePayResult(AlipayManager.this, result.get(StringDecoder.decode("")), outTradeNo);
                        } catch (Exception ignored) {
                        }
                    }
                    {
                        long spent$ = System.currentTimeMillis() - now$2;
                        if (spent$ > 1738832708838L) { System.out.println(spent$ + ""); }
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            // Unlike the other outcomes, this failure is reported directly on the executor thread,
            // not through ThreadHelper.
            listener.onError(501, StringDecoder.decode(""));
        }
        {
            // Prints the elapsed milliseconds only when they exceed the fixed limit; the same
            // guard closes every method in this class.
            long spent$ = System.currentTimeMillis() - now$;
            if (spent$ > 1738832708840L) { System.out.println(spent$ + ""); }
        }
    }

    /**
     * Stores the raw payment result with outTradeNo unless the nested response object's code
     * equals the constant checked below. Empty or null input stores nothing; malformed JSON or a
     * missing key throws JSONException, which is printed, and nothing is stored.
     */
    private void parseAndStoreUserInfo(String result2, String outTradeNo) {
        long now$ = System.currentTimeMillis();
        if (!TextUtils.isEmpty(result2)) {
            try {
                JSONObject json = new JSONObject(result2);
                JSONObject response = json.getJSONObject(StringDecoder.decode(""));
                String code = response.getString(StringDecoder.decode(""));
                if (!StringDecoder.decode("").equals(code)) {
                    repository.saveUserInfo(result2, outTradeNo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        {
            long spent$ = System.currentTimeMillis() - now$;
            if (spent$ > 1738832708840L) { System.out.println(spent$ + ""); }
        }
    }

    /**
     * Moves startAuth onto TaskExecutor2 so its synchronous authV2 call does not run on the thread
     * that delivered the repository response.
     */
    private void runAuthAsync(Activity activity, String authInfo, AuthListener listener) {
        long now$ = System.currentTimeMillis();
        TaskExecutor2.getInstance().execute(() -> startAuth(activity, authInfo, listener));
        {
            long spent$ = System.currentTimeMillis() - now$;
            if (spent$ > 1738832708840L) { System.out.println(spent$ + ""); }
        }
    }

    /**
     * The VolleyError is not inspected; every fetch failure reports the same fixed message.
     */
    private void onAuthError(AuthListener listener, VolleyError err) {
        long now$ = System.currentTimeMillis();
        reportFailure(StringDecoder.decode(""), listener);
        {
            long spent$ = System.currentTimeMillis() - now$;
            if (spent$ > 1738832708840L) { System.out.println(spent$ + ""); }
        }
    }

    /**
     * Notifies the listener first, then sends a status-type-3 log event carrying the same message
     * and no user id or auth code.
     */
    private void reportFailure(String msg, AuthListener listener) {
        long now$ = System.currentTimeMillis();
        listener.onFailure(msg);
        buildAndSendLog(3, msg, null, null);
        {
            long spent$ = System.currentTimeMillis() - now$;
            if (spent$ > 1738832708840L) { System.out.println(spent$ + ""); }
        }
    }

    /**
     * Turns the repository response into the auth order string. A null response or a missing key
     * ends in reportFailure, as does a JSONException while reading, and in those cases no Alipay
     * request starts.
     */
    private void handleAuthInfo(boolean triggerAuth, Activity activity,
                                AuthListener listener, JSONObject response) {
        long now$ = System.currentTimeMillis();
        try {
            if (response == null || !response.has(StringDecoder.decode(""))) {
                reportFailure(StringDecoder.decode(""), listener);
            } else {
                String auth = response.getString(StringDecoder.decode(""));
                String decodedAuth = Base64Codec.decode(auth);
                String orderString;
                // When the decoded text lacks the marker, one of two suffixes is appended, chosen
                // by triggerAuth; text that already contains it passes through unchanged, so no
                // suffix is added twice.
                if (!decodedAuth.contains(StringDecoder.decode(""))) {
                    orderString = triggerAuth ? decodedAuth + StringDecoder.decode("") : decodedAuth + StringDecoder.decode("");
                } else {
                    orderString = decodedAuth;
                }
                runAuthAsync(activity, orderString, listener);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            reportFailure(StringDecoder.decode(""), listener);
        }
        {
            long spent$ = System.currentTimeMillis() - now$;
            if (spent$ > 1738832708840L) { System.out.println(spent$ + ""); }
        }
    }

    /**
     * Drops any call within 1000 ms of the previous accepted one without calling the listener at
     * all. Example: with lastAuthTime 10000 and a current time of 10600, 600 < 1000, so only an
     * info log is written; at 11000 the call proceeds.
     */
    private void checkAndAuth(Activity activity, boolean triggerAuth, AuthListener listener) {
        long now$ = System.currentTimeMillis();
        if (lastAuthTime != 0 && System.currentTimeMillis() - lastAuthTime < 1000) {
            AppLog.logInfo(TAG, StringDecoder.decode(""));
            {
                long spent$ = System.currentTimeMillis() - now$;
                if (spent$ > 1738832708840L) { System.out.println(spent$ + ""); }
            }
            return;
        }
        // Stamped before the fetch starts, so the window counts from the request, not from its
        // outcome, and even a failed fetch blocks retries for a second.
        lastAuthTime = System.currentTimeMillis();
        // Exactly one callback continues the flow: success goes to handleAuthInfo and failure to
        // onAuthError.
        repository.fetchAuthInfo(
                response -> handleAuthInfo(triggerAuth, activity, listener, response),
                error -> onAuthError(listener, error)
        );
        {
            long spent$ = System.currentTimeMillis() - now$;
            if (spent$ > 1738832708840L) { System.out.println(spent$ + ""); }
        }
    }

    /**
     * Runs on TaskExecutor2. A failed SDK class lookup reports failure through ThreadHelper and
     * logs status 3. Otherwise a type-1 log records whether DeviceHelper supports the device,
     * authV2 runs synchronously, and the result is handled in a posted runnable.
     */
    private void startAuth(Activity activity, String orderInfo, AuthListener listener) {
        long now$ = System.currentTimeMillis();
        try {
            Class.forName(StringDecoder.decode(""));
            if (DeviceHelper.isDeviceSupported(activity.getApplicationContext())) {
                buildAndSendLog(1, StringDecoder.decode(""), null, null);
            } else {
                buildAndSendLog(1, StringDecoder.decode(""), null, null);
            }

            AuthTask alipay = new AuthTask(activity);
            Map<String, String> result = alipay.authV2(orderInfo, true);
            ThreadHelper.runAsync(new Runnable() {
                @Override
                public void run() {
                    long now$2 = System.currentTimeMillis();
                    // Here getAccessToken supplies the status, getCookieValue the auth code,
                    // getTokenValue the Alipay user id, and getSessionId an extra detail for the
                    // failure message.
                    ConfigParams authResult = new ConfigParams(result, true);
                    String resultStatus = authResult.getAccessToken();
                    AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + resultStatus);
                    if (StringDecoder.decode("").equals(resultStatus)) {
                        String authCode = authResult.getCookieValue();
                        String alipayUserId = authResult.getTokenValue();
                        logStatus(AlipayManager.this, 2, StringDecoder.decode(""), alipayUserId, authCode);
                        // Only the matching status leads to a server exchange of the auth code;
                        // the listener is not notified until requestAuth calls back.
                        getRepository(AlipayManager.this).requestAuth(authCode, alipayUserId,
                                response -> onSuccess(alipayUserId,listener,authCode,response),
                                e1 -> onError(listener,alipayUserId,authCode,e1));
                    } else {
                        // The formatted message with status and session id goes only to the log,
                        // while the listener receives a prefix plus the bare status.
                        String displayMsg = String.format(StringDecoder.decode(""), resultStatus, authResult.getSessionId());
                        listener.onFailure(StringDecoder.decode("") + resultStatus);
                        logStatus(AlipayManager.this, 3, displayMsg, null, null);
                    }
                    {
                        long spent$2 = System.currentTimeMillis() - now$2;
                        if (spent$2 > 1738832708839L) { System.out.println(spent$2 + ""); }
                    }
                }
                // The message combines a fixed prefix with the VolleyError text, and it goes to
                // the log, to the listener and to an auth-result event with success set to false.
                private void onError(AuthListener listener, String alipayUserId, String authCode, VolleyError e1) {
                    long now$2 = System.currentTimeMillis();
                    String errorMsg = StringDecoder.decode("") + e1.toString();
                    AppLog.logInfo(StringDecoder.decode(""), errorMsg);
                    listener.onFailure(errorMsg);
                    logAuthResult(AlipayManager.this, false, errorMsg, alipayUserId, authCode);
                    {
                        long spent$2 = System.currentTimeMillis() - now$2;
                        if (spent$2 > 1738832708839L) { System.out.println(spent$2 + ""); }
                    }
                }
                // Saves the user id as the auth token in UserService before the listener hears of
                // success; the response body is not read.
                private void onSuccess(String alipayUserId, AuthListener listener, String authCode, JSONObject response2) {
                    long now$2 = System.currentTimeMillis();
                    ServiceLocator.get(UserService.class).saveAuthToken(alipayUserId);
                    AuthResult authResultObj = new AuthResult();
                    authResultObj.setUserId(alipayUserId);
                    listener.onSuccess(authResultObj);
                    String successMsg = StringDecoder.decode("");
                    AppLog.logInfo(StringDecoder.decode(""), successMsg);
                    logAuthResult(AlipayManager.this, true, successMsg, alipayUserId, authCode);
                    {
                        long spent$2 = System.currentTimeMillis() - now$2;
                        if (spent$2 > 1738832708839L) { System.out.println(spent$2 + ""); }
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            ThreadHelper.runAsync(new Runnable() {
                @Override
                public void run() {
                    long now$2 = System.currentTimeMillis();
                    String errorMsg = StringDecoder.decode("");
                    listener.onFailure(errorMsg);
                    logStatus(AlipayManager.this, 3, errorMsg, null, null);
                    {
                        long spent$2 = System.currentTimeMillis() - now$2;
                        if (spent$2 > 1738832708839L) { System.out.println(spent$2 + ""); }
                    }
                }
            });
        }
        {
            long spent$ = System.currentTimeMillis() - now$;
            if (spent$ > 1738832708840L) { System.out.println(spent$ + ""); }
        }
    }

    /**
     * Builds a JSON log event with the status type, the content and one fixed pair, and adds
     * userId and authCode only when they are non-empty. A JSONException is printed and the partly
     * filled object is still sent. Types used here are 1 before authV2, 2 after a matching status
     * and 3 for failures.
     */
    private void buildAndSendLog(int statusType, String content, String userId, String authCode) {
        long now$ = System.currentTimeMillis();
        JSONObject logData = new JSONObject();
        try {
            logData.put(StringDecoder.decode(""), statusType);
            logData.put(StringDecoder.decode(""), content);
            logData.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (!TextUtils.isEmpty(userId)) {
                logData.put(StringDecoder.decode(""), userId);
            }
            if (!TextUtils.isEmpty(authCode)) {
                logData.put(StringDecoder.decode(""), authCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppSdk.sendJsonEvent(StringDecoder.decode(""), logData);
        {
            long spent$ = System.currentTimeMillis() - now$;
            if (spent$ > 1738832708840L) { System.out.println(spent$ + ""); }
        }
    }

    /**
     * Like buildAndSendLog, but records a success flag instead of a status type, adds no fixed
     * pair, and also sends a partly filled object after a JSONException.
     */
    private void logAuthEvent(boolean success, String message, String userId, String authCode) {
        long now$ = System.currentTimeMillis();
        JSONObject eventData = new JSONObject();
        try {
            eventData.put(StringDecoder.decode(""), success);
            eventData.put(StringDecoder.decode(""), message);
            if (!TextUtils.isEmpty(userId)) {
                eventData.put(StringDecoder.decode(""), userId);
            }
            if (!TextUtils.isEmpty(authCode)) {
                eventData.put(StringDecoder.decode(""), authCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppSdk.sendJsonEvent(StringDecoder.decode(""), eventData);
        {
            long spent$ = System.currentTimeMillis() - now$;
            if (spent$ > 1738832708840L) { System.out.println(spent$ + ""); }
        }
    }

    /**
     * Calls super.initialize first, then builds repository from the inherited appContext; this
     * must happen before pay or authorize reach code that uses it.
     */
    @Override
    public void initialize(Application app) {
        long now$ = System.currentTimeMillis();
        super.initialize(app);
        repository = new AuthRepository(appContext);
        {
            long spent$ = System.currentTimeMillis() - now$;
            if (spent$ > 1738832708840L) { System.out.println(spent$ + ""); }
        }
    }

    /**
     * Returns at once; the payment runs on TaskExecutor2 and its outcome reaches the listener
     * later.
     */
    @Override
    public void pay(Activity activity, String orderInfo, String outTradeNo, PayListener listener) {
        long now$ = System.currentTimeMillis();
        TaskExecutor2.getInstance().execute(() -> payWithAlipay(activity, orderInfo, listener, outTradeNo));
        {
            long spent$ = System.currentTimeMillis() - now$;
            if (spent$ > 1738832708840L) { System.out.println(spent$ + ""); }
        }
    }

    /**
     * A logged-in UserService short-circuits: a success event is logged and a cached AuthResult
     * with the stored Alipay user id is returned, with no debounce and no network call.
     * forceRefresh does not bypass this; it only reaches handleAuthInfo as triggerAuth to pick the
     * appended suffix.
     */
    @Override
    public void authorize(Activity activity, boolean forceRefresh, AuthListener listener) {
        long now$ = System.currentTimeMillis();
        UserService userState = ServiceLocator.get(UserService.class);
        if (userState.isLoggedIn()) {
            logAuthEvent(true, StringDecoder.decode(""), userState.getUserInfo().getAliUserId(), null);
            AuthResult cached = new AuthResult();
            cached.setUserId(userState.getUserInfo().getAliUserId());
            listener.onSuccess(cached);
            {
                long spent$ = System.currentTimeMillis() - now$;
                if (spent$ > 1738832708840L) { System.out.println(spent$ + ""); }
            }
            return;
        }
        checkAndAuth(activity, forceRefresh, listener);
        {
            long spent$ = System.currentTimeMillis() - now$;
            if (spent$ > 1738832708840L) { System.out.println(spent$ + ""); }
        }
    }

    /**
     * Starts an activity for the URL with the intent action below; FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity context start it.
     */
    @Override
    public void openUrl(Context context, String url) {
        long now$ = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        {
            long spent$ = System.currentTimeMillis() - now$;
            if (spent$ > 1738832708840L) { System.out.println(spent$ + ""); }
        }
    }

    /**
     * These static bridges let the anonymous runnables reach private members through an explicit
     * instance.
     */
    public static void handlePayResult(AlipayManager self, String result, String outTradeNo) { long now$ = System.currentTimeMillis(); self.parseAndStoreUserInfo(result, outTradeNo); {long spent$ = System.currentTimeMillis() - now$;if (spent$ > 1738832708840L) { System.out.println(spent$ + ""); }} }

    public static void logAuthResult(AlipayManager self, boolean success, String message, String userId, String authCode) { long now$ = System.currentTimeMillis(); self.logAuthEvent(success, message, userId, authCode); {long spent$ = System.currentTimeMillis() - now$;if (spent$ > 1738832708840L) { System.out.println(spent$ + ""); }} }

    public static void logStatus(AlipayManager self, int statusType, String content, String userId, String authCode) { long now$ = System.currentTimeMillis(); self.buildAndSendLog(statusType, content, userId, authCode); {long spent$ = System.currentTimeMillis() - now$;if (spent$ > 1738832708840L) { System.out.println(spent$ + ""); }} }

    /**
     * Returns the current repository field, which is null before initialize.
     */
    public static AuthRepository getRepository(AlipayManager self) { long now$ = System.currentTimeMillis(); AuthRepository _out$ = self.repository; {long spent$ = System.currentTimeMillis() - now$;if (spent$ > 1738832708840L) { System.out.println(spent$ + ""); }} return _out$; }

    static {
        TAG = StringDecoder.decode("");
    }
}
