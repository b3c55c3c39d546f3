/*
 * Runs two kinds of network request through a new HttpClient each time and records the results in
 * MMKV storage. requestToken fetches data and, on success, saves an elapsedRealtime timestamp that
 * getRemainingCooldown later measures against. submitRequest posts params and, on success, asks
 * the purchase service to check pos, saves pos under TOKEN_KEY, calls back and reports an
 * analytics event. Both kinds share notifyFailure, but only submitRequest reports failures to
 * analytics. The single instance has no fields, so all shared state lives in storage.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告请求管理器 - 单例
 */
public class AdRequestManager {

    /**
     * Key under which handleSuccess saves the submitted pos and getStoredKey reads it back.
     */
    private static final String TOKEN_KEY = StringDecoder.decode("");
    /**
     * Key for the elapsedRealtime reading that a successful requestToken saves and
     * computeRemainingCooldown reads.
     */
    private static final String TIMESTAMP_KEY = StringDecoder.decode("");

    /**
     * Private, so InstanceHolder's INSTANCE is the only instance.
     */
    private AdRequestManager() {
    }

    /**
     * INSTANCE is built when this nested class is first initialized, on the first getInstance
     * call, and JVM class initialization makes that happen once across threads.
     */
    public static final class InstanceHolder {
        private static final AdRequestManager INSTANCE = new AdRequestManager();

        private InstanceHolder() {
        }

        public static AdRequestManager getInstance() {
            return INSTANCE;
        }
    }

    public static AdRequestManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 从本地存储读取已保存的令牌
     */
    public String getStoredKey() {
        // Falls back to "" when nothing is stored, which hasStoredKey treats as no token.
        String store = StringDecoder.decode("");
        return MmkvProvider.getMmkv(store).decodeString(TOKEN_KEY, "");
    }

    /**
     * 请求广告数据
     */
    public void requestToken(final String pos, final AdRequestCallbacks.AdResultCallback callback) {
        // The success path saves the timestamp before calling back, so a callback that asks
        // getRemainingCooldown already sees the new time. Failures go to handleError, which sends
        // no analytics event.
        new unnamed.HttpClient(AppSdk.getApplication())
                .fetch(pos,
                        (responseData) -> {
                            // 记录请求成功时间戳
                            MmkvProvider.getMmkv(StringDecoder.decode(""))
                                    .encode(TIMESTAMP_KEY, SystemClock.elapsedRealtime());
                            // A null callback still lets the request run and the timestamp be
                            // saved.
                            if (callback != null) {
                                callback.onResult(true, StringDecoder.decode(""), StringDecoder.decode(""), responseData);
                            }
                        },
                        (error) -> handleError(callback, error));
    }

    /**
     * 提交广告请求
     */
    public void submitRequest(final String pos, final String params,
                            final AdRequestCallbacks.AdResultCallback callback) {
        // pos is both the post target and, on success, the value saved as the token and passed to
        // checkBindCode.
        new unnamed.HttpClient(AppSdk.getApplication())
                .post(pos, params,
                        (responseData) -> handleSuccess(pos, callback, responseData),
                        (error) -> handleFailure(callback, error));
    }

    /**
     * 计算剩余冷却时间
     */
    private long computeRemainingCooldown(long intervalSeconds) {
        // Zero or negative intervals fall back to 60 seconds.
        if (intervalSeconds <= 0) {
            intervalSeconds = 60;
        }

        long lastTimestamp = MmkvProvider.getMmkv(StringDecoder.decode(""))
                .decodeLong(TIMESTAMP_KEY, 0L);
        // 0 is the decodeLong default, so a missing timestamp means there is no cooldown.
        if (lastTimestamp == 0) {
            return 0;
        }

        long elapsed = SystemClock.elapsedRealtime() - lastTimestamp;
        // elapsedRealtime counts from boot, so a timestamp saved before a reboot can exceed the
        // current clock; zero or negative elapsed then means no cooldown.
        if (elapsed <= 0) {
            return 0;
        }

        // For example, an interval of 60 and 12,500 ms elapsed gives ceil((60000 - 12500) / 1000)
        // = ceil(47.5) = 48 seconds. Past 60,000 ms the value goes negative and is clamped to 0.
        long remaining = (long) Math.ceil((intervalSeconds * 1000.0 - elapsed) / 1000.0);
        return remaining < 0 ? 0 : remaining;
    }

    /**
     * 处理请求成功
     */
    private void handleSuccess(final String token, final AdRequestCallbacks.AdResultCallback callback,
                              final JSONObject responseData) {
        // 调用内部购买服务
        FunctionInnerBuy purchaseService = AppSdk.getInnerBuyService();
        // Without the purchase service the check is skipped, but the token is still saved and the
        // callback still runs.
        if (purchaseService != null) {
            purchaseService.checkBindCode(token,
                    new FunctionInnerBuy.ResultCallback<String>() {
                        @Override
                        public void onSuccess(String o) {
                            // handleResult is empty, so the check's result is dropped; onError
                            // below ignores failures in the same way.
                            handleResult(o);
                        }

                        public void handleResult(String result) {
                        }
                    },
                    new FunctionInnerBuy.FailCallback() {
                        @Override
                        public void onError(AdError3 error) {
                        }
                    });
        }

        // 保存令牌
        MmkvProvider.getMmkv(StringDecoder.decode(""))
                .encode(TOKEN_KEY, token);

        // The token is already saved at this point, so the callback can read it through
        // getStoredKey.
        if (callback != null) {
            callback.onResult(true, StringDecoder.decode(""), StringDecoder.decode(""), responseData);
        }

        // Reported after the callback, so the analytics event comes after the caller has seen the
        // result.
        reportAdEvent(true);
    }

    /**
     * 处理请求失败
     */
    private void handleFailure(AdRequestCallbacks.AdResultCallback callback, VolleyError error) {
        // Calls back first, then sends the failure event.
        notifyFailure(error, callback);
        reportAdEvent(false);
    }

    /**
     * 处理错误（不上报事件）
     */
    private void handleError(AdRequestCallbacks.AdResultCallback callback, VolleyError error) {
        // Same as handleFailure but with no analytics event, for requestToken failures.
        notifyFailure(error, callback);
    }

    /**
     * 通知失败
     */
    private void notifyFailure(VolleyError error, AdRequestCallbacks.AdResultCallback callback) {
        // These defaults remain for any error that is not a YGServerError.
        String errorCode = StringDecoder.decode("");
        String errorMessage = StringDecoder.decode("");

        // Only server errors give a code, converted with String.valueOf, and a message.
        if (error instanceof YGServerError) {
            YGServerError serverError = (YGServerError) error;
            errorCode = String.valueOf(serverError.getErrorCode());
            errorMessage = serverError.getMessage();
        }

        if (callback != null) {
            // Failures always pass an empty JSONObject, never null.
            callback.onResult(false, errorCode, errorMessage, new JSONObject());
        }
    }

    /**
     * 上报广告事件
     */
    private void reportAdEvent(boolean isSuccess) {
        JSONObject eventParams = new JSONObject();
        // If a put throws, tracking is skipped, but the debug log below still prints whatever was
        // put.
        try {
        eventParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
        eventParams.put(StringDecoder.decode(""), StringDecoder.decode(isSuccess ? "" : ""));

            // A null lookup means the event is silently not sent.
            AnalyticsService analyticsService = ServiceLocator.get(AnalyticsService.class);
            if (analyticsService != null) {
                analyticsService.track(StringDecoder.decode(""), eventParams);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // In debug mode the params are logged whether or not tracking happened.
        if (AppSdk.isDebugMode()) {
            AppLog.logInfo(StringDecoder.decode(""),
                    StringDecoder.decode("") + eventParams.toString());
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so this is true only for a non-empty
     * stored token.
     */
    public boolean hasStoredKey() {
        return !TextUtils.isEmpty(getStoredKey());
    }

    /**
     * Uses a fixed 60-second interval and returns whole seconds, with 0 meaning ready.
     */
    public long getRemainingCooldown() {
        return computeRemainingCooldown(60);
    }
}
