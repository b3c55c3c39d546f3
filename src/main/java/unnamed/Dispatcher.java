package unnamed;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The sign-in dispatcher: whether one-tap (silent) sign-in is allowed and authorized, and the configuration answer
 * it signs in with. There is no sign-in service here: a silent sign-in goes through only with the token the
 * configuration answer gave.
 */
public final class Dispatcher {
    private static final Dispatcher INSTANCE = new Dispatcher();
    private final List<Listener2> listeners = new CopyOnWriteArrayList<>();
    private volatile ErrorInfo config;
    private volatile boolean loginEnabled;
    private volatile boolean authorized;

    public static Dispatcher getInstance() {
        return INSTANCE;
    }

    /** A configuration answer came: the listeners hear whether it signs the user in. */
    public void setConfig(ErrorInfo config) {
        this.config = config;
        boolean signedIn = config != null && config.hasToken();
        for (Listener2 listener : listeners) {
            listener.onStart();
            listener.onResult(signedIn);
        }
    }

    public void addListener(Listener2 listener) {
        listeners.add(listener);
    }

    public void setLoginEnabled(boolean loginEnabled) {
        this.loginEnabled = loginEnabled;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public boolean isSilentLoginEnabled() {
        ErrorInfo current = config;
        return loginEnabled && authorized && current != null && current.hasToken();
    }

    public void queryLoginAvailable(Listener2 listener) {
        listener.onResult(isSilentLoginEnabled());
    }

    /** Signs in without asking: agreed and done when allowed, declined otherwise. */
    public void silentLogin(Activity activity, ResultCallbackHolder callback) {
        if (isSilentLoginEnabled()) {
            callback.onStatusChanged(1);
            callback.onSuccess();
        } else {
            callback.onStatusChanged(2);
        }
    }
}
