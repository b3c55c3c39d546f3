/*
 * Takes the server's reply to an order-creation request and carries the payment on to one of two
 * payment services. InnerBuyManager.pay builds one of these with the chosen pay type and the
 * caller's two callbacks. Volley calls onResponse, which passes the body to handleResponse; that
 * method reads the order id and two more fields, encodes one of them through Convert, and starts
 * the payment through AuthHandler for type 1 or OrderService for type 2. Either way, success saves
 * the expiry through the manager and returns a PayResult holding the order id; each outcome the
 * service delivers is reported through InnerBuyManager.reportEvent.
 */
package unnamed;

import com.talratra.guang.convert.Convert;
import com.android.volley.Response;

import android.app.Activity;

import com.talratra.guang.base.services.function.FunctionInnerBuy;
import com.talratra.guang.base.services.function.FunctionInnerBuy.FailCallback;
import com.talratra.guang.base.services.function.FunctionInnerBuy.ResultCallback;

import org.json.JSONObject;

/**
 * All fields are final and set once in the constructor. The anonymous payment listeners read them
 * later, after handleResponse has already returned.
 */
public class InnerBuyCallback implements Response.Listener {
    public final int payType;
    public final InnerBuyManager manager;
    public final Activity activity;
    public final ResultCallback successCallback;
    public final FailCallback errorCallback;

    public InnerBuyCallback(InnerBuyManager manager, FailCallback errorCallback, int payType, ResultCallback successCallback, Activity activity) {
        this.manager = manager;
        this.errorCallback = errorCallback;
        this.payType = payType;
        this.successCallback = successCallback;
        this.activity = activity;
    }

    /**
     * A null body fails at once with code -1, and no analytics event is sent. A pay type other
     * than 1 or 2 matches neither branch, so neither callback fires; pay only ever builds this
     * object with 1 or 2, because it remaps 0 to 1.
     */
    public void handleResponse(JSONObject response) {
        long innerStart = System.currentTimeMillis();
        if (response == null) {
            errorCallback.onError(new AdError3(-1, StringDecoder.decode("")));
            long j = System.currentTimeMillis() - innerStart;
            if (j > 1738832708851L) System.out.println(j + "");
            return;
        }

        // orderId, v and ve are captured by the listeners below, so they must stay effectively
        // final. When a key is absent, org.json's optString gives "" and optLong gives 0.
        String orderId = response.optString(StringDecoder.decode(""));
        String v = response.optString(StringDecoder.decode(""));
        long ve = response.optLong(StringDecoder.decode(""));

        try {
            // Only the value read into v is encoded and passed on, while orderId goes through
            // unchanged. An exception here, or while starting either payment call, lands in the
            // catch block below.
            String v1 = Convert.encode(v);
            if (payType == 1) {
                // Type 1 takes the manager's Application as its context and never uses the stored
                // Activity.
                ServiceLocator.get(AuthHandler.class).authorize(InnerBuyManager.getApplication(manager), v1, new PayCallback() {
                    @Override
                    public void onSuccess() {
                        long callbackStart = System.currentTimeMillis();
                        // The expiry is saved before successCallback runs, so a status query made
                        // from inside the callback already sees ve in memory, provided ve is above
                        // 0.
                        AppLogger.logInfo(orderId);
                        // 支付成功后保存内购状态
                        InnerBuyManager.saveExpire(manager, ve);
                        FunctionInnerBuy.PayResult result = new FunctionInnerBuy.PayResult();
                        result.setOrderId(orderId);
                        successCallback.onSuccess(result);
                        // Success is reported with code 200 and an empty message. Failures reuse
                        // the same event with the service's own code and message.
                        InnerBuyManager.reportEvent(manager, orderId, payType, 200, "");
                        long j2 = System.currentTimeMillis() - callbackStart;
                        if (j2 > 1738832708850L) System.out.println(j2 + "ms)");
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        long callbackStart = System.currentTimeMillis();
                        AppLogger.logErrorCode(errorCode, msg);
                        errorCallback.onError(new AdError3(errorCode, msg));
                        InnerBuyManager.reportEvent(manager, orderId, payType, errorCode, msg);
                        long j2 = System.currentTimeMillis() - callbackStart;
                        if (j2 > 1738832708850L) System.out.println(j2 + "ms)");
                    }
                });
            } else if (payType == 2) {
                // Unlike type 1, this path needs the Activity and also sends the raw order id.
                ServiceLocator.get(OrderService.class).payOrder(activity, v1, orderId, new PayListener() {
                    @Override
                    public void onSuccess() {
                        long callbackStart = System.currentTimeMillis();
                        // This follows the same order as type 1: log the order, save the expiry,
                        // call back, then report 200.
                        AppLogger.logInfo(orderId);
                        // 支付成功后保存内购状态
                        InnerBuyManager.saveExpire(manager, ve);
                        FunctionInnerBuy.PayResult result = new FunctionInnerBuy.PayResult();
                        result.setOrderId(orderId);
                        successCallback.onSuccess(result);
                        InnerBuyManager.reportEvent(manager, orderId, payType, 200, "");
                        long j2 = System.currentTimeMillis() - callbackStart;
                        if (j2 > 1738832708851L) System.out.println(j2 + "ms)");
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        long callbackStart = System.currentTimeMillis();
                        AppLogger.logErrorCode(errorCode, msg);
                        errorCallback.onError(new AdError3(errorCode, msg));
                        InnerBuyManager.reportEvent(manager, orderId, payType, errorCode, msg);
                        long j2 = System.currentTimeMillis() - callbackStart;
                        if (j2 > 1738832708851L) System.out.println(j2 + "ms)");
                    }
                });
            }
        } catch (Exception e) {
            // This catch path reports -1 to the logger and to the caller but sends no analytics
            // event, unlike the service error paths.
            AppLogger.logErrorCode(-1, StringDecoder.decode(""));
            errorCallback.onError(new AdError3(-1, StringDecoder.decode("")));
        }
        long j = System.currentTimeMillis() - innerStart;
        if (j > 1738832708851L) System.out.println(j + "");
    }

    /**
     * The body must be a JSONObject, or the cast throws before handleResponse runs. The cast sits
     * outside handleResponse's try block.
     */
    @Override
    public void onResponse(Object response) {
        long innerStart = System.currentTimeMillis();
        handleResponse((JSONObject) response);
        long j = System.currentTimeMillis() - innerStart;
        if (j > 1738832708851L) System.out.println(j + "");
    }
}
