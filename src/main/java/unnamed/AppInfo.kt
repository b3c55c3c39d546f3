/*
 * Keeps the app's identity and set-up values in one process-wide object. The setters fill private
 * fields that start as empty strings or 0. Most readers look elsewhere: DeviceConfig supplies the
 * application, context and environment, and AppUtils supplies names and version fallbacks. appCode
 * joins the stored version name and code, and takes AppUtils' value for whichever of the two is
 * still unset. The ad and analytics id getters run StringDecoder.decode on every call and cache
 * nothing.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.AppUtils

/**
 * What the app says about itself: filled at start (`MainApplication.configureAnalytics`) and read by the
 * requests, analytics and the ad set-up. The ad networks' ids are hidden strings.
 */
object AppInfo {

    /**
     * Each field keeps its empty or zero start value until its setter runs, and nothing here stops
     * a read before that.
     */
    private var launchActivity = ""
    private var packageName = ""
    private var versionCode = 0
    private var versionName = ""
    private var channel = ""
    private var umengKey = ""
    private var appId = ""
    private var secret = ""
    private var buildType = ""
    private var flavor = ""
    private var deviceModel = ""
    private var sdkVersion = ""
    private var source = ""
    private var appSign = ""
    private var oaid = ""
    private var serverUrl = ""
    private var logUrl = ""
    private var debugTag = ""
    private var privacyUrl = ""
    private var userAgent = ""

    fun setLaunchActivity(value: String) { launchActivity = value }
    fun setPackageName(value: String) { packageName = value }
    fun setVersionCode(value: Int) { versionCode = value }
    fun setVersionName(value: String) { versionName = value }
    fun setChannel(value: String) { channel = value }
    fun setUmengKey(value: String) { umengKey = value }
    fun setAppId(value: String) { appId = value }
    fun setSecret(value: String) { secret = value }
    fun setBuildType(value: String) { buildType = value }
    fun setFlavor(value: String) { flavor = value }
    fun setDeviceModel(value: String) { deviceModel = value }
    fun setSdkVersion(value: String) { sdkVersion = value }
    fun setSource(value: String) { source = value }
    fun setAppSign(value: String) { appSign = value }
    fun setOaid(value: String) { oaid = value }
    fun setServerUrl(value: String) { serverUrl = value }
    fun setLogUrl(value: String) { logUrl = value }
    fun setDebugTag(value: String) { debugTag = value }
    fun setPrivacyUrl(value: String) { privacyUrl = value }
    fun setUserAgent(value: String) { userAgent = value }

    /** The server environment: 0 test, 1 release, 2 pre-release. */
    val environment: Int
        get() = DeviceConfig.getServerEnv()

    /** The version shown on the "mine" page. */
    val appCode: String
        get() = "${versionName.ifEmpty { AppUtils.getAppVersionName() }}(${if (versionCode != 0) versionCode else AppUtils.getAppVersionCode()})"

    /**
     * Both come from DeviceConfig, not from anything stored in this object.
     */
    fun application(): Application = DeviceConfig.getApplication()

    fun context(): Context = DeviceConfig.getContext()

    fun primaryName(): String = AppUtils.getAppName()

    /**
     * Builds on appCode. With name "Demo", version name "2.1" and code 0 stored, the result is
     * "Demo 2.1(n)", where n is AppUtils' version code.
     */
    fun secondaryName(): String = "${AppUtils.getAppName()} $appCode"

    /**
     * The value last passed to setLaunchActivity, or "" if it was never set.
     */
    fun getMainActivityClassName() = launchActivity

    /**
     * For example "Android 13" on a device whose release string is 13.
     */
    fun getSystemInfo() = "Android ${Build.VERSION.RELEASE}"

    /**
     * Epoch milliseconds of the first install, read from PackageManager for the application's own
     * package.
     */
    fun getInstallInfo(): Long =
        application().packageManager.getPackageInfo(application().packageName, 0).firstInstallTime

    /**
     * Each id getter decodes its value anew on every call, and none of them reads the fields
     * above.
     */
    fun getFeedAppId() = StringDecoder.decode("")
    fun getSplashAppId() = StringDecoder.decode("")
    fun getBannerAppId() = StringDecoder.decode("")
    fun getRewardVideoAppId() = StringDecoder.decode("")
    fun getInterstitialAppId() = StringDecoder.decode("")
    fun getFullScreenVideoAppId() = StringDecoder.decode("")
    fun getNativeAppId() = StringDecoder.decode("")
    fun getNativeAppKey() = StringDecoder.decode("")
    fun getMediationAppId() = StringDecoder.decode("")
    fun getMediationAppKey() = StringDecoder.decode("")
    fun getDrawAppId() = StringDecoder.decode("")
    fun getDrawAppKey() = StringDecoder.decode("")
    fun getExpressAppId() = StringDecoder.decode("")
    fun getExpressAppKey() = StringDecoder.decode("")
    fun getExpressAppSecret() = StringDecoder.decode("")
    fun getAnalyticsAppKey() = StringDecoder.decode("")
    fun getCrashReportAppId() = StringDecoder.decode("")
}
