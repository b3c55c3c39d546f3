package unnamed;

import org.json.JSONObject;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.Locale;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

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
        if (ServiceLocator.get(UserService.class) == null) {
            ServiceLocator.register(UserService.class, new AccountManager(app));
        }
        if (ServiceLocator.get(AuthHandler.class) == null) {
            ServiceLocator.register(AuthHandler.class, new WeChatAuthPayHandler());
        }
        if (ServiceLocator.get(FunctionInnerBuy.class) == null) {
            ServiceLocator.register(FunctionInnerBuy.class, new InnerBuyManager(app));
        }
        // Ad events reported before the start were held back; they go to the store now.
        EventReporter3.getInstance(app).flushEvents(false);
    }

    public static void initAfterPrivacy(Application app, PreloadHandle handle) {
        initSdkWithConfig(app, handle);
    }

    /** The signed-in user's id, or "" when no one is signed in. */
    public static String getUserIdOrDefault(Application app) {
        String[] userId = {""};
        UserManager.getInstance().getUserId(app, id -> userId[0] = id);
        return userId[0];
    }

    /** Asks for the privacy agreement when it is still needed; {@code callback} hears its status, then success. */
    public static void showDialog(Activity activity, ResultCallbackHolder callback) {
        PrivacyPolicyManager.getInstance().showPolicyIfNeeded(activity, callback);
    }

    /**
     * Before the app asks for the storage permission, tells the user why (the text is a hidden string); the
     * listener hears the confirmation, or a false result when the permission is already there or the user declines.
     */
    public static void showPayDialog(Activity activity, Listener2 listener) {
        if (com.blankj.utilcode.util.PermissionUtils.isGranted(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            listener.onResult(false);
            return;
        }
        new android.app.AlertDialog.Builder(activity)
                .setMessage(StringDecoder.decode(""))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onResult(false))
                .show();
    }

    /** The user has agreed to the privacy policy (kept across starts). */
    public static boolean isPrivacyAccepted() {
        return PrivacyPolicyManager.getInstance().isSdkInitialized();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** Whether the ad networks may start: the SDK has started after the user agreed to the privacy terms. */
    public static boolean isAdReady() {
        return initialized;
    }

    public static boolean isInitializedFlag() {
        return initialized;
    }

    /** Sends an SDK event to the analytics service. */
    public static void sendJsonEvent(String event, JSONObject properties) {
        ServiceLocator.get(AnalyticsService.class).sendEvent(event, properties);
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

    /** The SDK's own preferences file. */
    public static SPUtils getSpUtils() {
        return SPUtils.getInstance("app_sdk");
    }

    /** The text in Base64, as the reports carry ids. */
    public static String encodeString(String text) {
        return text == null || text.isEmpty() ? "" : EncodeUtils.base64Encode2String(text.getBytes());
    }

    public static Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }

    /** The SDK's in-app purchase service, once one is registered. */
    public static FunctionInnerBuy getInnerBuyService() {
        return ServiceLocator.get(FunctionInnerBuy.class);
    }

    /** The SDK's message feed, once one is registered. */
    public static FeedService getFeedService() {
        return ServiceLocator.get(FeedService.class);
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

    /** The SDK's environment service ({@link AnalyticsService}), read from the set-up and the device. */
    static final class Environment implements AnalyticsService {
        private static PreloadHandle config() {
            PreloadHandle handle = getConfig();
            return handle != null ? handle : PreloadHandle.builder().build();
        }

        @Override
        public Application getApplication() {
            return AppSdk.getApplication();
        }

        @Override
        public int getState() {
            return config().getMode();
        }

        @Override
        public int getMode() {
            return config().getMode();
        }

        @Override
        public boolean isDebug() {
            return isDebugMode();
        }

        @Override
        public boolean isTestMode() {
            return config().getMode() != 0;
        }

        @Override
        public boolean isUploadEnabled() {
            return config().isReportEnabled();
        }

        @Override
        public boolean shouldDeferEvents() {
            return !initialized;
        }

        @Override
        public boolean isSecureIdDisabled() {
            return false;
        }

        @Override
        public boolean isImeiDisabled() {
            return true;
        }

        @Override
        public String getAppId() {
            return config().getAppId();
        }

        @Override
        public String getAppKey() {
            return AppSdk.getAppKey();
        }

        @Override
        public String getChannel() {
            return getChannelCode();
        }

        @Override
        public String getChannelId() {
            return getChannelCode();
        }

        @Override
        public String getAppVersion() {
            return AppUtils.getAppVersionName();
        }

        @Override
        public int getSDKVersionCode() {
            return AppUtils.getAppVersionCode();
        }

        @Override
        public String getPlatform() {
            return "android";
        }

        @Override
        public String getSdkType() {
            return "android";
        }

        @Override
        public String getSignature() {
            java.util.List<String> signatures = AppUtils.getAppSignaturesMD5();
            return signatures.isEmpty() ? "" : signatures.get(0);
        }

        @Override
        public String getOaid() {
            return sdkCache.getOaid();
        }

        @Override
        public String getLocation() {
            return null;
        }

        @Override
        public String getRegion() {
            return Locale.getDefault().getCountry();
        }

        @Override
        public String getCustomDeviceId() {
            return null;
        }

        @Override
        public String getCachedDeviceId() {
            return DeviceIdStore.INSTANCE.getId();
        }

        @Override
        public String getDeviceIdKey() {
            return StringDecoder.decode("");
        }

        @Override
        public void sendEvent(String event, JSONObject properties) {
            SensorsDataAPI.sharedInstance().track(event, properties);
        }
    }
}
