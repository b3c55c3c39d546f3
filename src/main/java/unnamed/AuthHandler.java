package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** The WeChat pay (and sign-in) channel of the SDK. */
public interface AuthHandler {
    /** Pays with the channel's pay data. */
    void pay(Context context, String transData, PayCallback callback);

    default void authorize(Context context, String transData, PayCallback callback) {
        pay(context, transData, callback);
    }

    /** Signs in with WeChat; {@code listener} hears the outcome of this login. */
    void login(Context context, int tempFrom, LoginListener listener);

    /** A listener of every sign-in. */
    void addListener(LoginListener listener);

    /** WeChat's answer (a payment's or a sign-in's). */
    void handleResponse(int tempFrom, BaseResp resp);

    void dispatchResult(int tempFrom, DeviceProfile profile);
}
