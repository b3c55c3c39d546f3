package unnamed;

import android.app.Activity;
import android.content.Context;

/** A payment service: pays an order, authorizes the user's account, opens its pages. */
public interface OrderService {
    void pay(Activity activity, String orderInfo, String outTradeNo, PayListener listener);

    void authorize(Activity activity, boolean forceRefresh, AuthListener listener);

    void openUrl(Context context, String url);
}
