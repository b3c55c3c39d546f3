/*
 * Implements FunctionInnerBuy: it creates and pays orders, queries orders, checks a bind code and
 * reports whether an in-app purchase is active. It keeps the expiry time, bind code, last check
 * time and a device sign both in memory and in an MMKV store. Requests go through PayApiClient,
 * and Volley listeners turn the JSON replies into callback results or AdError3 errors. pay and
 * quickPay hand the order reply to InnerBuyCallback, which reaches back through the static helpers
 * to save the expiry and report events. queryInnerBuyStatus drops all stored state once the saved
 * sign no longer matches the one rebuilt now.
 */
package unnamed;

import com.talratra.guang.convert.Convert;
import com.android.volley.Response;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static helpers give InnerBuyCallback and the anonymous listeners access to private fields
 * and methods, each taking the manager as its first argument.
 */
public class InnerBuyManager implements FunctionInnerBuy {
    /**
     * These are the store name and keys used by saveExpireTime and clearStorage; other methods
     * decode their keys inline.
     */
    private static final String MMKV_NAME = StringDecoder.decode("");
    private static final String KEY_TIME = StringDecoder.decode("");
    private static final String KEY_CODE = StringDecoder.decode("");
    private static final String KEY_CHECK_TIME = StringDecoder.decode("");
    private static final String KEY_SIGN = StringDecoder.decode("");
    /**
     * userId stays null until setUserId is called, and it is sent as is by createOrder,
     * createAppOrder and queryUserOrders.
     */
    private String userId;
    private Application application;
    private PayApiClient payApiClient;
    /**
     * An expiry of 0 means none is known. Any positive value makes queryInnerBuyStatus answer from
     * memory without a request.
     */
    private long expireTime;
    /**
     * This is the wall-clock time in milliseconds of the last successful status request; 0 means
     * none since the last clear.
     */
    private long lastCheckTime;
    private String cachedCode;
    /**
     * storedSign is set only in the constructor. Later saves write a new sign to the store, but
     * this field keeps the value read at startup.
     */
    private String storedSign;

    public InnerBuyManager(Application application) {
        this.application = application;
        // 初始化支付API客户端
        this.payApiClient = new PayApiClient(application);

        // 初始化内购状态存储
        MMKV mmkv = MmkvProvider.getMmkv(StringDecoder.decode(""));
        // The first and third reads give explicit defaults of 0 and "". The other two fall back to
        // MMKV's own defaults, so a first run leaves storedSign null, and TextUtils.isEmpty then
        // skips the sign check.
        this.expireTime = mmkv.decodeLong(StringDecoder.decode(""), 0L);
        this.lastCheckTime = mmkv.decodeLong(StringDecoder.decode(""));
        this.cachedCode = mmkv.decodeString(StringDecoder.decode(""), "");
        this.storedSign = mmkv.decodeString(StringDecoder.decode(""));
    }

    /**
     * 计算设备签名
     *
     * @return 设备签名字符串
     */
    private String buildSign() {
        // The sign is a plain concatenation, not a hash. For example, a device field "a", app key
        // "k" and secret "s" give "aks". Changing any of the three changes the sign and so
        // triggers the reset in queryInnerBuyStatus.
        long start = System.currentTimeMillis();
        // 构建签名字符串
        JSONObject deviceJson = DeviceInfoHelper.buildDeviceInfo(application);
        String pkgTag = deviceJson.optString(StringDecoder.decode(""));
        String data = pkgTag + AppSdk.getAppKey() + AppSdk.getConfig().getSecret();

        long j2 = System.currentTimeMillis() - start;
        if (j2 > 1738832708854L) System.out.println(j2 + "");
        return data;
    }

    /**
     * 上报内购状态事件
     *
     * @param orderId 订单ID
     * @param payType 支付类型
     * @param code    状态码
     * @param msg     消息
     */
    private void trackPayEvent(String orderId, int payType, int code, String msg) {
        // A JSONException from put is only printed. The event is still tracked with whichever
        // fields were added before the failure.
        long start = System.currentTimeMillis();
        JSONObject event = new JSONObject();
        try {
            event.put(StringDecoder.decode(""), orderId);
            event.put(StringDecoder.decode(""), payType);
            event.put(StringDecoder.decode(""), code);
            event.put(StringDecoder.decode(""), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 使用ServiceLocator获取统计服务
        ServiceLocator.get(AnalyticsService.class).track(StringDecoder.decode(""), event);
        long j1 = System.currentTimeMillis() - start;
        if (j1 > 1738832708854L) System.out.println(j1 + "");
    }

    /**
     * This is the entry point InnerBuyCallback uses to send analytics events through the private
     * trackPayEvent.
     */
    public static void reportEvent(InnerBuyManager manager, String orderId, int payType, int code, String msg) {
        long start = System.currentTimeMillis();
        manager.trackPayEvent(orderId, payType, code, msg);
        long j1 = System.currentTimeMillis() - start;
        if (j1 > 1738832708854L) System.out.println(j1 + "");
    }

    public static long getLastCheckTime(InnerBuyManager manager) {
        long start = System.currentTimeMillis();
        long r = manager.lastCheckTime;
        long j1 = System.currentTimeMillis() - start;
        if (j1 > 1738832708854L) System.out.println(j1 + "");
        return r;
    }

    /**
     * This changes memory only, and the caller writes the store itself. It returns val so the call
     * can be used inline.
     */
    public static String setCachedCode(InnerBuyManager manager, String val) {
        long start = System.currentTimeMillis();
        manager.cachedCode = val;
        long j1 = System.currentTimeMillis() - start;
        if (j1 > 1738832708854L) System.out.println(j1 + "");
        return val;
    }

    /**
     * This updates the in-memory expiry and saves it with a freshly built sign. It does not touch
     * lastCheckTime or the bind code, in memory or in the store.
     */
    private void saveExpireTime(long expireTime) {
        long start = System.currentTimeMillis();
        this.expireTime = expireTime;

        // 保存到MMKV
        MMKV mmkv = MmkvProvider.getMmkv(MMKV_NAME);
        mmkv.encode(KEY_TIME, expireTime);
        mmkv.encode(KEY_SIGN, buildSign());
        long j1 = System.currentTimeMillis() - start;
        if (j1 > 1738832708854L) System.out.println(j1 + "");
    }

    /**
     * This sets memory only; the status listener persists the value separately.
     */
    public static long setExpireTime(InnerBuyManager manager, long val) {
        long start = System.currentTimeMillis();
        manager.expireTime = val;
        long j = System.currentTimeMillis() - start;
        if (j > 1738832708854L) System.out.println(j + "");
        return val;
    }

    public static long setLastCheckTime(InnerBuyManager manager, long val) {
        long start = System.currentTimeMillis();
        manager.lastCheckTime = val;
        long j = System.currentTimeMillis() - start;
        if (j > 1738832708854L) System.out.println(j + "");
        return val;
    }

    /**
     * 清除存储数据
     */
    private void clearStorage() {
        // clearAll removes every key in this store, including the bind code and check time. The
        // caller must reset the matching in-memory fields itself.
        long start = System.currentTimeMillis();
        MmkvProvider.getMmkv(MMKV_NAME).clearAll();
        long j = System.currentTimeMillis() - start;
        if (j > 1738832708854L) System.out.println(j + "");
    }

    /**
     * InnerBuyCallback and payByApp call this after a successful payment step to persist the
     * expiry and sign.
     */
    public static void saveExpire(InnerBuyManager manager, long expire) {
        long start = System.currentTimeMillis();
        manager.saveExpireTime(expire);
        long j = System.currentTimeMillis() - start;
        if (j > 1738832708854L) System.out.println(j + "");
    }

    /**
     * This rebuilds the sign on every call, so device info and app configuration are read fresh
     * each time.
     */
    public static String getSign(InnerBuyManager manager) {
        long start = System.currentTimeMillis();
        String r = manager.buildSign();
        long j = System.currentTimeMillis() - start;
        if (j > 1738832708854L) System.out.println(j + "");
        return r;
    }

    public static Application getApplication(InnerBuyManager manager) {
        long start = System.currentTimeMillis();
        Application r = manager.application;
        long j = System.currentTimeMillis() - start;
        if (j > 1738832708854L) System.out.println(j + "");
        return r;
    }

    /**
     * 获取当前用户ID
     *
     * @return 用户ID
     */
    @Override
    public String getUserId() {
        // This returns null until setUserId has been called.
        long start = System.currentTimeMillis();
        String r = userId;
        long j = System.currentTimeMillis() - start;
        if (j > 1738832708854L) System.out.println(j + "");
        return r;
    }

    /**
     * 查询订单状态
     *
     * @param orderId         订单ID
     * @param successCallback 成功回调
     * @param errorCallback   错误回调
     */
    @Override
    public void queryOrderStatus(String orderId,
                                 ResultCallback<OrderStatus> successCallback,
                                 FailCallback errorCallback) {
        // fastjson maps the reply's fields onto OrderStatus, and the error branch runs only if
        // parsing yields null.
        long start = System.currentTimeMillis();

        payApiClient.queryOrderStatus(orderId, new Response.Listener() {
            public void handleResponse(JSONObject json) {
                long innerStart = System.currentTimeMillis();
                OrderStatus status = JSON.parseObject(json.toString(), OrderStatus.class);

                if (status != null) {
                    successCallback.onSuccess(status);
                } else {
                    errorCallback.onError(
                            new AdError3(-1, StringDecoder.decode("")));
                }
                long j1 = System.currentTimeMillis() - innerStart;
                if (j1 > 1738832708852L) System.out.println(j1 + "");
            }

            @Override
            public void onResponse(Object response) {
                long innerStart = System.currentTimeMillis();
                handleResponse((JSONObject) response);
                long j1 = System.currentTimeMillis() - innerStart;
                if (j1 > 1738832708852L) System.out.println(j1 + "");
            }
        }, error -> {
                // 网络错误 - 转换为标准格式
                long innerStart = System.currentTimeMillis();
                // AdError3.from turns the VolleyError into the callback's error type.
                errorCallback.onError(AdError3.from(error));
                long j = System.currentTimeMillis() - innerStart;
                if (j > 1738832708852L) System.out.println(j + "");
            }
        );
        long j = System.currentTimeMillis() - start;
        if (j > 1738832708854L) System.out.println(j + "");
    }

    /**
     * 发起支付
     *
     * @param payType         支付类型（0、1、2，其中0按1处理）
     * @param params          支付参数
     * @param successCallback 成功回调
     * @param errorCallback   错误回调
     */
    @Override
    public void pay(Activity activity,
                    int payType,
                    PayParams params,
                    ResultCallback<PayResult> successCallback,
                    FailCallback errorCallback) {
        // Only 0, 1 and 2 pass the check: for example, 3 fails at once with -1 and sends no
        // request. 0 becomes 1 before createOrder, so the server and InnerBuyCallback both receive
        // the remapped value and take the AuthHandler path.
        long start = System.currentTimeMillis();
        if (payType != 0 && payType != 1 && payType != 2) {
            errorCallback.onError(new AdError3(-1, StringDecoder.decode("")));
            long j = System.currentTimeMillis() - start;
            if (j > 1738832708854L) System.out.println(j + "");
            return;
        }
        // 类型0按类型1处理
        if (payType == 0) {
            payType = 1;
        }

        // 调用创建订单接口
        payApiClient.createOrder(
                userId,
                params.getProductId(),
                params.getProductName(),
                payType,
                params.getExtra(),
                new InnerBuyCallback(this, errorCallback, payType, successCallback, activity),
                error -> {
                    // 网络错误 - 统一转换为新格式错误码
                    long innerStart = System.currentTimeMillis();
                    // A network failure here is logged with the error's code and message, and is
                    // not reported to analytics.
                    AdError3 adError = AdError3.from(error);
                    AppLogger.logErrorCode(adError.getCode(), StringDecoder.decode("") + adError.getMessage());
                    errorCallback.onError(adError);
                    long j = System.currentTimeMillis() - innerStart;
                    if (j > 1738832708854L) System.out.println(j + "");
                }
        );
        long j = System.currentTimeMillis() - start;
        if (j > 1738832708854L) System.out.println(j + "");
    }

    /**
     * 使用当前顶部Activity以支付类型1发起支付
     */
    @Override
    public void quickPay(PayParams params,
                         ResultCallback<PayResult> successCallback,
                         FailCallback errorCallback) {
        long start = System.currentTimeMillis();
        // The top Activity may be null, but on the type 1 path InnerBuyCallback only stores it and
        // never passes it on.
        pay(ActivityUtils.getTopActivity(), 1, params, successCallback, errorCallback);
        long j = System.currentTimeMillis() - start;
        if (j > 1738832708854L) System.out.println(j + "");
    }

    /**
     * 检查所需应用已安装后以支付类型2发起支付
     */
    @Override
    public void payByApp(PayParams params,
                         ResultCallback<PayResult> successCallback,
                         FailCallback errorCallback) {
        // The payment app must be installed. If not, the call fails with -1 before any request is
        // sent.
        long start = System.currentTimeMillis();
        // 检查所需应用是否已安装
        if (!AppPackageUtils.isAppInstalled(application, StringDecoder.decode(""))) {
            errorCallback.onError(new AdError3(-1, StringDecoder.decode("")));
            long j = System.currentTimeMillis() - start;
            if (j > 1738832708854L) System.out.println(j + "");
            return;
        }

        // This path uses its own listener instead of InnerBuyCallback. It reports success once
        // openPayment returns without throwing, not when the payment completes, and it sends no
        // analytics event.
        payApiClient.createAppOrder(
                userId,
                params.getProductId(),
                2,
                new Response.Listener() {
                    public void handleResponse(JSONObject json) {
                        long innerStart = System.currentTimeMillis();

                        if (json == null) {
                            errorCallback.onError(new AdError3(-1, StringDecoder.decode("")));
                            long j = System.currentTimeMillis() - innerStart;
                            if (j > 1738832708851L) System.out.println(j + "");
                            return;
                        }

                        String subject = json.optString(StringDecoder.decode(""));
                        String v = json.optString(StringDecoder.decode(""));
                        long ve = json.optLong(StringDecoder.decode(""));

                        try {
                            // Here the field read into subject is encoded for openPayment, while
                            // the field read into v becomes the result's order id. This is the
                            // reverse of InnerBuyCallback, which encodes v.
                            String payInfo = Convert.encode(subject);

                            ServiceLocator.get(OrderService.class).openPayment(AppSdk.getContext(), payInfo);

                            // 保存内购状态
                            InnerBuyManager.saveExpire(InnerBuyManager.this, ve);

                            // 构造返回结果
                            PayResult result = new PayResult();
                            // The expiry in ve has already been saved at this point, before the
                            // outcome of the opened payment is known.
                            result.setOrderId(v);
                            successCallback.onSuccess(result);

                        } catch (Exception e) {
                            e.printStackTrace();
                            errorCallback.onError(new AdError3(-1, StringDecoder.decode("")));
                        }
                        long j = System.currentTimeMillis() - innerStart;
                        if (j > 1738832708851L) System.out.println(j + "");
                    }

                    @Override
                    public void onResponse(Object response) {
                        long innerStart = System.currentTimeMillis();
                        handleResponse((JSONObject) response);
                        long j = System.currentTimeMillis() - innerStart;
                        if (j > 1738832708851L) System.out.println(j + "");
                    }
                }, error -> {
                    long innerStart = System.currentTimeMillis();
                    errorCallback.onError(AdError3.from(error));
                    long j = System.currentTimeMillis() - innerStart;
                    if (j > 1738832708854L) System.out.println(j + "");
                }
        );
        long j = System.currentTimeMillis() - start;
        if (j > 1738832708854L) System.out.println(j + "");
    }

    @Override
    public void queryUserOrders(ResultCallback<JSONArray> successCallback,
                                FailCallback errorCallback) {
        long start = System.currentTimeMillis();
        // If the reply has no array under the decoded key, the call fails with -1 rather than
        // returning an empty array.
        payApiClient.queryUserOrders(userId, data -> {
            long innerStart = System.currentTimeMillis();
            JSONArray orders = data.optJSONArray(StringDecoder.decode(""));
            if (orders != null) {
                successCallback.onSuccess(orders);
            } else {
                errorCallback.onError(new AdError3(-1, StringDecoder.decode("")));
            }
            long j2 = System.currentTimeMillis() - innerStart;
            if (j2 > 1738832708854L) System.out.println(j2 + "");
        }, error -> {
            long innerStart = System.currentTimeMillis();
            errorCallback.onError(AdError3.from(error));
            long j1 = System.currentTimeMillis() - innerStart;
            if (j1 > 1738832708854L) System.out.println(j1 + "");
        });
        long j = System.currentTimeMillis() - start;
        if (j > 1738832708854L) System.out.println(j + "");
    }

    /**
     * Only the empty-code path checks errorCallback for null; every other path calls both
     * callbacks directly. Once a code is cached, all later checks are decided locally until a sign
     * reset or a status reply replaces it.
     */
    @Override
    public void checkBindCode(String code, ResultCallback<String> successCallback, FailCallback errorCallback) {
        long start = System.currentTimeMillis();
        // 检查绑定码是否为空
        if (TextUtils.isEmpty(code)) {
            // A null or empty code fails with -1 and sends no request.
            if (errorCallback != null) {
                errorCallback.onError(new AdError3(-1, StringDecoder.decode("")));
            }
            long j1 = System.currentTimeMillis() - start;
            if (j1 > 1738832708854L) System.out.println(j1 + "");
            return;
        }

        // 已缓存绑定码时直接比对
        if (!TextUtils.isEmpty(cachedCode)) {
            // A cached mismatch returns code 2, the same code the server's state 2 maps to, so the
            // caller cannot tell the two cases apart.
            if (cachedCode.equals(code)) {
                successCallback.onSuccess(StringDecoder.decode(""));
            } else {
                errorCallback.onError(new AdError3(2, StringDecoder.decode("")));
            }
            long j1 = System.currentTimeMillis() - start;
            if (j1 > 1738832708854L) System.out.println(j1 + "");
            return;
        }

        // 调用API验证绑定码
        payApiClient.验证绑定码(code, new Response.Listener() {
            public void handleResponse(JSONObject json) {
                long innerStart = System.currentTimeMillis();
                // A missing state gives 0 from optInt and falls to the default branch. State 1
                // caches the code in memory and in the store, states 2 and 3 keep their numbers as
                // error codes, and any other state maps to code 0.
                int state = json.optInt(StringDecoder.decode(""));

                switch (state) {
                    case 1:
                        // 缓存验证通过的绑定码
                        InnerBuyManager.setCachedCode(InnerBuyManager.this, code);
                        MmkvProvider.getMmkv(StringDecoder.decode("")).encode(StringDecoder.decode(""), code);
                        successCallback.onSuccess(StringDecoder.decode(""));
                        break;
                    case 2:
                        errorCallback.onError(new AdError3(2, StringDecoder.decode("")));
                        break;
                    case 3:
                        errorCallback.onError(new AdError3(3, StringDecoder.decode("")));
                        break;
                    default:
                        // 其他状态
                        errorCallback.onError(new AdError3(0, StringDecoder.decode("")));
                        break;
                }
                long j1 = System.currentTimeMillis() - innerStart;
                if (j1 > 1738832708853L) System.out.println(j1 + "");
            }

            @Override
            public void onResponse(Object response) {
                long innerStart = System.currentTimeMillis();
                handleResponse((JSONObject) response);
                long j1 = System.currentTimeMillis() - innerStart;
                if (j1 > 1738832708853L) System.out.println(j1 + "");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // 网络错误
                long innerStart = System.currentTimeMillis();
                // A network failure uses code 500 with the VolleyError's message, which may be
                // null.
                errorCallback.onError(new AdError3(500, error.getMessage()));
                long j = System.currentTimeMillis() - innerStart;
                if (j > 1738832708854L) System.out.println(j + "");
            }
        });
        long j = System.currentTimeMillis() - start;
        if (j > 1738832708854L) System.out.println(j + "");
    }

    @Override
    public void queryOrders(String orderId,
                            ResultCallback<JSONArray> successCallback,
                            FailCallback errorCallback) {
        long start = System.currentTimeMillis();
        // orderId may be null, which is how queryAllOrders asks for every order.
        payApiClient.queryOrders(orderId, response -> {
            long innerStart = System.currentTimeMillis();
            JSONArray orders = response.optJSONArray(StringDecoder.decode(""));
            if (orders != null) {
                successCallback.onSuccess(orders);
            } else {
                errorCallback.onError(new AdError3(-1, StringDecoder.decode("")));
            }
            long j1 = System.currentTimeMillis() - innerStart;
            if (j1 > 1738832708854L) System.out.println(j1 + "");
        }, error -> {
                // 网络错误 - 转换为标准格式
                long innerStart = System.currentTimeMillis();
                errorCallback.onError(AdError3.from(error));
                long j = System.currentTimeMillis() - innerStart;
                if (j > 1738832708854L) System.out.println(j + "");
            }
        );
        long j = System.currentTimeMillis() - start;
        if (j > 1738832708854L) System.out.println(j + "");
    }

    @Override
    public void setUserId(String userId) {
        long start = System.currentTimeMillis();
        // This must be set before any request that sends the user id.
        this.userId = userId;
        long j = System.currentTimeMillis() - start;
        if (j > 1738832708854L) System.out.println(j + "");
    }

    /**
     * 查询全部订单
     *
     * @param successCallback 成功回调
     * @param errorCallback   错误回调
     */
    @Override
    public void queryAllOrders(ResultCallback<JSONArray> successCallback,
                               FailCallback errorCallback) {
        long start = System.currentTimeMillis();
        // This passes a null order id to queryOrders.
        queryOrders(null, successCallback, errorCallback);
        long j = System.currentTimeMillis() - start;
        if (j > 1738832708854L) System.out.println(j + "");
    }

    /**
     * The steps run in a fixed order: reset on a sign change, then answer from memory, then answer
     * from a recent check, and only then send a request. successCallback is the only callback, so
     * failures also arrive as a status.
     */
    @Override
    public void queryInnerBuyStatus(ResultCallback<InnerBuyStatus> successCallback) {
        long start = System.currentTimeMillis();
        // 1. 检查签名是否变化
        if (!TextUtils.isEmpty(storedSign)) {
            // The sign check runs only when a sign was stored at startup, so a first run goes
            // straight to the cache checks.
            String currentSign = buildSign();
            if (!currentSign.equals(storedSign)) {
                // 签名变化，清除存储数据
                clearStorage();
                // The in-memory fields are reset to match the cleared store, so the steps below
                // fall through to a request.
                expireTime = 0L;
                cachedCode = "";
                lastCheckTime = 0L;
            }
        }

        // 2. 检查内存缓存
        if (expireTime > 0L) {
            // Any positive expiry is returned without checking it against the current time.
            InnerBuyStatus status = new InnerBuyStatus();
            status.setExpireTime(expireTime);
            status.setBindCode(cachedCode);
            successCallback.onSuccess(status);
            long j1 = System.currentTimeMillis() - start;
            if (j1 > 1738832708854L) System.out.println(j1 + "");
            return;
        }

        // 3. 最近已查询过时直接返回缓存结果
        if (lastCheckTime > 0L && TimeUtil.isRecent(System.currentTimeMillis(), lastCheckTime)) {
            // This branch is reached only with an expiry of 0, so it reports 0 with the cached
            // code. For example, a server reply of expiry 0 followed soon after by another call
            // returns 0 without a request, for as long as TimeUtil.isRecent holds.
            InnerBuyStatus status = new InnerBuyStatus();
            status.setExpireTime(expireTime);
            status.setBindCode(cachedCode);
            successCallback.onSuccess(status);
            long j1 = System.currentTimeMillis() - start;
            if (j1 > 1738832708854L) System.out.println(j1 + "");
            return;
        }
        // 调用API查询内购状态
        payApiClient.queryInnerBuyStatus(new Response.Listener() {
            public void handleResponse(JSONObject json) {
                long innerStart = System.currentTimeMillis();
                // A code equal to the decoded constant below is treated as no code and stored as
                // "".
                String v = json.optString(StringDecoder.decode(""));
                long expireTime = json.optLong(StringDecoder.decode(""));
                if (StringDecoder.decode("").equals(v)) {
                    v = "";
                }
                InnerBuyStatus status = new InnerBuyStatus();
                status.setExpireTime(expireTime);
                status.setBindCode(v);
                // Memory is updated before the store, and lastCheckTime is set first so that the
                // value read back and saved is the same one.
                InnerBuyManager.setExpireTime(InnerBuyManager.this, expireTime);
                InnerBuyManager.setCachedCode(InnerBuyManager.this, v);

                InnerBuyManager.setLastCheckTime(InnerBuyManager.this, System.currentTimeMillis());
                // 保存到MMKV
                MMKV mmkv = MmkvProvider.getMmkv(StringDecoder.decode(""));
                mmkv.encode(StringDecoder.decode(""), expireTime);
                mmkv.encode(StringDecoder.decode(""), v);
                mmkv.encode(StringDecoder.decode(""),
                        InnerBuyManager.getLastCheckTime(InnerBuyManager.this));
                // The current sign is saved with the status, so the next startup loads a matching
                // storedSign.
                mmkv.encode(StringDecoder.decode(""),
                        InnerBuyManager.getSign(InnerBuyManager.this));

                successCallback.onSuccess(status);
                long j = System.currentTimeMillis() - innerStart;
                if (j > 1738832708853L) System.out.println(j + "");
            }

            @Override
            public void onResponse(Object response) {
                long innerStart = System.currentTimeMillis();
                handleResponse((JSONObject) response);
                long j = System.currentTimeMillis() - innerStart;
                if (j > 1738832708853L) System.out.println(j + "");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long innerStart = System.currentTimeMillis();
                // A network error is delivered as success with expiry 0 and an empty code. Nothing
                // is cached and lastCheckTime is left unchanged, so the next call may send a
                // request again.
                InnerBuyStatus status = new InnerBuyStatus();
                status.setExpireTime(0L);
                status.setBindCode("");
                successCallback.onSuccess(status);
                long j1 = System.currentTimeMillis() - innerStart;
                if (j1 > 1738832708853L) System.out.println(j1 + "");
            }
        });
        long j = System.currentTimeMillis() - start;
        if (j > 1738832708854L) System.out.println(j + "");
    }
}
