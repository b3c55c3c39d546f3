package com.talratra.guang.base.services.function;

import android.app.Activity;

import unnamed.AdError3;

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
