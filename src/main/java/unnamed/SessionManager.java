/*
 * Keeps one process-wide instance that decides whether a logout tip should be shown, backed by a
 * local flag store and a fetched config. refresh first reads a stored boolean; if it is true the
 * callback gets true at once, otherwise the config is loaded, its enabled, guide and day values
 * are saved through saveSettings, and the callback gets the enabled value. checkLogoutTip
 * registers a dispatcher listener that runs refresh only when a check reports not connected, and
 * opens the tip activity when refresh yields true.
 */
package unnamed;

import com.android.volley.Response;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.json.JSONObject;

public class SessionManager {
    private static final String keyName = StringDecoder.decode("");

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile SessionManager instance;
    private final LocalConfigStore storage;

    private SessionManager(Context context) {
        // Taking the application context keeps the long-lived singleton from holding the caller's
        // context.
        storage = new LocalConfigStore(context.getApplicationContext());
    }

    public static SessionManager getInstance(Context context) {
        // Only the first caller's context is used; contexts passed on later calls are ignored.
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager(context);
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return new KeyValueStore(AppSdk.getApplication(),StringDecoder.decode("")).getBoolean(StringDecoder.decode(""),false);
    }

    public void saveSettings(boolean enabled,boolean showGuide, long day){
        KeyValueStore store = new KeyValueStore(AppSdk.getApplication(), StringDecoder.decode(""));
        store.putBoolean(StringDecoder.decode(""), enabled);
        store.putBoolean(StringDecoder.decode(""), showGuide);
        store.putLong(StringDecoder.decode(""), day);
    }

    public void checkLogoutTip(Activity activity){
        // Each call adds a new listener; nothing in this class removes it.
        Dispatcher.getInstance().addListener(new Listener2() {
            @Override
            public void onStart() {

            }

            @Override
            public void onChecked(boolean connected) {
                if(connected){
                    // A connected result skips the refresh entirely, so no tip is shown.
                    return;
                }
                refresh(enable->{
                    if(enable){
                        LogoutTipActivity.show(activity);
                    }
                });
            }
        });
    }

    public void requestConfig(Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        storage.fetchConfig(onSuccess, onError);
    }

    public interface ResultCallback {
        void onResult(boolean enabled);
    }

    public void refresh(ResultCallback listener) {
        if (new KeyValueStore(AppSdk.getApplication(), StringDecoder.decode("")).getBoolean(StringDecoder.decode(""),false)) {
            listener.onResult(true);
        }else{
            // When the stored flag is false the listener is reached only through this load
            // callback; the second argument is null.
            storage.load(config -> onConfigParsed(listener, config), null);
        }
    }

    private void onConfigParsed(ResultCallback listener, JSONObject config) {
        boolean enabled = config.optBoolean(StringDecoder.decode(""), false);
        boolean showGuide = config.optBoolean(StringDecoder.decode(""), false);
        // day is saved as 0 whenever enabled is false, e.g. enabled false with 7 in the config
        // stores 0.
        long day = enabled?config.optLong(StringDecoder.decode(""), 0):0;
        saveSettings(enabled, showGuide, day);
        listener.onResult(enabled);
    }
}
