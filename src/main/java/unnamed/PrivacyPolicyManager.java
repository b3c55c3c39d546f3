/*
 * Decides whether the host app must ask for privacy consent, shows the consent, policy-change and
 * revoke dialogs, and keeps the outcome in a key-value store. A lazily created singleton reads the
 * persisted initialized flag and policy URL once, at construction. showPolicyIfNeeded then picks
 * silent login, immediate success or the consent dialog from that flag, the preload handle and the
 * OAID held by the config manager. Results reach the caller as ResultCallbackHolder status codes
 * and onSuccess. Revoking clears the persisted state, finishes all activities and ends the
 * process.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.pack.activity.LogoutTipActivity;
import com.talratra.guang.pack.dialog.PrivacyPolicyDialog;
import com.talratra.guang.pack.dialog.PrivacyPolicyVChangeDialog;
import com.talratra.guang.pack.dialog.RevokePrivacyPolicyDialog;

import org.json.JSONObject;

public class PrivacyPolicyManager {
    private KeyValueStore storage;
    /**
     * Held only in memory, so it starts false on every process start; setPrivacyAgreed switches
     * event tracking only when this value changes.
     */
    private boolean privacyAgreed = false;
    private AppConfigManager userInfoManager = unnamed.AppConfigManager.getInstance();

    private String deviceId;
    private String policyUrl;
    /**
     * Mirrors the persisted boolean. Once true, showPolicyIfNeeded reports success without any
     * dialog, unless silent login is enabled.
     */
    private boolean sdkInitialized;

    /**
     * Private, so getInstance is the only way to get a manager. Persisted values are read only
     * here; later writes through this class update the fields and the store together.
     */
    private PrivacyPolicyManager() {
        Application application = AppSdk.getApplication();
        // 初始化键值存储
        storage = new KeyValueStore(application, StringDecoder.decode(""));
        // 读取持久化状态
        sdkInitialized = storage.getBoolean(StringDecoder.decode(""), false);
        policyUrl = storage.getString(StringDecoder.decode(""));
    }

    private void setSdkInitialized() {
        this.sdkInitialized = true;
        // 持久化
        storage.putBoolean(StringDecoder.decode(""), true);
    }

    private void logoutAndExit(Activity activity) {
        // The persisted flags are cleared before exiting, so the next launch starts with consent
        // not given. The in-memory fields are left as they are because the process ends.
        storage.putBoolean(StringDecoder.decode(""), false);
        storage.putString(StringDecoder.decode(""), null);
        LogoutTipActivity.start(activity);
        Dispatcher.getInstance().setLoginEnabled(false);
        Dispatcher.getInstance().setAuthorized(false);

        ActivityUtils.finishAllActivities();
        // 延迟退出APP
        ThreadHelper.runDelayed(() -> System.exit(0), 100L);
    }

    public static void logout(PrivacyPolicyManager manager, Activity activity) {
        manager.logoutAndExit(activity);
    }

    public static void showPrivacyPolicy(PrivacyPolicyManager manager, Activity activity, unnamed.ResultCallbackHolder callback) {
        manager.showPrivacyDialog(activity, callback);
    }

    private static volatile PrivacyPolicyManager instance;

    /**
     * Double-checked locking: volatile on instance makes other threads see a fully constructed
     * manager, and the second null check stops two threads from both creating one.
     */
    public static PrivacyPolicyManager getInstance() {
        if (instance == null) {
            synchronized (PrivacyPolicyManager.class) {
                if (instance == null) {
                    instance = new PrivacyPolicyManager();
                }
            }
        }
        return instance;
    }

    private void showPrivacyDialog(Activity activity, ResultCallbackHolder callback) {
        Dispatcher.getInstance().queryLoginAvailable(new unnamed.Listener2() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onResult(boolean canLogin) {
                // When login is available, silent login takes over and the consent dialog is never
                // shown.
                if (canLogin) {
                    Dispatcher.getInstance().silentLogin(activity, callback);
                } else {
                    PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity);
                    // Status 0 is sent before the dialog appears. Agreeing sends 1 and then
                    // onSuccess; declining sends only 2, with no onSuccess.
                    callback.onStatusChanged(0);
                    dialog.show(new Runnable() {
                        @Override
                        public void run() {
                            markSdkInitialized(PrivacyPolicyManager.this);
                            setPrivacyAgreed(false, true);
                            callback.onStatusChanged(1);
                            callback.onSuccess();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            callback.onStatusChanged(2);
                        }
                    });
                }
            }
        });
    }

    private void handlePolicyResponse(Activity activity, JSONObject response) {
        // optBoolean and optString fall back to false and an empty string, so a response without a
        // URL field replaces the stored URL.
        boolean vChange = response.optBoolean(StringDecoder.decode(""), false);
        String newUrl = response.optString(StringDecoder.decode(""));
        String content = response.optString(StringDecoder.decode(""));

        policyUrl = newUrl;

        if (vChange) {
            PrivacyPolicyVChangeDialog.show(activity, content);
        }
        // The URL is stored whether or not the change dialog was shown, so the next
        // fetchPolicyConfig requests the new address.
        storage.putString(StringDecoder.decode(""), newUrl);
    }

    /**
     * 内部方法：标记SDK已初始化并持久化
     */
    public static void markSdkInitialized(PrivacyPolicyManager manager) {
        manager.setSdkInitialized();
    }

    /**
     * Returns true when there is no preload handle. It returns false when the OAID is in the
     * handle's read list, and otherwise true only for privacy flag 0. Example: flag 1 with an OAID
     * not in the list gives false.
     */
    public boolean shouldShowPolicy() {
        // 此方法用于判断是否“应该显示隐私政策(弹窗+初始化)”
        PreloadHandle handle = AppSdk.getPreloadHandle();
        if (handle != null) {
            // 如果OAID在不弹隐私政策的列表中，则不弹
            if (handle.getPrivacyReadOaids() != null && !android.text.TextUtils.isEmpty(userInfoManager.getOaid())) {
                for (String privacyReadOAID : handle.getPrivacyReadOaids()) {
                    if (userInfoManager.getOaid().equals(privacyReadOAID)) {
                        return false;
                    }
                }
            }
            // 如果该标记位为0，表示需要弹出隐私政策(弹窗+初始化)
            return handle.getPrivacyFlag() == 0;
        }
        return true;
    }

    /**
     * 按当前状态决定是否展示隐私政策，结果通过 callback 回调
     */
    public void showPolicyIfNeeded(Activity activity, ResultCallbackHolder callback) {
        // 优先走静默登录流程（如果静默登录开关开启）
        if (Dispatcher.getInstance().isSilentLoginEnabled()) {
            // Silent login takes priority even over a persisted initialized flag.
            Dispatcher.getInstance().silentLogin(activity, callback);
            return;
        }

        // 如果 SDK 已从持久化状态恢复初始化，直接回调成功
        if (sdkInitialized) {
            callback.onSuccess();
            return;
        }

        // A forced dialog is shown whatever the OAID, and the timeout is set to 2000 ms after the
        // dialog flow has started.
        if (AppSdk.getPreloadHandle().isPrivacyDialogForced()) {
            showPrivacyDialog(activity, callback);
            TimeoutConfig.setTimeout(2000L);
            return;
        }

        // With an OAID known, success comes without a dialog only when shouldShowPolicy is true
        // and the login has not expired. Without an OAID, the config is fetched first, and then
        // isPrivacyRequired decides instead of login expiry.
        if (!android.text.TextUtils.isEmpty(userInfoManager.getOaid())) {
            if (shouldShowPolicy()) {
                if (!userInfoManager.isLoginExpired()) {
                    // 标记 SDK 已初始化
                    setSdkInitialized();
                    callback.onSuccess();
                    return;
                }
                showPrivacyDialog(activity, callback);
            } else {
                showPrivacyDialog(activity, callback);
            }
        } else {
            userInfoManager.fetchConfig(new ConfigCallback() {
                @Override
                public void onResult(ErrorInfo config) {
                    if (shouldShowPolicy()){
                        if (config.isPrivacyRequired()) {
                            showPrivacyDialog(activity, callback);
                        } else {
                            markSdkInitialized(PrivacyPolicyManager.this);
                            callback.onSuccess();
                        }
                    } else {
                        showPrivacyDialog(activity, callback);
                    }
                }
            }, false);
        }
    }

    /**
     * 根据配置结果判断是否继续后续流程
     *
     * @param config 配置结果
     */
    public boolean shouldProceed(ErrorInfo config) {
        // 如果SDK已从持久化状态恢复初始化，直接返回false
        if (sdkInitialized) {
            // Returns false once initialized and true whenever shouldShowPolicy is false.
            // Otherwise the config decides; for example, flag 0 with privacy required gives true.
            return false;
        }
        if (shouldShowPolicy()) {
            boolean result = config.isPrivacyRequired();
            return result;
        }

        return true;
    }

    public void setPrivacyAgreed(boolean agreed, boolean triggerSilentLogin) {
        boolean previousState = this.privacyAgreed;
        this.privacyAgreed = agreed;
        // Calling this twice with the same value does nothing the second time, so the trackers are
        // enabled or disabled only on a real change.
        if (previousState != agreed) {
            EventTracker.getInstance().setEnabled(agreed);
            EventReporter3.getInstance(AppSdk.getApplication()).setEnabled(agreed);
            // The config is fetched only when the caller asks for it and it has not been loaded
            // yet.
            if (triggerSilentLogin && ! AppConfigManager.getInstance().isConfigLoaded()) {
                AppConfigManager.getInstance().fetchConfig(new ConfigCallback() {
                    @Override
                    public void onResult(ErrorInfo config) {
                    }
                }, true);
            }
        }
    }

    public void fetchPolicyConfig(Activity activity) {
        // The request uses policyUrl, which comes from storage or from the last handled response.
        SwitchChecker.update(1);
        PolicyRequestController.getInstance().requestPolicy(policyUrl,
                response -> handlePolicyResponse(activity, response),
                error -> { });
    }

    public void showRevokeDialog(Activity activity) {
        RevokePrivacyPolicyDialog.show(activity,
                () -> { },
                new Runnable() {
                    @Override
                    public void run() {
                        PreloadHandle handle = AppSdk.getPreloadHandle();
                        if (handle != null && handle.getRevokeListener() != null) {
                            handle.getRevokeListener().onRevoke();
                        }
                        logout(PrivacyPolicyManager.this, activity);
                    }
                });
    }

    public int getStatusCode() {
        return 0;
    }

    public boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public boolean isSdkInitialized() {
        return sdkInitialized;
    }

    public String getDeviceId() {
        // The stored id is read on each call. When it is empty, a new id is generated and
        // persisted, so later calls return that same id.
        deviceId = storage.getString(StringDecoder.decode(""));
        if (android.text.TextUtils.isEmpty(deviceId)) {
            deviceId = IdGenerator.generateUniqueId();
            storage.putString(StringDecoder.decode(""), deviceId);
        }
        return deviceId;
    }


    /** The privacy agreement still has to be asked for. */
    public boolean isPrivacyCheckEnabled() {
        // True only while consent has not yet been recorded and shouldShowPolicy says the policy
        // applies.
        return !sdkInitialized && shouldShowPolicy();
    }
}
