package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import java.util.Locale

/**
 * The app's build and device settings: the application, whether this is a debug build, the app id and
 * channel of the [RequestConfig] set at start, the server environment chosen on the debug page
 * (0 test, 1 release, 2 pre-release), the language and the network state.
 */
object DeviceConfig {

    private var application: Application? = null

    private var rawConfig: String? = null

    @JvmField
    var DEBUG = false

    val debugBuild: Boolean
        get() = DEBUG

    @JvmStatic
    fun setAppInfo(app: Application, config: RequestConfig) {
        application = app
        RequestConfig.current = config
        DEBUG = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    @JvmStatic
    fun getApplication(): Application = application ?: Utils.getApp()

    @JvmStatic
    fun getContext(): Context = getApplication()

    @JvmStatic
    fun isDebug() = DEBUG

    @JvmStatic
    fun isLogEnabled() = DEBUG || AppLog.isEnabled()

    @JvmStatic
    fun getAppId() = RequestConfig.current.appKey

    @JvmStatic
    fun getChannel() = RequestConfig.current.channel

    @JvmStatic
    fun channel() = getChannel()

    @JvmStatic
    fun getActivityChannel() = getChannel()

    @JvmStatic
    fun getVersionName(): String = AppUtils.getAppVersionName()

    @JvmStatic
    fun getVersionCode(): Int = AppUtils.getAppVersionCode()

    @JvmStatic
    fun getVersionTag() = "${getVersionName()}.${getVersionCode()}"

    /**
     * The server environment the debug page saved (`AppSdk.getSpUtils()`), release by default. Its key is hidden,
     * and the app's other hidden keys share its preferences: a value of another type there reads as the default.
     */
    @JvmStatic
    fun getServerEnv() = runCatching { AppSdk.getSpUtils().getInt(StringDecoder.decode(""), 1) }.getOrDefault(1)

    @JvmStatic
    fun getDeviceModel(): String = android.os.Build.MODEL

    @JvmStatic
    fun getLanguage(): String = Locale.getDefault().language

    /** 1 on a tablet, 0 on a phone. */
    @JvmStatic
    fun getDeviceType() = if (DeviceUtils.isTablet()) 1 else 0

    @JvmStatic
    fun isOffline() = !NetworkUtils.isConnected()

    /** Keeps the configuration the server last sent. */
    @JvmStatic
    fun saveConfig(data: String?) {
        rawConfig = data
    }

    @JvmStatic
    fun onWindowFocusGained(activity: Activity) {
        AppLog.logDebug(StringDecoder.decode(""), activity.javaClass.name)
    }

    @JvmStatic
    fun onFocusGained(activity: Activity) = onWindowFocusGained(activity)
}
