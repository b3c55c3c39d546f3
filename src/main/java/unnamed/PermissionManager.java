/*
 * Decides whether to ask for a runtime permission, through one shared instance. requestPermission
 * runs the granted callback at once if the permission is already held. If a denial time was
 * recorded less than a day ago, it reports a denial and shows a settings tip instead. Otherwise it
 * stamps a time, marks the record and asks through PermissionUtils. Timestamps are stored in a
 * KeyValueStore and copied into fields that saveTime keeps current.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.standard.PermissionTipDialog;

import java.util.List;

public class PermissionManager {
    private static final String logTag = StringDecoder.decode("");
    /**
     * One day in milliseconds: 24*60*60*1000 = 86,400,000, which fits in an int. It is compared
     * against the time since lastDeniedTime.
     */
    private static final int DAY_MILLIS = 24 * 60 * 60 * 1000;
    private static PermissionManager instance;

    private PermissionRecord recordStore;
    private long lastRationaleTime;
    private long lastDeniedTime;

    private PermissionManager() {
        KeyValueStore sp = new KeyValueStore(AppSdk.getContext(), StringDecoder.decode(""));
        lastRationaleTime = sp.getLong(StringDecoder.decode(""));
        lastDeniedTime = sp.getLong(StringDecoder.decode(""));
        recordStore = new PermissionRecord();
    }

    /**
     * Creates the shared instance on first use; the second null check inside the lock stops two
     * threads that both saw null from each building one.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Opens a new KeyValueStore on every call and reads the value from it, not from the cached
     * fields.
     */
    public long getLong(String key) {
        KeyValueStore sp = new KeyValueStore(AppSdk.getContext(), StringDecoder.decode(""));
        return sp.getLong(key);
    }

    private void showPermissionTipDialog(Activity activity, String permissionName) {
       // The confirm action shows a toast, then starts an activity whose data URI carries this
       // app's package name; FLAG_ACTIVITY_NEW_TASK lets it start as its own task.
       new PermissionTipDialog(activity).show(StringDecoder.decode(""), permissionName, () -> {
            ToastUtils.showLong(StringDecoder.decode(""));
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setData(Uri.fromParts(StringDecoder.decode(""), activity.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }, () -> {

        });
    }

    public void requestPermission(Activity activity, String showTipMessage, Runnable onRequestGranted, Runnable onRequestDenied) {
        if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            onRequestGranted.run();
            return;
        }

        String message = TextUtils.isEmpty(showTipMessage) ? StringDecoder.decode("") : showTipMessage;
        // A zero timestamp means none was stored, so the one-day window applies only after a
        // denial time is set. For example, a denial 2 hours ago gives 7,200,000 < 86,400,000, so
        // the system request is skipped.
        if (lastDeniedTime != 0 && System.currentTimeMillis() - lastDeniedTime < DAY_MILLIS) {
            AppLog.logError(logTag, StringDecoder.decode(""));
            onRequestDenied.run();
            showPermissionTipDialog(activity, message);
            return;
        }
        // The time is stamped and the record marked before the system request, so both are saved
        // even if no callback ever fires.
        saveTime(StringDecoder.decode(""));
        markRequested(message);

        long lastRequestTime = System.currentTimeMillis();
        PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode("")))
                .rationale((activity1, shouldRequest) -> {
                    // Always goes on with the request after the rationale step, showing no extra
                    // UI.
                    shouldRequest.again(true);
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        resetStore();
                        onRequestGranted.run();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Both outcomes clear the record that was marked before the request.
                        resetStore();
                        boolean existPermissionPermanentDenied = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                        boolean existPermissionDenied = permissionsDenied != null && permissionsDenied.size() > 0;
                        // The tip is shown only when both lists are non-empty and the answer came
                        // within 500 ms of the request starting; a slower denial only runs the
                        // callback.
                        if (existPermissionPermanentDenied && existPermissionDenied && System.currentTimeMillis() - lastRequestTime < 500) {
                            showPermissionTipDialog(activity, message);
                        }
                        onRequestDenied.run();
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    public void requestOverlayPermission(Context context) {
        // Below API 23 this reports state 1 to AppConfigManager; on newer versions it reports
        // state 2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            AppLog.logError(logTag, StringDecoder.decode(""));
            AppConfigManager.getInstance().onStateChanged(1);
            return;
        }
        AppConfigManager.getInstance().onStateChanged(2);
    }

    public void resetStore() {
        recordStore.reset();
    }

    /**
     * Stores the current time under key, and updates the matching field when key equals one of the
     * two tracked keys, so requestPermission's check matches what is stored.
     */
    public void saveTime(String key) {
        long now = System.currentTimeMillis();
        KeyValueStore sp = new KeyValueStore(AppSdk.getContext(), StringDecoder.decode(""));
        sp.putLong(key, now);
        if (StringDecoder.decode("").equals(key)) {
            lastRationaleTime = now;
        } else if (StringDecoder.decode("").equals(key)) {
            lastDeniedTime = now;
        }
    }

    public void markRequested(String permissionName) {
        recordStore.mark(permissionName);
    }
}
