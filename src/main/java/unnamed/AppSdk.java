package unnamed;

import org.json.JSONObject;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

/**
 * The app's SDK layer as the rest of the app sees it: the application, the set-up it was started with
 * ({@link PreloadHandle}), the app's key and channel, the shared preferences, and the device token the SDK
 * keeps ({@link SdkCache}). {@code ConfigManager2} starts it.
 */
public final class AppSdk {

    private static Application application;
    private static PreloadHandle preloadHandle;
    private static boolean initialized;
    private static final SdkCache sdkCache = new SdkCache();

    private AppSdk() {
    }

    /** Starts the SDK layer for the application; {@code afterPrivacy} when the user has already agreed. */
    public static void initApp(Application app, boolean afterPrivacy) {
        application = app;
    }

    public static void initSdkWithConfig(Application app, PreloadHandle handle) {
        application = app;
        preloadHandle = handle;
        initialized = true;
    }

    public static void initAfterPrivacy(Application app, PreloadHandle handle) {
        initSdkWithConfig(app, handle);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isInitializedFlag() {
        return initialized;
    }

    public static Application getApplication() {
        return application != null ? application : Utils.getApp();
    }

    public static Context getContext() {
        return getApplication();
    }

    public static PreloadHandle getConfig() {
        return preloadHandle;
    }

    public static PreloadHandle getPreloadHandle() {
        return preloadHandle;
    }

    public static boolean isDebugMode() {
        return preloadHandle != null ? preloadHandle.isDebugMode() : DeviceConfig.isDebug();
    }

    public static String getAppKey() {
        return RequestConfig.getCurrent().getAppKey();
    }

    public static String getChannelCode() {
        return RequestConfig.getCurrent().getChannel();
    }

    public static SPUtils getSpUtils() {
        return SPUtils.getInstance();
    }

    /** The text in Base64, as the reports carry ids. */
    public static String encodeString(String text) {
        return text == null || text.isEmpty() ? "" : EncodeUtils.base64Encode2String(text.getBytes());
    }

    public static Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static SdkCache getSdkCache() {
        return sdkCache;
    }

    /** Keeps the device token (OAID) the id providers found. */
    public static void setSdkToken(String token) {
        sdkCache.setOaid(token);
    }

    /** What {@link #addAdListener} hears: {@code code} 200 with the switch and its data, or -1 when the request failed. */
    public static final class ConfigResult {
        public final int code;
        public final boolean enabled;
        public final String data;

        ConfigResult(int code, boolean enabled, String data) {
            this.code = code;
            this.enabled = enabled;
            this.data = data;
        }
    }

    public interface ConfigListener {
        void onResult(ConfigResult result);
    }

    /** Asks the server for the app's configuration switch and hands the answer to {@code listener}. */
    public static void addAdListener(int type, ConfigListener listener) {
        new RemoteCommands().fetchAppConfig(new JsonCallback.ResponseListener() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json == null) {
                    onFailure(null);
                    return;
                }
                listener.onResult(new ConfigResult(200, json.optBoolean(StringDecoder.decode("")), json.optString(StringDecoder.decode(""))));
            }

            @Override
            public void onFailure(JSONObject json) {
                listener.onResult(new ConfigResult(-1, false, null));
            }
        });
    }
}
