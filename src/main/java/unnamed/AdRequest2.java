package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * One ad network's SDK set-up ({@code AdRequest2} to some callers): {@link AdSourceManager} makes one per
 * network, starts it with the SDK's set-up and asks whether it is ready. The networks' initializers override the
 * steps, some under the other name of a step.
 */
public abstract class AdRequest2 {

    public interface Callback2 {
        void onResult(boolean success, String message);
    }

    private volatile boolean started;
    private volatile boolean ready;
    private boolean enabled = true;

    public abstract String getSdkName();

    public String getName() {
        return getSdkName();
    }

    /** The network's name, under the names the ad layer's parts ask for it. */
    public String getKey() {
        return getName();
    }

    public String getSourceName() {
        return getName();
    }

    public String getPlatformName() {
        return getName();
    }

    public String getSourceType() {
        return getName();
    }

    public String getLogTag() {
        return getSdkName();
    }

    public int getSdkVersion() {
        return 0;
    }

    public boolean isSupported() {
        return true;
    }

    public boolean isInitialized() {
        return ready;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void markReady() {
        ready = true;
    }

    public void markInitialized() {
        markReady();
    }

    /** Starts the SDK without waiting for it. */
    public void start(Application application, PreloadHandle handle) {
        started = true;
        init(application, handle);
    }

    /** Starts the SDK and reports to the callback when it is ready or has failed. */
    public void initialize(Application application, PreloadHandle handle, Callback2 callback) {
        started = true;
        startSdk(application, handle, callback);
    }

    public void init(Context context, PreloadHandle handle) {
        startSdk(context, handle, null);
    }

    public void startSdk(Context context, PreloadHandle handle, Callback2 callback) {
        initSdk(context, handle, callback);
    }

    /** A network with nothing to start is ready at once. */
    public void initSdk(Context context, PreloadHandle handle, Callback2 callback) {
        markReady();
        if (callback != null) {
            callback.onResult(true, null);
        }
    }

    /** Whether the user's privacy agreement lets the SDK collect; networks pass it on. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        setPrivacyAgreed(enabled);
    }

    public void setPrivacyAgreed(boolean agreed) {
        updateAdConfig(agreed);
    }

    public void updateAdConfig(boolean agreed) {
    }

    public boolean isAllowedStatus(int status) {
        return isNotifiableCode(status);
    }

    public boolean isNotifiableCode(int status) {
        return false;
    }

    public boolean isSpecialStatus(int status) {
        return isRetryableCode(status);
    }

    public boolean isRetryableCode(int status) {
        return false;
    }

    public void onActivityReady(Activity activity) {
        onActivityResume(activity);
    }

    public void onActivityResume(Activity activity) {
    }
}
