package unnamed;

import android.content.Context;

/** The WeChat pay (and sign-in) channel of the SDK. */
public interface AuthHandler {
    /** Pays with the channel's pay data. */
    void pay(Context context, String transData, PayCallback callback);

    default void authorize(Context context, String transData, PayCallback callback) {
        pay(context, transData, callback);
    }
}
