/*
 * Reads device, SIM, network, screen, location and app-package facts from Android system services
 * and returns them as strings, numbers or flags. The IMEI, secure id, MAC address, location, first
 * install time and tablet flag are cached in static fields after a successful read, so later calls
 * skip the system query. initUserAgent fills the two user-agent fields on a background task, and
 * getUserAgent and getWebUserAgent then read them back. AnalyticsService, fetched through
 * ServiceLocator, can switch off the IMEI and secure-id reads and can supply a configured device
 * id, which getDeviceId prefers. All members are static, and the cached fields are shared
 * process-wide with no locking.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class DeviceInfo2 {
    /** 判断当前手机的系统版本号是否大于等于 API 19（KITKAT, 4.4） */
    public static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= 19;

    /**
     * Holds the cached tablet answer, which means something only once tabletChecked is true.
     * isTabletDevice sets both fields and nothing here clears them, so the answer stays fixed for
     * the life of the process even if the configuration changes.
     */
    private static boolean isTablet;
    private static boolean tabletChecked;

    /** 缓存的 secure id */
    private static String secureId;
    /** 缓存的 imei */
    private static String imei = null;

    /**
     * Null means the MAC address has not been resolved yet. getMacAddress stores only non-null
     * results, so a null lookup is tried again on the next call, while an empty string is kept and
     * returned from then on.
     */
    private static String macAddress = null;
    /** 缓存的 userAgent */
    private static String userAgent;
    /** 缓存的 userAgent */
    private static String webUserAgent; // From WebSettings.getDefaultUserAgent()

    /** 缓存的经纬度 */
    private static double[] cachedLocation;

    /** 缓存first install time */
    private static long firstInstallTime = 0;

    /** 缓存是否已初始化 UserAgent */
    private static boolean userAgentInitialized = false;

    /**
     * Returns the cached value whenever imei is non-null, including an empty string. On API 29 and
     * above the telephony manager is never asked: an empty string is returned and cached. Below 29
     * the read is skipped when AnalyticsService disables it or the decoded permission is not
     * granted. In that case tid stays null, nothing is cached, and the next call checks the
     * permission again.
     */
    @SuppressLint("HardwareIds")
    public static String getImei(final Context context) {
        long startTime  = System.currentTimeMillis();
        // An empty cached value still counts as a hit here. Only the log line is skipped for it.
        if (imei != null) {
            if (!TextUtils.isEmpty(imei)) {
                AppLog.logInfo(StringDecoder.decode(""),
                        StringDecoder.decode("") + imei);
            }
            if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
            return imei;
        }
        String tid = null;
        AnalyticsService analyticsService = ServiceLocator.get(AnalyticsService.class);
        // This tests the device's API level. getImsi tests the app's targetSdkVersion instead, so
        // the two methods can take different branches on the same device.
        if (Build.VERSION.SDK_INT >= 29) {
            AppLog.logWarn(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            tid = "";
        } else {
            // The configured switch is checked first. Either that switch or a missing permission
            // leaves tid null and logs a warning.
            if (analyticsService.isImeiDisabled()
                    || ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                AppLog.logWarn(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            } else {
                final TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(StringDecoder.decode(""));
                // TelephonyManager.getImei exists from API 26 (O). Older devices use the older
                // getDeviceId call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tid = telephonyManager.getImei();
                } else {
                    tid = telephonyManager.getDeviceId();
                }
                if (tid == null) {
                    imei = "";
                    AppLog.logWarn(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                } else {
                    AppLog.logInfo(StringDecoder.decode(""),
                            StringDecoder.decode("") + tid);
                }
            }
        }
        // Whatever was found is cached here. A null tid, from the blocked branch or a null
        // telephony result, overwrites the earlier empty assignment and leaves the cache null, so
        // the next call queries again.
        imei = tid;
        if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
        return tid;
    }

    /** 获取SIM卡所属国家 */
    public static String getSimCountry(final Context context) {
        // Prefers the SIM's country ISO code. A missing telephony service or any throwable leaves
        // country null, and then the default locale's country is used, lower-cased: a default
        // locale of en_US gives "us".
        long startTime  = System.currentTimeMillis();
        String country = null;
        try {
            TelephonyManager telephonymanager = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(""));
            if (telephonymanager != null) {
                country = telephonymanager.getSimCountryIso();
            }
        } catch (Throwable t) {

        }

        // An empty SIM country, as on a device with no SIM inserted, also falls through to the
        // locale country.
        if ((country == null) || country.equals("")) {
            country = Locale.getDefault().getCountry().toLowerCase();
        }
        if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
        return country;
    }

    /**
     * <p>初始化 UserAgent</p>
     *
     * @param context any context object.
     */
    public static void initUserAgent(final Context context) {
        long startTime  = System.currentTimeMillis();
        // Once a task has been posted, every later call returns here at once.
        if (userAgentInitialized) {
            if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
            return;
        }

        // A task is posted only when both user agents are still null. If either one was already
        // set through a setter, the flag stays false and later calls pass through this check
        // again, each time doing nothing.
        if (webUserAgent == null && userAgent == null) {
            // The values arrive asynchronously. getUserAgent and getWebUserAgent return null until
            // this task has run, so a caller reading them right after initUserAgent can still see
            // null.
            ThreadHelper.execute(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    try {
                        // The two values are set in order inside one try block. If the web lookup
                        // throws after the first setter ran, userAgent is set and webUserAgent
                        // stays null, and the exception is only printed.
                        DeviceInfo2.setUserAgent(System.getProperty(StringDecoder.decode("")));
                        DeviceInfo2.setWebUserAgent(WebSettings.getDefaultUserAgent(context));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
                }
            });
            // Set on the calling thread right after posting, before the task has necessarily run
            // or succeeded.
            userAgentInitialized = true;
        }
        if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
    }

    /**
     * 检查系统安全设置中的开关是否开启
     */
    @SuppressWarnings("deprecation")
    public static boolean isSecureSettingOneEnabled(Context context) {
        long startTime  = System.currentTimeMillis();
        try {
            // Reads an integer secure setting under a decoded key, with a default of 0. Any
            // non-zero value counts as on, and any throwable, such as a null context, yields
            // false.
            int enable = Settings.Secure.getInt(context.getContentResolver(),
                    StringDecoder.decode(""), 0);
            if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
            return enable != 0;
        } catch (Throwable t) {
            // 读取设置出错，默认为false
            if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
            return false;
        }
    }

    /**
     * 获得设备屏幕宽度
     *
     * @param context
     */
    public static int getScreenWidth(Context context) {
        // Width in pixels of the default display's metrics, which follow the current rotation: a
        // 1080x2340 panel reports 1080 in portrait and 2340 in landscape.
        long startTime  = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
        return screenWidth;
    }

    private static String readMacFromShell() {
        // Runs a decoded command through Runtime.exec and returns the first line of its standard
        // output, trimmed. It returns null if the command prints nothing or if an IOException is
        // thrown.
        long startTime  = System.currentTimeMillis();
        String macSerial = null;
        String str = "";

        try {
            Process pp = Runtime.getRuntime().exec(StringDecoder.decode(""));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // str starts as an empty string so the loop body runs at least once. The loop ends
            // either when the first non-null line breaks it or when readLine returns null at end
            // of stream.
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
        return macSerial;
    }

    private static String readMacFromNetworkInterface() {
        // Walks the network interfaces looking for one whose name equals a decoded name, ignoring
        // case. It returns that interface's hardware address as formatted text, or an empty string
        // when no match or no address is found.
        long startTime  = System.currentTimeMillis();
        try {
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            // Enumeration.nextElement throws NoSuchElementException after the last element. When
            // no interface matches, the loop therefore ends through that exception, which the
            // catch below turns into an empty result.
            while (true) {
                NetworkInterface nif = all.nextElement();
                if (nif == null) {
                    if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
                    return "";
                }

                if (nif.getName().equalsIgnoreCase(StringDecoder.decode(""))) {
                    byte[] macBytes = nif.getHardwareAddress();
                    // Some interfaces report no hardware address. In that case the method gives up
                    // with an empty string and does not keep searching.
                    if (macBytes == null) {
                        if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte is formatted with the same decoded pattern and appended in
                        // order.
                        res1.append(String.format(StringDecoder.decode(""), b));
                    }
                    // The final character of the joined text is removed whenever the text is
                    // non-empty, so the result is one character shorter than the concatenated byte
                    // strings.
                    if (!TextUtils.isEmpty(res1)) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
                    return res1.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
        return "";
    }

    /**
     * 不同系统版本下获取 Mac 地址
     *
     * @param context context
     * @return 本地设备的 Mac 地址
     */
    public static String getMacAddress(Context context) {
        // Returns the cached address once it is non-null.
        long startTime  = System.currentTimeMillis();
        if (macAddress != null) {
            if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
            return macAddress;
        }
        String mac = null;
        // The source depends on the API level. Below 23 the WifiManager is used, exactly API 23
        // runs the shell command, and 24 and above scan the network interfaces.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            // < 6.0 版本（包含老版本）
            mac = getWifiMacAddress(context);
        } else if (android.os.Build.VERSION.SDK_INT < 24) {
            // 6.0 至 7.0 版本
            mac = readMacFromShell();
        } else {
            // >= 7.0 版本
            mac = readMacFromNetworkInterface();
        }
        // Null results, from the Wi-Fi path when no connection info exists or from the shell path,
        // are not cached. The method then returns the still-null field, and the next call retries.
        if (mac != null) {
            macAddress = mac;
        }
        if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
        return macAddress;
    }

    /**
     * 获取当前的网络类型
     *
     * @param context
     * @return String 网络类型
     */
    public static String getNetworkType(Context context) {
        // Returns an empty string when there is no active network or when anything throws, such as
        // a null context.
        long startTime  = System.currentTimeMillis();
        String netType = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(StringDecoder.decode(""));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
                return netType;
            }
            int nType = networkInfo.getType();
            // Wi-Fi and every non-mobile transport each get a fixed decoded label. Only mobile
            // connections are split further by subtype.
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode("");
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                // Subtypes are grouped into four labels. GPRS and EDGE share one. UMTS, CDMA, the
                // EVDO variants, 1xRTT, the HSPA family, iDEN, eHRPD and TD-SCDMA share a second.
                // LTE has its own. Unknown and any subtype not listed here fall to the default.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS: // GPRS连接
                    case TelephonyManager.NETWORK_TYPE_EDGE: // EDGE连接
                        netType = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA: // CDMA连接
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT: // 1xRTT连接
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN: // iDen连接
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        netType = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    default:
                        netType = StringDecoder.decode("");
                        break;
                }
            } else {
                netType = StringDecoder.decode("");
            }
        } catch (Exception e) {

        }
        if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
        return netType;
    }

    /**
     * 判断网络是否可用
     *
     * @param context
     *            Context对象
     * @return is available
     */
    public static boolean isNetworkConnected(Context context) {
        // True only when a context is given, the connectivity service exists, and the active
        // network reports isConnected. Exceptions are printed and give false.
        long startTime  = System.currentTimeMillis();
        boolean result = false;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(""));
                if (cm != null) {
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        // 当前网络是连接的
                        result = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
        return result;
    }

    /**
     * 获取deviceId
     *
     * @param context Context对象
     * @return deviceId
     */
    public static String getDeviceId(Context context) {
        // Picks the device id by precedence. First comes a custom id configured on
        // AnalyticsService. Next, in debug mode only, a property read through
        // getPropertyOrFallback and then a debug value, both keyed by getDeviceIdKey. Then the
        // cached secure id, then an empty string if secure ids are disabled, and finally a fresh
        // getSecureId read. With no custom id, debug off and nothing cached, the fresh read
        // decides the result.
        long startTime  = System.currentTimeMillis();
        String deviceId = null;
        AnalyticsService analyticsService = ServiceLocator.get(AnalyticsService.class);
        if (analyticsService != null) {
            deviceId = analyticsService.getCustomDeviceId();
            // 已配置的 devid 优先使用。
            if (!TextUtils.isEmpty(deviceId)) {
                if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
                return deviceId;
            }
        }
        // The debug lookups are skipped when no AnalyticsService is registered. Control then falls
        // through to the secure-id steps.
        if (analyticsService != null && analyticsService.isDebug()) {
            deviceId = getPropertyOrFallback(context, analyticsService.getDeviceIdKey());

            if (!TextUtils.isEmpty(deviceId)) {
                if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
                return deviceId;
            }
            String str = PropertyReader.readDebugValue(context, analyticsService.getDeviceIdKey());
            if (!TextUtils.isEmpty(str)) {
                if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
                return str;
            }
        }
        // getSecureId also writes this cache, including an empty string, so a stored empty value
        // is returned here as well.
        if (secureId != null) {
            if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
            return secureId;
        }

        if (analyticsService != null && analyticsService.isSecureIdDisabled()) {
            if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
            return "";
        }

        // Only a non-empty result is written here. getSecureId has already stored what it read,
        // including null when the context is null.
        deviceId = getSecureId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            secureId = deviceId;
        }
        if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
        return deviceId;
    }

    public static boolean checkAppSignature() {
        // Delegates to verifySignature with true. The result is false when no stored device id
        // exists, true when its last character code is odd, and false when it is even.
        long startTime  = System.currentTimeMillis();
        boolean si = false;
        si = verifySignature(true);
        if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
        return si;
    }

    /**
     * 获得JVM中使用的CPU核心数
     */
    public static int getCpuCount() {
        // The number of processors available to the runtime at the time of the call. This count
        // can change while the process runs.
        long startTime  = System.currentTimeMillis();
        int processCount = Runtime.getRuntime().availableProcessors();
        if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
        return processCount;
    }

    /**
     * 获取apk的版本号 currentVersionCode
     *
     * @param ctx
     */
    public static int getVersionCode(Context ctx) {
        // Reads the int versionCode from this app's own PackageInfo. It returns 0 if the package
        // lookup throws.
        long startTime  = System.currentTimeMillis();
        int versionCode = 0;
        try {
            // 获取软件版本号
            PackageInfo packInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
        return versionCode;
    }

    /**
     * 获取Mac地址（wifi物理地址）
     * <p>
     * 需要android.permission.ACCESS_WIFI_STATE权限
     *
     * @param context
     *            Context对象
     */
    private static String getWifiMacAddress(Context context) {
        // Returns an empty string for a null context and null when getConnectionInfo throws or
        // returns null. getMacAddress treats these two outcomes differently: the empty string is
        // cached, the null is retried.
        long startTime  = System.currentTimeMillis();
        if (context == null) {
            if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
            return "";
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext()
                .getSystemService(StringDecoder.decode(""));
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
            return null;
        }
        String mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // Upper-cased with Locale.ENGLISH so the text does not depend on the device's default
            // locale.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
        return mac;
    }

    /**
     * 第一个设备制造商检查
     */
    public static boolean isManufacturerCheckOne() {
        // Trims Build.MANUFACTURER, or substitutes a decoded default when it is null, and compares
        // it with a decoded name, ignoring case and surrounding spaces.
        long startTime  = System.currentTimeMillis();
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            manufacturer = manufacturer.trim();
        } else {
            manufacturer = StringDecoder.decode("");
        }
        boolean s = StringDecoder.decode("").equalsIgnoreCase(manufacturer);
        if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
        return s;
    }
    /**
     * 第二个设备制造商检查
     */
    public static boolean isManufacturerCheckTwo() {
        // Same steps as the first manufacturer check, with its own decoded default and target
        // name.
        long startTime  = System.currentTimeMillis();
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            manufacturer = manufacturer.trim();
        } else {
            manufacturer = StringDecoder.decode("");
        }
        boolean s = StringDecoder.decode("").equalsIgnoreCase(manufacturer);
        if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
        return s;
    }

    public static String getVersionName(Context ctx) {
        // Returns an empty string if the package lookup throws. PackageInfo.versionName can itself
        // be null when the package declares no version name.
        long startTime  = System.currentTimeMillis();
        String versionName = "";
        try {
            PackageInfo packInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
        return versionName;
    }

    private static boolean isLocationEnabled(Context context) {
        // True when either of two decoded location providers is enabled. The provider calls are
        // not wrapped in a try block, so a failure reaches the caller, getLocation.
        long startTime  = System.currentTimeMillis();
        LocationManager lm = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        boolean firstProviderEnabled = lm.isProviderEnabled(StringDecoder.decode(""));
        boolean secondProviderEnabled = lm.isProviderEnabled(StringDecoder.decode(""));
        boolean enabled = firstProviderEnabled || secondProviderEnabled;
        if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
        return enabled;
    }

    /**
     * 获取SIM运营商，这里获取的是Mobile Country Code + Mobile NetWork Code的值
     *
     * @param context
     *            Context对象@return MCC+MNC(mobile country code + mobile
     *            network code)
     */
    public static String getSimOperator2(Context context) {
        // Starts from a decoded default and replaces it with the SIM operator code, MCC followed
        // by MNC: a SIM with MCC 310 and MNC 260 gives "310260". A null context or any throwable
        // keeps whatever value was last assigned.
        long startTime  = System.currentTimeMillis();
        String simOperator = StringDecoder.decode("");
        try {
            if (context != null) {

                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(StringDecoder.decode(""));
                simOperator = tm.getSimOperator();
            }
        } catch (Throwable t) {
        }
        if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
        return simOperator;
    }

    /**
     * 获取本应用某项操作的授权状态
     *
     * @param context   context
     * @return 是否已经被授权
     */
    public static boolean isOpAllowed(Context context) {
        long startTime  = System.currentTimeMillis();
        // Below API 19 the method reports true without checking anything.
        if(android.os.Build.VERSION.SDK_INT >= 19) {
            PackageManager pm = context.getPackageManager();
            try {
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
                appOps.checkOpNoThrow(StringDecoder.decode(""), appInfo.uid, appInfo.packageName);
                // True only for MODE_ALLOWED. MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all give
                // false, as does any exception during the lookup.
                int state = appOps.checkOpNoThrow(StringDecoder.decode(""), appInfo.uid, appInfo.packageName);
                if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
                return state == AppOpsManager.MODE_ALLOWED;

            } catch (Exception e) {
                e.printStackTrace();
            }
            if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
            return false;
        } else {
            if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
            return true;
        }
    }

    /**
     * 获得设备屏幕的高度
     *
     * @param context
     */
    public static int getScreenHeight(Context context) {
        // Height in pixels of the default display's metrics, which swap with the width when the
        // device rotates.
        long startTime  = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
        return dm.heightPixels;
    }

    /**
     * 检测SIM卡是否准备好
     */
    public static boolean isSimCardReady() {
        long startTime  = System.currentTimeMillis();
        boolean isReady = false;
        // Any throwable from PhoneUtils makes this method report the SIM as ready. Only a normal
        // return can yield false.
        try {
            isReady = PhoneUtils.isSimCardReady();
        } catch (Throwable t) {
            if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
            return true;
        }
        if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
        return isReady;
    }

    public static boolean verifySignature(boolean value) {
        // Fetches the stored device id through the application registered on AnalyticsService. An
        // absent application or an empty id gives false.
        long startTime  = System.currentTimeMillis();
        Application context = ServiceLocator.get(AnalyticsService.class).getApplication();
        String str = "";
        if (context != null) {
            str = DeviceInfoHelper.getStoredDeviceId(context);
        }
        if (TextUtils.isEmpty(str)) {
            if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
            return false;
        }
        // 末位字符为偶数时取反
        char lastChar = str.charAt(str.length() - 1);
        // The char is promoted to a non-negative int, so this test inverts value exactly when the
        // code is even. An id ending in '5' (code 53) returns value unchanged; one ending in 'b'
        // (code 98) returns it negated.
        if ((lastChar % 2) != 1) {
            value = !value;
        }
        AppLog.logDebugChunked(null, StringDecoder.decode("") + lastChar + StringDecoder.decode(""));
        if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
        return value;
    }

    public static String setUserAgent(String s) {
        // Stores the string and returns it unchanged. initUserAgent's background task calls this
        // to fill the cache.
        long startTime  = System.currentTimeMillis();
        DeviceInfo2.userAgent = s;
        if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
        return s;
    }

    /**
     * 检查系统安全设置中的另一项开关是否开启
     *
     * @param context
     *            Context对象
     */
    @SuppressWarnings("deprecation")
    public static boolean isSecureSettingTwoEnabled(Context context) {
        long startTime  = System.currentTimeMillis();
        try {
            // Same reading rule as isSecureSettingOneEnabled, under a different decoded key:
            // non-zero means on, and errors mean off.
            int enable = Settings.Secure.getInt(context.getContentResolver(),
                    StringDecoder.decode(""), 0);
            if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
            return enable != 0;
        } catch (Throwable t) {
            if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
            return false;
        }
    }

    /**
     * 获得设备的屏幕尺寸
     *
     * @param context
     */
    public static String getScreenSize(Context context) {
        // Joins width and height with a decoded separator: metrics of 1080 by 2340 give "1080",
        // then the separator, then "2340". The order follows the current rotation.
        long startTime  = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        String size = screenWidth + StringDecoder.decode("") + screenHeight;
        if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
        return size;
    }

    /**
     * 返回当前地区信息。综合判断 SIM 卡国家与语言。
     *
     * @return String 地区信息
     */
    public static String getLocale(Context context) {
        // Builds a region string from the default locale's language and a country. The SIM country
        // is preferred; otherwise the locale's country is used. Both parts are lower-cased and
        // passed to a decoded two-argument format pattern.
        long startTime  = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        String country = null;

        try {
            TelephonyManager telephonymanager = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(""));
            if (telephonymanager != null) {
                country = telephonymanager.getSimCountryIso();
                // Only a non-empty SIM country is formatted here. An empty one is left as is, so
                // the check below replaces it.
                if ((country != null) && !country.equals("")) {
                    country = String.format(StringDecoder.decode(""),
                            locale.getLanguage().toLowerCase(),
                            country.toLowerCase());
                }
            }

        } catch (Throwable t) {

        }

        // The fallback applies with no SIM country, with no telephony service, or when any
        // throwable occurs before country is assigned: for a default locale of zh_CN the pattern
        // receives "zh" and "cn".
        if ((country == null) || country.equals("")) {
            country = String.format(StringDecoder.decode(""),
                    locale.getLanguage().toLowerCase(),
                    locale.getCountry().toLowerCase());
        }
        if (country == null) {
            country = StringDecoder.decode("");
        }
        if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
        return country;
    }

    public static String getWebUserAgent() {
        // Null until initUserAgent's task has run or setWebUserAgent has been called.
        long startTime  = System.currentTimeMillis();
        String s = webUserAgent;
        if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
        return s;
    }

    /**
     * 获取设备的地理信息
     *
     * @param context
     *            Context对象
     */
    public static double[] getLocation(Context context) {
        // Returns the cached array itself, not a copy, so every caller shares it. Only a found
        // location is cached; each null outcome is retried on the next call.
        long startTime  = System.currentTimeMillis();
        if (cachedLocation != null) {
            if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
            return cachedLocation;
        }

        // From API 23 either one of two decoded permissions is enough. The method returns null
        // only when both are denied.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            int permissionState1 = ContextCompat.checkSelfPermission(context,
                    StringDecoder.decode(""));
            int permissionState2 = ContextCompat.checkSelfPermission(context,
                    StringDecoder.decode(""));
            if (permissionState1 != PackageManager.PERMISSION_GRANTED
                    && permissionState2 != PackageManager.PERMISSION_GRANTED) {
                // 两项权限均未授予
                if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
                return null;
            }
        }
        // Returns null when neither provider checked by isLocationEnabled is on, before any
        // provider is queried.
        if (!isLocationEnabled(context)) {
            // 定位未启用
            if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        List<String> providers = lm.getProviders(true);
        Location bestLocation = null;
        // Scans the last known fix of every enabled provider and keeps the one with the smallest
        // accuracy radius: fixes of 25 m and 8 m give the 8 m one. A fix with no accuracy reports
        // 0.0 and therefore wins.
        for (String provider : providers) {
            Location l = lm.getLastKnownLocation(provider);
            if (null == l) {
                continue;
            }
            if (null == bestLocation || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if (bestLocation != null) {
            // The array order is longitude first, then latitude.
            cachedLocation = new double[] { bestLocation.getLongitude(), bestLocation.getLatitude() };
            if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
            return cachedLocation;
        }
        if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
        return null;
    }

    /**
     * 判断当前网络是否为wifi
     *
     * @param context context
     * @return 是否为wifi
     */
    public static boolean isWifiConnected(Context context) {
        // True only when the active network is connected and its type is TYPE_WIFI. A null
        // context, a missing service or an exception gives false.
        long startTime  = System.currentTimeMillis();
        boolean result = false;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(""));
                if (cm != null) {
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        // 当前网络是连接的
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            // 当前网络是WIFI
                            result = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
        return result;
    }

    public static String getPropertyOrFallback(Context context, String propName) {
        // Reads the named property with PropertyReader.readValue, then with readFallbackValue when
        // the first result is empty. A null or empty final result becomes an empty string, so the
        // method never returns null.
        long startTime  = System.currentTimeMillis();
        String devId = PropertyReader.readValue(context, propName);
        if (!TextUtils.isEmpty(devId)) {
            if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
            return devId;
        }

        devId = PropertyReader.readFallbackValue(context, propName);
        if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
        return TextUtils.isEmpty(devId) ? "" : devId;
    }

    public static String getSecureId(Context context) {
        // The cache check comes before the AnalyticsService switch. Once secureId holds a value it
        // is returned even if the switch is turned on later.
        long startTime  = System.currentTimeMillis();
        if (secureId != null) {
            if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
            return secureId;
        }
        // When the switch is on, an empty string is returned and is not stored, so secureId stays
        // unset.
        if (ServiceLocator.get(AnalyticsService.class).isSecureIdDisabled()) {
            if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
            return "";
        }
        String aid = null;
        if (context != null) {
            // Stores whatever the secure setting returns under a decoded key, including null or
            // empty. A null context skips the read and returns null without touching the cache.
            aid = Settings.Secure.getString(context.getContentResolver(),
                    StringDecoder.decode(""));
            secureId = aid;
        }
        if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
        return aid;
    }

    public static String getUserAgent() {
        // Null until initUserAgent's task has run or setUserAgent has been called.
        long startTime  = System.currentTimeMillis();
        String s = userAgent;
        if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
        return s;
    }

    /**
     * 获得本应用程序的第一次安装时间。
     *
     * @param context Context
     * @return 第一次安装的时间。
     */
    public static long getFirstInstallTime(Context context) {
        // The cache counts only values above 0. If the package lookup fails, 0 is returned and the
        // next call asks PackageManager again. A real value is milliseconds since the epoch.
        long startTime  = System.currentTimeMillis();
        if (firstInstallTime > 0) {
            if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
            return firstInstallTime;
        }
        long first = 0;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            first = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        firstInstallTime = first;
        if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
        return first;
    }

    public static String getImsi(Context context) {
        // Gated on the app's targetSdkVersion rather than the device's API level. A target of 29
        // or higher only logs a warning and returns a decoded default. Nothing is cached, so every
        // call queries again.
        long startTime  = System.currentTimeMillis();
        if (context.getApplicationInfo().targetSdkVersion >= 29) {
            AppLog.logWarn(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        } else {
            int permissionState = ContextCompat.checkSelfPermission(context,
                    StringDecoder.decode(""));
            if (permissionState == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                // Returned as given. getSubscriberId may be null, for example when no SIM is
                // present.
                String s = tm.getSubscriberId();
                if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
                return s;
            }
        }
        String ac = StringDecoder.decode("");
        if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
        return ac;
    }

    public static boolean isTabletDevice(Context context) {
        // Computes the answer on the first call and reuses it afterwards.
        long startTime  = System.currentTimeMillis();
        if (tabletChecked) {
            if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
            return isTablet;
        }
        // The flag is set before computeIsTablet runs. If that call throws, later calls return the
        // default false instead of retrying.
        tabletChecked = true;
        isTablet = computeIsTablet(context);
        if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
        return isTablet;
    }

    private static boolean computeIsTablet(Context ctx) {
        long startTime  = System.currentTimeMillis();
        // Masks out the size bits of screenLayout. Only LARGE (3) and XLARGE (4) pass; SMALL (1),
        // NORMAL (2) and UNDEFINED (0) count as not a tablet.
        boolean hasLarge = (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        if(System.currentTimeMillis()-startTime>1738832708475L)System.out.println(System.currentTimeMillis()-startTime+"");
        return hasLarge;
    }

    public static String setWebUserAgent(String s) {
        // Stores the string and returns it unchanged. initUserAgent's background task calls this
        // with the WebSettings default user agent.
        long startTime  = System.currentTimeMillis();
        DeviceInfo2.webUserAgent = s;
        if(System.currentTimeMillis()-startTime>1738832708476L)System.out.println(System.currentTimeMillis()-startTime+"");
        return s;
    }
}
