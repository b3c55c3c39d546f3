package com.talratra.guang.base.services.function;

import android.app.Activity;

import org.json.JSONArray;

import unnamed.AdError3;
import unnamed.InnerBuyStatus;
import unnamed.OrderStatus;

/**
 * The SDK's in-app purchase service: creating and paying orders through the pay channels (1 WeChat, 2 Alipay), and
 * asking for the user's orders and purchase state.
 */
public interface FunctionInnerBuy {

    void pay(Activity activity, int payType, PayParams params, ResultCallback<PayResult> successCallback,
             FailCallback errorCallback);

    void quickPay(PayParams params, ResultCallback<PayResult> successCallback, FailCallback errorCallback);

    /** Pays through the pay channel's app (the signing flow); the order is checked afterwards. */
    void payByApp(PayParams params, ResultCallback<PayResult> successCallback, FailCallback errorCallback);

    String getUserId();

    /** An order's state. */
    void queryOrderStatus(String orderId, ResultCallback<OrderStatus> successCallback, FailCallback errorCallback);

    /** The user's orders. */
    void queryUserOrders(ResultCallback<JSONArray> successCallback, FailCallback errorCallback);

    /** Checks a membership bind code. */
    void checkBindCode(String code, ResultCallback<String> successCallback, FailCallback errorCallback);

    /** The orders of an order id. */
    void queryOrders(String orderId, ResultCallback<JSONArray> successCallback, FailCallback errorCallback);

    void queryAllOrders(ResultCallback<JSONArray> successCallback, FailCallback errorCallback);

    /** Whether the user's in-app purchase is in force, and till when. */
    void queryInnerBuyStatus(ResultCallback<InnerBuyStatus> successCallback);

    void setUserId(String userId);

    /** Hears a result. */
    interface ResultCallback<T> {
        void onSuccess(T result);
    }

    /** Hears a failure with its code and message. */
    interface FailCallback {
        void onError(AdError3 error);
    }

    /** What to buy: the goods and the pay channel. */
    class PayParams {
        public String goodsId;
        public String productName;
        public String extra;
        public int payType;

        public String getProductId() {
            return goodsId;
        }

        public String getProductName() {
            return productName;
        }

        public String getExtra() {
            return extra;
        }
    }

    /** A created or paid order: its id, which is also what the order is checked by. */
    class PayResult {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getMessage() {
            return orderId;
        }
    }
}
