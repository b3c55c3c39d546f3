package unnamed;

import android.app.Application;

import org.json.JSONObject;

/** What the SDK's device info, reports and request headers read of the app's environment and set-up. */
public interface AnalyticsService {
    Application getApplication();

    /** The server the SDK talks to: 0 production, 2 and 3 the test servers. */
    int getState();

    int getMode();

    boolean isDebug();

    boolean isTestMode();

    boolean isUploadEnabled();

    boolean shouldDeferEvents();

    boolean isSecureIdDisabled();

    boolean isImeiDisabled();

    String getAppId();

    String getAppKey();

    String getChannel();

    String getChannelId();

    String getAppVersion();

    int getSDKVersionCode();

    String getPlatform();

    String getSdkType();

    String getSignature();

    String getOaid();

    String getLocation();

    String getRegion();

    String getCustomDeviceId();

    String getCachedDeviceId();

    /** The name of the debug property that may override the device id. */
    String getDeviceIdKey();

    void sendEvent(String event, JSONObject properties);

    /** Tracks an event with its properties. */
    default void track(String event, JSONObject properties) {
        AppSdk.sendJsonEvent(event, properties);
    }
}
