/*
 * Wraps PackageManager, ActivityManager and Intent calls in static helpers that read facts about
 * installed apps (labels, icons, versions, install time), find the current process name, and start
 * activities for packages, URIs and files. Most helpers catch failures and return a neutral value
 * such as false, null, "" or 0 instead of throwing. Each method records its start time and prints
 * the elapsed milliseconds only when they exceed a fixed constant, which never alters what it
 * returns. getProcessName falls back through several sources, ending in getProcessNameReflect, and
 * startFileIntent builds its intent with buildFileIntent and launches it through
 * startIntentSafely, which the package-URI launchers also use. The only shared state is the
 * firstInstallTime cache filled by getFirstInstallTime.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * All members are static, so callers use the class directly; the single static field acts as a
 * process-wide cache.
 */
public class AppPackageUtils {
    /**
     * Cached first install time of the calling app, in milliseconds. Zero means not loaded yet, so
     * getFirstInstallTime repeats the PackageManager lookup until a nonzero value has been stored.
     */
    private static long firstInstallTime;

    /**
     * Returns the process name obtained by calling a static no-argument method through reflection,
     * or null if any step fails. Any Throwable is swallowed, including class-loading and linkage
     * errors, so callers only ever see a String or null.
     */
    public static String getProcessNameReflect() {
        long startTime = System.currentTimeMillis();
        String processName = null;
        try {
            // Passing false for initialize loads the class through Application's class loader
            // without running its static initializers.
            Class<?> targetClass = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader());
            // getDeclaredMethod finds non-public methods too, which is why setAccessible is needed
            // before invoking.
            Method method = targetClass.getDeclaredMethod(StringDecoder.decode(""));
            method.setAccessible(true);
            // The receiver is null, so this works only for a static method; the result is kept
            // only when it is actually a String.
            Object threadObj = method.invoke(null);
            if (threadObj instanceof String) {
                processName = (String) threadObj;
            }
        } catch (Throwable e) {
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1738832708473L)
            System.out.println(elapsedTime + "");
        return processName;
    }

    /**
     * Returns true only when an explicit intent aimed at the given component resolves to at least
     * one activity. Null arguments, an empty or null result list, and any exception from the query
     * all give false.
     */
    public static boolean isComponentResolvable(Context context, ComponentName componentName) {
        long startTime = System.currentTimeMillis();
        if (context == null || componentName == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1738832708473L)
                System.out.println(elapsedTime + "");
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(componentName);
            // Flags of 0 apply no extra match filtering, and because the intent names a component,
            // only that component can match; a component that is not an activity yields an empty
            // list and therefore false.
            List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
            if (resolveInfoList == null || resolveInfoList.isEmpty()) {
                long elapsedTime2 = System.currentTimeMillis() - startTime;
                if (elapsedTime2 > 1738832708473L)
                    System.out.println(elapsedTime2 + "");
                return false;
            }
            long elapsedTime3 = System.currentTimeMillis() - startTime;
            if (elapsedTime3 > 1738832708473L)
                System.out.println(elapsedTime3 + "");
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            long elapsedTime4 = System.currentTimeMillis() - startTime;
            if (elapsedTime4 > 1738832708473L)
                System.out.println(elapsedTime4 + "");
            return false;
        }
    }

    /**
     * Tries up to four sources in a fixed order and returns the first usable name. On API 28 and
     * above, Application.getProcessName is used if non-empty; then the first line of a file whose
     * path is built around the current pid; then the running-process list from ActivityManager
     * matched by pid; and reflection only as the last step.
     */
    public static String getProcessName(Context context) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1738832708473L)
                    System.out.println(elapsedTime + "");
                return processName;
            }
        }
        try {
            BufferedReader amgr = new BufferedReader(new FileReader(new File(StringDecoder.decode("") + Process.myPid() + StringDecoder.decode(""))));
            // The first line is trimmed before the emptiness check; an empty line or any exception
            // from opening or reading the file falls through to the ActivityManager step.
            String processName2 = amgr.readLine().trim();
            amgr.close();
            if (!TextUtils.isEmpty(processName2)) {
                long elapsedTime2 = System.currentTimeMillis() - startTime;
                if (elapsedTime2 > 1738832708473L)
                    System.out.println(elapsedTime2 + "");
                return processName2;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        int pid2 = Process.myPid();
        // The system service fetched by the decoded name is cast to ActivityManager, so that name
        // has to resolve to the activity manager service or the cast throws.
        List processInfos = ((ActivityManager) context.getSystemService(StringDecoder.decode(""))).getRunningAppProcesses();
        if (processInfos != null) {
            Iterator it = processInfos.iterator();
            while (true) {
                if (!it.hasNext())
                    break;
                ActivityManager.RunningAppProcessInfo appProcess = (ActivityManager.RunningAppProcessInfo) it.next();
                // Entries are compared by pid only; the first entry whose pid equals this
                // process's pid supplies the name.
                if (appProcess.pid == pid2) {
                    String processName4 = appProcess.processName;
                    long elapsedTime3 = System.currentTimeMillis() - startTime;
                    if (elapsedTime3 > 1738832708473L)
                        System.out.println(elapsedTime3 + "");
                    return processName4;
                }
            }
            // A non-null list with no matching pid ends here with null, so the reflective fallback
            // below runs only when getRunningAppProcesses returned null.
            long elapsedTime4 = System.currentTimeMillis() - startTime;
            if (elapsedTime4 > 1738832708473L)
                System.out.println(elapsedTime4 + "");
            return null;
        }
        String processName5 = getProcessNameReflect();
        long elapsedTime5 = System.currentTimeMillis() - startTime;
        if (elapsedTime5 > 1738832708473L)
            System.out.println(elapsedTime5 + "");
        return processName5;
    }

    /**
     * If the decoded permission is already granted, starts the activity for a decoded action in a
     * new task; this start is not wrapped in a try, so a missing handler throws to the caller.
     * Otherwise the permission is requested only when the context is an Activity, and a
     * non-Activity context without the permission does nothing.
     */
    public static void requestPermission(Context context) {
        long startTime = System.currentTimeMillis();
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            // Request code 1001 is what the Activity receives back in onRequestPermissionsResult,
            // so result handling must check for that value.
            ActivityCompat.requestPermissions((Activity) context, new String[]{StringDecoder.decode("")}, 1001);
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1738832708474L)
            System.out.println(elapsedTime + "");
    }

    /**
     * Builds the file-viewing intent with buildFileIntent and launches it from the application
     * context, which works because that intent always carries FLAG_ACTIVITY_NEW_TASK. When the
     * file is missing or not a regular file the intent has no data but is still launched; the
     * result is whatever startIntentSafely reports.
     */
    public static boolean startFileIntent(Context context, File file) {
        long startTime = System.currentTimeMillis();
        Intent intent = buildFileIntent(context, file);
        boolean areLaunched = startIntentSafely(context.getApplicationContext(), intent);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1738832708474L)
            System.out.println(elapsedTime + "");
        return areLaunched;
    }

    /**
     * Returns false for a null string; otherwise parses it, builds an intent with a decoded action
     * and that URI, and returns true only if startActivity returned without an exception.
     */
    public static boolean startUriIntent(Context context, String uriString) {
        long startTime = System.currentTimeMillis();
        if (uriString == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1738832708473L)
                System.out.println(elapsedTime + "");
            return false;
        }
        boolean launched = false;
        Uri uri = Uri.parse(uriString);
        if (uri != null) {
            Intent it = new Intent(StringDecoder.decode(""), uri);
            // setFlags replaces any existing flags with NEW_TASK alone, which lets a non-Activity
            // context start the activity.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(it);
                launched = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        long elapsedTime2 = System.currentTimeMillis() - startTime;
        if (elapsedTime2 > 1738832708473L)
            System.out.println(elapsedTime2 + "");
        return launched;
    }

    /**
     * Returns null for a null context or ApplicationInfo; otherwise the icon loaded through the
     * context's PackageManager, with no exception handling around the load.
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo applicationInfo) {
        long startTime = System.currentTimeMillis();
        if (context == null || applicationInfo == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1738832708474L)
                System.out.println(elapsedTime + "");
            return null;
        }
        Drawable loadIcon = applicationInfo.loadIcon(context.getPackageManager());
        long elapsedTime2 = System.currentTimeMillis() - startTime;
        if (elapsedTime2 > 1738832708474L)
            System.out.println(elapsedTime2 + "");
        return loadIcon;
    }

    /**
     * Starts the launcher entry of the named package and reports false if the lookup or the start
     * throws. Unlike the other launchers, no NEW_TASK flag is added here, so the caller's context
     * decides whether the start is allowed.
     */
    public static boolean launchApp(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        boolean areLaunched = true;
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
        } catch (Exception ex) {
            ex.printStackTrace();
            areLaunched = false;
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1738832708473L)
            System.out.println(elapsedTime + "");
        return areLaunched;
    }

    /**
     * Returns "" for null arguments or a null label; otherwise the label loaded through the
     * context's PackageManager, converted to a String.
     */
    public static String getAppLabel(Context context, ApplicationInfo applicationInfo) {
        long startTime = System.currentTimeMillis();
        String appLabel = "";
        if (context == null || applicationInfo == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1738832708474L)
                System.out.println(elapsedTime + "");
            return "";
        }
        CharSequence cs = applicationInfo.loadLabel(context.getPackageManager());
        if (cs != null)
            appLabel = cs.toString();
        long elapsedTime2 = System.currentTimeMillis() - startTime;
        if (elapsedTime2 > 1738832708474L)
            System.out.println(elapsedTime2 + "");
        return appLabel;
    }

    /**
     * Sends a decoded action with a data URI made from a decoded prefix plus this app's package
     * name. If nothing resolves the first URI, the data is replaced by a second prefixed URI and
     * checked again; if neither resolves, nothing starts. The boolean from startIntentSafely is
     * ignored, so callers cannot tell whether a start happened.
     */
    public static void startOwnPackageUriIntent(Context context) {
        long startTime = System.currentTimeMillis();
        Uri dataUri = Uri.parse(StringDecoder.decode("") + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(dataUri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no activity matches, which is what selects the
        // fallback branch.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startIntentSafely(context, intent);
        } else {
            // first form did not resolve, retry with the alternative data uri
            intent.setData(Uri.parse(StringDecoder.decode("") + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null)
                startIntentSafely(context, intent);
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1738832708473L)
            System.out.println(elapsedTime + "");
    }

    /**
     * Returns the icon resource id from the named package's ApplicationInfo, or 0 for null
     * arguments, an unknown package, any exception or an OutOfMemoryError. The id belongs to that
     * package's resources, so it must be resolved against that package, not the caller's.
     */
    public static int getAppIconResId(Context context, String packageName) {
        long startTime2 = System.currentTimeMillis();
        int iconId = 0;
        if (context == null || packageName == null) {
            long elapsedTime = System.currentTimeMillis() - startTime2;
            if (elapsedTime > 1738832708474L)
                System.out.println(elapsedTime + "");
            return iconId;
        }
        try {
            iconId = context.getPackageManager().getApplicationInfo(packageName, 0).icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e2) {
        }
        long elapsedTime2 = System.currentTimeMillis() - startTime2;
        if (elapsedTime2 > 1738832708474L)
            System.out.println(elapsedTime2 + "");
        return iconId;
    }

    /**
     * Same two-step resolve-then-start flow as startOwnPackageUriIntent, but for any package name.
     * A null packageName is not rejected; string concatenation turns it into the text "null"
     * inside the URI.
     */
    public static void startPackageUriIntent(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        Uri dataUri = Uri.parse(StringDecoder.decode("") + packageName);
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(dataUri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startIntentSafely(context, intent);
        } else {
            // first form did not resolve, retry with the alternative data uri
            intent.setData(Uri.parse(StringDecoder.decode("") + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null)
                startIntentSafely(context, intent);
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1738832708473L)
            System.out.println(elapsedTime + "");
    }

    /**
     * Returns true exactly when getPackageInfo returns a non-null PackageInfo without throwing.
     * The not-found exception for an unknown package is swallowed silently, so false covers both a
     * missing package and a failed query; null arguments also give false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1738832708473L)
                System.out.println(elapsedTime + "");
            return false;
        }
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        boolean installed = info != null;
        long elapsedTime2 = System.currentTimeMillis() - startTime;
        if (elapsedTime2 > 1738832708473L)
            System.out.println(elapsedTime2 + "");
        return installed;
    }

    /**
     * Loads the named package's icon through its ApplicationInfo using one PackageManager for both
     * calls. Null arguments, an unknown package, any exception or an OutOfMemoryError all return
     * null.
     */
    public static Drawable getAppIconDrawable(Context context, String packageName) {
        long startTime2 = System.currentTimeMillis();
        Drawable icon = null;
        if (context == null || packageName == null) {
            long elapsedTime = System.currentTimeMillis() - startTime2;
            if (elapsedTime > 1738832708473L)
                System.out.println(elapsedTime + "");
            return icon;
        }
        try {
            PackageManager pm = context.getPackageManager();
            icon = pm.getApplicationInfo(packageName, 0).loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e2) {
        }
        long elapsedTime2 = System.currentTimeMillis() - startTime2;
        if (elapsedTime2 > 1738832708473L)
            System.out.println(elapsedTime2 + "");
        return icon;
    }

    /**
     * Reports whether any activity can handle a decoded action with a decoded URI, without
     * starting anything.
     */
    public static boolean isPresetUriResolvable(Context context) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(""));
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        boolean able = intent.resolveActivity(context.getPackageManager()) != null;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1738832708473L)
            System.out.println(elapsedTime + "");
        return able;
    }

    /**
     * Tries AppUtils.getAppName first and falls back to this app's label from the context only
     * when that result is empty or threw. Both failures are swallowed, so the result is "" if
     * neither source works; the context is only touched in the fallback.
     */
    public static String getAppName(Context context) {
        long startTime = System.currentTimeMillis();
        String appName = "";
        try {
            appName = AppUtils.getAppName();
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(appName)) {
                appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
            }
        } catch (Exception e2) {
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1738832708474L)
            System.out.println(elapsedTime + "");
        return appName;
    }

    /**
     * Asks PackageManager for the icon of one specific activity component; null inputs, any
     * exception or an OutOfMemoryError all return null.
     */
    public static Drawable getActivityIcon2(Context context, ComponentName componentName) {
        long startTime = System.currentTimeMillis();
        Drawable drawable = null;
        if (context == null || componentName == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1738832708473L)
                System.out.println(elapsedTime + "");
            return null;
        }
        try {
            drawable = context.getPackageManager().getActivityIcon(componentName);
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        long elapsedTime2 = System.currentTimeMillis() - startTime;
        if (elapsedTime2 > 1738832708474L)
            System.out.println(elapsedTime2 + "");
        return drawable;
    }

    /**
     * Always returns an intent with a decoded action and the NEW_TASK and
     * GRANT_READ_URI_PERMISSION flags; data and type are set only when the context is non-null and
     * the file exists as a regular file. Callers therefore get an intent even for a bad path, just
     * one without data.
     */
    public static Intent buildFileIntent(Context context, File file) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context == null || !file.exists() || !file.isFile()) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1738832708474L)
                System.out.println(elapsedTime + "");
            return intent;
        }
        // Uses a plain file URI when the app targets below API 24 or the device runs below API 24,
        // and a FileProvider content URI otherwise. For example, targetSdk 23 on an API 30 device
        // gives a file URI, while targetSdk 30 on an API 30 device gives a content URI. The
        // authority is the package name plus a decoded suffix and has to match a provider declared
        // for this app, or getUriForFile throws.
        Uri data = (context.getApplicationInfo().targetSdkVersion < 24 || Build.VERSION.SDK_INT < 24) ? Uri.fromFile(file) : FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(""), file);
        // The read-grant flag set above is what lets the receiving app open a content URI set
        // here.
        intent.setDataAndType(data, StringDecoder.decode(""));
        long elapsedTime2 = System.currentTimeMillis() - startTime;
        if (elapsedTime2 > 1738832708474L)
            System.out.println(elapsedTime2 + "");
        return intent;
    }

    /**
     * Starts the intent and returns true if startActivity returned normally; any Exception, such
     * as no matching activity, is printed and turned into false. Whether the start is allowed
     * still depends on the context and the intent's flags.
     */
    public static boolean startIntentSafely(Context context, Intent intent) {
        long startTime = System.currentTimeMillis();
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1738832708473L)
                System.out.println(elapsedTime + "");
            return false;
        }
        long elapsedTime2 = System.currentTimeMillis() - startTime;
        if (elapsedTime2 > 1738832708473L)
            System.out.println(elapsedTime2 + "");
        return true;
    }

    /**
     * Returns the versionName field of the named package, which can itself be null; "" is returned
     * only when the lookup throws, for example for an unknown package.
     */
    public static String getVersionName(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1738832708473L)
            System.out.println(elapsedTime + "");
        return versionName;
    }

    /**
     * Starts an activity for a decoded action in a new task through startIntentSafely, so a
     * missing handler is swallowed and the boolean result is discarded.
     */
    public static void startPresetActionSafely(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntentSafely(context, intent);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1738832708474L)
            System.out.println(elapsedTime + "");
    }

    /**
     * Returns the cached install time when nonzero; otherwise reads this app's PackageInfo, logs
     * the first-install and last-update times through AppLog.logDebugChunked, and caches the
     * first-install value. If the lookup throws, the cache stays 0 and 0 is returned, so the next
     * call tries again.
     */
    public static long getFirstInstallTime(Context context) {
        long startTime2 = System.currentTimeMillis();
        if (firstInstallTime != 0) {
            long elapsedTime = System.currentTimeMillis() - startTime2;
            if (elapsedTime > 1738832708474L)
                System.out.println(elapsedTime + "");
            return firstInstallTime;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            long firstInstall = info.firstInstallTime;
            long lastUpdate = info.lastUpdateTime;
            AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode("") + firstInstall + StringDecoder.decode("") + lastUpdate);
            // Only the first-install time is cached; the last-update time is read just for the log
            // line.
            firstInstallTime = firstInstall;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsedTime2 = System.currentTimeMillis() - startTime2;
        if (elapsedTime2 > 1738832708474L)
            System.out.println(elapsedTime2 + "");
        return firstInstallTime;
    }

    /**
     * Looks up the named package's ApplicationInfo and returns its label as a String; an unknown
     * package or any other exception yields "".
     */
    public static String getAppNameByPackage(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            appName = packageManager.getApplicationLabel(appInfo).toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1738832708474L)
            System.out.println(elapsedTime + "");
        return appName;
    }

    /**
     * Returns the int versionCode field of the named package, or 0 when the lookup throws, so 0
     * also stands for an unknown package.
     */
    public static int getVersionCode(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1738832708473L)
            System.out.println(elapsedTime + "");
        return versionCode;
    }

    /**
     * Same decoded action and flag as startPresetActionSafely but without any catch, so an
     * exception from startActivity, such as no matching activity, reaches the caller.
     */
    public static void startPresetAction(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1738832708474L)
            System.out.println(elapsedTime + "");
    }

    /**
     * Compares the external storage state case-insensitively with a decoded string and returns the
     * external storage directory path only when they match; any other state returns null.
     */
    public static String getExternalStorageRoot() {
        long startTime = System.currentTimeMillis();
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(""))) {
            String str = Environment.getExternalStorageDirectory().toString();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1738832708473L)
                System.out.println(elapsedTime + "");
            return str;
        }
        long elapsedTime2 = System.currentTimeMillis() - startTime;
        if (elapsedTime2 > 1738832708473L)
            System.out.println(elapsedTime2 + "");
        return null;
    }

    /**
     * Returns null for a null package name or context; otherwise PackageManager's launch intent,
     * which is itself null when the package has no launcher entry, so callers must check the
     * result either way.
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        long startTime = System.currentTimeMillis();
        if (packageName == null || context == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1738832708474L)
                System.out.println(elapsedTime + "");
            return null;
        }
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
        long elapsedTime2 = System.currentTimeMillis() - startTime;
        if (elapsedTime2 > 1738832708474L)
            System.out.println(elapsedTime2 + "");
        return launchIntentForPackage;
    }

    /**
     * Returns null for a null context; otherwise the names of installed packages whose
     * ApplicationInfo lacks FLAG_SYSTEM, kept in the order PackageManager returned them.
     */
    public static List<String> getNonSystemPackages(Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1738832708474L)
                System.out.println(elapsedTime + "");
            return null;
        }
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        List<String> tempList = new ArrayList<String>();
        for (PackageInfo pi : packageInfos) {
            // The mask tests only the system bit. For example, flags 0x81 (FLAG_SYSTEM with
            // FLAG_UPDATED_SYSTEM_APP) give 0x81 & 0x1 = 1 and are skipped, so updated system apps
            // stay excluded, while flags 0x0 give 0 and the package is added.
            if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                tempList.add(pi.packageName);
            }
        }
        long elapsedTime2 = System.currentTimeMillis() - startTime;
        if (elapsedTime2 > 1738832708474L)
            System.out.println(elapsedTime2 + "");
        return tempList;
    }
}
