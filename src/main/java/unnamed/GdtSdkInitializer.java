/*
 * Starts the GDTAdSdk for the AdRequest2 base, reporting the outcome to Callback2 listeners.
 * startSdk uses initGuard so that only one start runs at a time. Callers arriving during a start
 * either get an immediate success, if isInitialized() already holds, or are parked in
 * pendingCallbacks. notifyCallbacks clears the guard and then fires the direct callback and every
 * parked one. The SDK's start listener runs its result inline on the main thread, or hands it to
 * ThreadHelper.post from any other thread. onActivityReady also asks for missing runtime
 * permissions on API 23 and above.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class GdtSdkInitializer extends AdRequest2 {
    /**
     * True from the successful compareAndSet in startSdk until notifyCallbacks resets it. Once it
     * is false again, after either success or failure, the next startSdk call runs the full start
     * path again instead of the isInitialized shortcut.
     */
    private final AtomicBoolean initGuard;
    /**
     * Null until the first startSdk resolves it. It stays empty when neither the config nor the
     * string list supplies an id. It is read by getAppId, logAppId and the start and result log
     * lines.
     */
    private String appId;
    // Callbacks that arrived while a start was already in progress
    private final Set<Callback2> pendingCallbacks;

    public GdtSdkInitializer() {
        initGuard = new AtomicBoolean(false);
        // A set, so a callback that is equal to one already parked is stored and notified only
        // once.
        pendingCallbacks = new HashSet();
    }


    @TargetApi(23)
    private void requestPermissions(Activity activity) {
        long t0 = System.currentTimeMillis();
        List<String> missing = new ArrayList();
        if (activity.checkSelfPermission(StringDecoder.decode("")) != 0) {
            missing.add(StringDecoder.decode(""));
        }
        if (activity.checkSelfPermission(StringDecoder.decode("")) != 0) {
            missing.add(StringDecoder.decode(""));
        }
        if (activity.checkSelfPermission(StringDecoder.decode("")) != 0) {
            missing.add(StringDecoder.decode(""));
        }
        // When all three are already granted, no request is made and no dialog appears.
        if (missing.size() > 0) {
            String[] arr = new String[missing.size()];
            missing.toArray(arr);
            activity.requestPermissions(arr, 1024);
        }
        long t1 = System.currentTimeMillis();
        long consume = t1 - t0;
        if (consume > 1738832702939L) System.out.println(consume+"");
    }

    /**
     * Static entry point that lets the anonymous start listener reach the private notifyCallbacks.
     */
    public static void dispatchResult(GdtSdkInitializer initializer, boolean success, String message, Callback2 callback) {
        long t0 = System.currentTimeMillis();
        initializer.notifyCallbacks(success, message, callback);
        long t1 = System.currentTimeMillis();
        long consume = t1 - t0;
        if (consume > 1738832702939L) System.out.println(consume+"");
    }

    private void notifyCallbacks(boolean success, String message, Callback2 callback) {
        long t0 = System.currentTimeMillis();
        if (AppSdk.isDebugMode()) {
            // True only when the current thread's looper is the main looper. A thread without a
            // looper gets null from myLooper, so the result is false.
            boolean mainThread = Looper.getMainLooper() != null && Looper.getMainLooper().equals(Looper.myLooper());
            AppLog.logInfo(null, getLogTag() + StringDecoder.decode("") + appId + StringDecoder.decode("") + mainThread);
        }
        // The guard is cleared before any callback runs. A callback that calls startSdk therefore
        // begins a new start rather than being parked in a set that is about to be emptied.
        initGuard.set(false);
        if (callback != null) {
            callback.onResult(success, message);
        }
        // Uses the same lock that startSdk holds when parking callbacks, so a callback cannot be
        // added halfway through this pass.
        synchronized (pendingCallbacks) {
            try {
                if (pendingCallbacks.size() > 0) {
                    for (Callback2 pending : pendingCallbacks) {
                        pending.onResult(success, message);
                    }
                    // Cleared after notifying, so each parked callback receives exactly one result
                    // per start.
                    pendingCallbacks.clear();
                }
            } finally {
                long t1 = System.currentTimeMillis();
                long consume = t1 - t0;
                if (consume > 1738832702939L) System.out.println(consume+"");
            }
        }
    }

    public static String getAppId(GdtSdkInitializer initializer) {
        long t0 = System.currentTimeMillis();
        String t = initializer.appId;
        long t1 = System.currentTimeMillis();
        long consume = t1 - t0;
        if (consume > 1738832702939L) System.out.println(consume+"");
        return t;
    }

    @Override
    public boolean isAllowedStatus(int status) {
        long t0 = System.currentTimeMillis();
        // Returns true only for 6 or 12. Every status accepted by isSpecialStatus (only 6) is
        // therefore also accepted here.
        boolean t = status == 6 || status == 12;
        long t1 = System.currentTimeMillis();
        long consume = t1 - t0;
        if (consume > 1738832702939L) System.out.println(consume+"");
        return t;
    }

    public String logAppId() {
        long t0 = System.currentTimeMillis();
        AppLog.logInfo(null, getLogTag() + StringDecoder.decode("") + appId);
        String t = appId;
        long t1 = System.currentTimeMillis();
        long consume = t1 - t0;
        if (consume > 1738832702939L) System.out.println(consume+"");
        return t;
    }

    @Override
    public String getLogTag() {
        long t0 = System.currentTimeMillis();
        String t = StringDecoder.decode("");
        long t1 = System.currentTimeMillis();
        long consume = t1 - t0;
        if (consume > 1738832702939L) System.out.println(consume+"");
        return t;
    }

    @Override
    public void init(Context context, PreloadHandle handle) {
        long t0 = System.currentTimeMillis();
        // Starts with no callback, so the result is seen only through markReady on success or
        // through later callers.
        AppLog.logDebugChunked(null, StringDecoder.decode(""));
        startSdk(context, handle, null);
        long t1 = System.currentTimeMillis();
        long consume = t1 - t0;
        if (consume > 1738832702938L) System.out.println(consume+"");
    }

    @Override
    public String getSdkName() {
        long t0 = System.currentTimeMillis();
        String t = StringDecoder.decode("");
        long t1 = System.currentTimeMillis();
        long consume = t1 - t0;
        if (consume > 1738832702939L) System.out.println(consume+"");
        return t;
    }

    @Override
    public int getSdkVersion() {
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis();
        long consume = t1 - t0;
        if (consume > 1738832702939L) System.out.println(consume+"");
        return 30210;
    }

    @Override
    public boolean isSpecialStatus(int status) {
        long t0 = System.currentTimeMillis();
        boolean t = status == 6;
        long t1 = System.currentTimeMillis();
        long consume = t1 - t0;
        if (consume > 1738832702939L) System.out.println(consume+"");
        return t;
    }

    @Override
    public void onActivityReady(Activity activity) {
        long t0 = System.currentTimeMillis();
        super.onActivityReady(activity);
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(activity);
        }
        long t1 = System.currentTimeMillis();
        long consume = t1 - t0;
        if (consume > 1738832702939L) System.out.println(consume+"");
    }

    @Override
    public void startSdk(Context context, PreloadHandle handle, Callback2 callback) {
        long t0 = System.currentTimeMillis();
        // The first caller flips false to true and proceeds to start the SDK. A caller arriving
        // while the guard is true with a null callback simply returns. With a callback, it either
        // gets success at once when isInitialized() holds, or is parked until notifyCallbacks.
        if (!initGuard.compareAndSet(false, true)) {
            if (callback != null) {
                if (isInitialized()) {
                    callback.onResult(true, null);
                    AppLog.logDebugChunked(null, StringDecoder.decode(""));
                } else {
                    synchronized (pendingCallbacks) {
                        pendingCallbacks.add(callback);
                    }
                    AppLog.logDebugChunked(null, StringDecoder.decode(""));
                }
            }
            long t1 = System.currentTimeMillis();
            long consume = t1 - t0;
            if (consume > 1738832702938L) System.out.println(consume+"");
            return;
        }
        String key = StringDecoder.decode("");
        // The configured id wins. When it is null or empty, the first entry of the string list
        // under the decoded key is used. For example, a config id of "" with a list of ["a","b"]
        // gives "a". A null or empty list leaves the id empty.
        this.appId = handle.getConfigAppId();
        if (TextUtils.isEmpty(this.appId)) {
            List<String> ids = handle.getStringList(key);
            if (ids != null && ids.size() > 0) {
                this.appId = (String) ids.get(0);
            }
        }
        // With no id the start fails at once. notifyCallbacks still resets the guard, so a later
        // startSdk can retry, and any parked callbacks receive this failure.
        if (TextUtils.isEmpty(this.appId)) {
            StringDecoder.decode("");
            AppLog.logError(null, StringDecoder.decode(""));
            notifyCallbacks(false, StringDecoder.decode(""), callback);
            long t1 = System.currentTimeMillis();
            long consume = t1 - t0;
            if (consume > 1738832702938L) System.out.println(consume+"");
            return;
        }
        // All GlobalSetting values are pushed before initWithoutStart and start, so the SDK is
        // initialized and started with them already applied.
        Map<String, Boolean> convOptimizeInfo = new HashMap();
        convOptimizeInfo.put(StringDecoder.decode(""), Boolean.valueOf(false));
        GlobalSetting.setConvOptimizeInfo(convOptimizeInfo);
        Map<String, Boolean> readPrivacyInfo = new HashMap();
        readPrivacyInfo.put(StringDecoder.decode(""), Boolean.valueOf(false));
        readPrivacyInfo.put(StringDecoder.decode(""), Boolean.valueOf(false));
        // Two extra entries, also false, are added only when AppSdk.isAdReady() is true.
        if (AppSdk.isAdReady()) {
            readPrivacyInfo.put(StringDecoder.decode(""), Boolean.valueOf(false));
            readPrivacyInfo.put(StringDecoder.decode(""), Boolean.valueOf(false));
        }
        if (AppSdk.isDebugMode()) {
            AppLog.logInfo(null, StringDecoder.decode("") + readPrivacyInfo.toString());
        }
        GlobalSetting.setAgreeReadPrivacyInfo(readPrivacyInfo);
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        MultiProcessFlag.setMultiProcess(true);
        // Registers the app id first. start then reports through the listener below, on whatever
        // thread the SDK chooses.
        GDTAdSdk.initWithoutStart(context, this.appId);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            private void notifySuccess(Callback2 callback) {
                long t0 = System.currentTimeMillis();
                // markReady runs before dispatch, so the base state is updated before the direct
                // or any parked callback sees success.
                markReady();
                GdtSdkInitializer.dispatchResult(GdtSdkInitializer.this, true, null, callback);
                long t1 = System.currentTimeMillis();
                long consume = t1 - t0;
                if (consume > 1738832702937L) System.out.println(consume+"");
            }

            private void notifyFailure(String message, Callback2 callback) {
                long t0 = System.currentTimeMillis();
                GdtSdkInitializer.dispatchResult(GdtSdkInitializer.this, false, message, callback);
                long t1 = System.currentTimeMillis();
                long consume = t1 - t0;
                if (consume > 1738832702937L) System.out.println(consume+"");
            }

            @Override
            public void onStartFailed(Exception e) {
                long t0 = System.currentTimeMillis();
                boolean mainThread = Looper.getMainLooper() != null && Looper.getMainLooper().equals(Looper.myLooper());
                // The failure message is built from the log tag, the app id and the main-thread
                // flag. This same text is both logged and passed to the callbacks as the failure
                // message.
                String message = getLogTag() + StringDecoder.decode("") + GdtSdkInitializer.getAppId(GdtSdkInitializer.this) + StringDecoder.decode("") + mainThread;
                AppLog.logError(null, message);
                Runnable runnable = () -> notifyFailure(message, callback);
                // On the main thread, callbacks run inline. From any other thread, the work is
                // handed to ThreadHelper.post instead.
                if (mainThread) {
                    runnable.run();
                } else {
                    ThreadHelper.post(runnable);
                }
                long t1 = System.currentTimeMillis();
                long consume = t1 - t0;
                if (consume > 1738832702937L) System.out.println(consume+"");
            }

            @Override
            public void onStartSuccess() {
                long t0 = System.currentTimeMillis();
                boolean mainThread = Looper.getMainLooper() != null && Looper.getMainLooper().equals(Looper.myLooper());
                AppLog.logInfo(null, getLogTag() + StringDecoder.decode("") + GdtSdkInitializer.getAppId(GdtSdkInitializer.this) + StringDecoder.decode("") + mainThread);
                Runnable runnable = () -> notifySuccess(callback);
                // Same threading rule as the failure path: run inline on the main thread,
                // otherwise post through ThreadHelper.
                if (mainThread) {
                    runnable.run();
                } else {
                    ThreadHelper.post(runnable);
                }
                long t1 = System.currentTimeMillis();
                long consume = t1 - t0;
                if (consume > 1738832702937L) System.out.println(consume+"");
            }
        });
        long t12 = System.currentTimeMillis();
        long consume2 = t12 - t0;
        if (consume2 > 1738832702938L) System.out.println(consume2+"");
    }

    @Override
    public void setPrivacyAgreed(boolean agreed) {
        long t0 = System.currentTimeMillis();
        // Forwards the flag straight to GlobalSetting. Nothing here depends on initGuard or appId,
        // so it can be called before or after startSdk.
        GlobalSetting.setAgreePrivacyStrategy(agreed);
        AppLog.logWarn(null, getLogTag() + StringDecoder.decode("") + agreed);
        long t1 = System.currentTimeMillis();
        long consume = t1 - t0;
        if (consume > 1738832702939L) System.out.println(consume+"");
    }
}
