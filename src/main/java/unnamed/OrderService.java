package unnamed;

import android.app.Activity;
import android.content.Context;

/** A payment service: pays an order, authorizes the user's account, opens its pages. */
public interface OrderService {
    void pay(Activity activity, String orderInfo, String outTradeNo, PayListener listener);

    void authorize(Activity activity, boolean forceRefresh, AuthListener listener);

    void openUrl(Context context, String url);

    /** The names the in-app purchase asks for a payment and the pay page under. */
    default void payOrder(Activity activity, String orderInfo, String outTradeNo, PayListener listener) {
        pay(activity, orderInfo, outTradeNo, listener);
    }

    default void openPayment(Context context, String payInfo) {
        openUrl(context, payInfo);
    }
}
