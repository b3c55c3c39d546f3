/*
 * Sets up the Sensors Data analytics SDK once, and only when ConfigManager2's flag is set. It
 * builds the config, starts the SDK and identifies the user. It then records one-time profile
 * properties, registers static and dynamic super properties, and installs an event listener and a
 * track callback. Last, it tracks fragment views and the installation. Afterwards, the listener
 * and callback schedule delayed flushes on the main looper, and the callback also uploads device
 * information over OkHttp at most once per day-of-year number. Shared state lives in the
 * initialized flag and in AppSdk's preference store.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.text.util.AESUtils
import com.blankj.utilcode.util.AppUtils
import com.brimelor.wallpaper.base.DeviceInformation
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import java.io.IOException
import java.util.Calendar
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import org.json.JSONObject

/**
 * 神策数据初始化工具类
 */
object SensorsInitializer {

    /**
     * Set before any SDK call, so a repeated init returns early even if the first run threw
     * partway through.
     */
    private var initialized = false
    private val ANONYMOUS_ID_KEY = StringDecoder.decode("")
    /**
     * Given to SAConfigOptions in place of ANONYMOUS_ID_KEY when DeviceConfig reports debug.
     */
    private val DEBUG_EVENT_KEY = StringDecoder.decode("")
    /**
     * Preference key whose stored boolean, defaulting to true, marks that the one-time profile has
     * not been sent yet.
     */
    private val DAILY_LAUNCH_KEY = StringDecoder.decode("")

    fun init(context: Context) {
        // The flag is checked only here; if it is unset, nothing is started and later calls check
        // it again.
        if (!ConfigManager2.isFlagSet() || initialized) return
        initialized = true

        val isDebug = DeviceConfig.isDebug()
        val anonymousId = if (isDebug) DEBUG_EVENT_KEY else ANONYMOUS_ID_KEY

        // 初始化配置
        val options = SAConfigOptions(anonymousId).apply {
            enableHeatMap(true)
            setAutoTrackEventType(11)
            enableLog(isDebug)
        }

        // 启动神策
        SensorsDataAPI.startWithConfigOptions(context, options)

        // 设置初始用户标识
        identifyUser()

        // 调试模式开关
        val sensorsData = SensorsDataAPI.sharedInstance()
        // Logging is set again on the shared instance from the same debug flag already given to
        // the options.
        sensorsData.enableLog(DeviceConfig.isDebug())

        trackFirstLaunchProfile()
        // 注册通用属性
        registerBaseProperties()
        // 注册动态超级属性
        registerDynamicProperties()

        // 注册事件监听器
        addEventListener2()
        // The listener and callback are installed before the fragment-view and installation calls
        // below.
        setTrackEventCallback()

        trackAppViewScreen()
        // 追踪应用安装事件
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""))
    }

    /**
     * 追踪 Fragment 页面浏览
     * */
    private fun trackAppViewScreen() {
        // Exceptions from fragment view tracking are printed and swallowed, so init still reaches
        // trackInstallation.
        try {
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 用户标识设置
     */
    private fun identifyUser() {
        // The id comes from buildDistinctId, which combines the app id with the device id.
        SensorsDataAPI.sharedInstance().identify(buildDistinctId())
    }


    /**
     * 设备信息上传
     */
    private fun uploadDeviceInfo() {
        // Builds the body as one string in a fixed order: a debug-dependent piece, two decoded
        // pieces, the AES-encrypted device id, another decoded piece, then the app id.
        val stringBuffer = StringBuffer()
        stringBuffer.append(if (DeviceConfig.isDebug()) StringDecoder.decode("") else StringDecoder.decode(""))
            .append(StringDecoder.decode(""))
            .append(StringDecoder.decode(""))
            .append("${AESUtils.encrypt(DeviceInformation.getDeviceId())}")
            .append(StringDecoder.decode(""))
            .append("${DeviceConfig.getAppId()}")

        // The current epoch milliseconds, as a string, go to SignedRequestBuilder, which turns the
        // body into the OkHttp request.
        val request = SignedRequestBuilder(System.currentTimeMillis().toString())
            .buildRequest(stringBuffer.toString())

        // A new OkHttpClient is built for each upload.
        val client = OkHttpClient.Builder().build()
        val call: Call = client.newCall(request)
        // The call is sent asynchronously, and each outcome is only logged through AppLog.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                AppLog.log(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            }

            override fun onResponse(call: Call, response: Response) {
                // Logs the HTTP status code and message between decoded labels, ending with a
                // closing brace.
                AppLog.log(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + response.code + StringDecoder.decode("") + response.message + "}"
                )
            }

        })

    }

    /**
     * 构建动态属性
     * */
    private fun buildDynamicSuperProperties(): JSONObject {
        // Holds one property whose decoded value depends on AppStateManager.isVip at the moment
        // this runs.
        return JSONObject().apply {
            put(StringDecoder.decode(""), StringDecoder.decode(if (AppStateManager.isVip()) "" else ""))
        }
    }

    /**
     * 注册动态属性
     * */
    private fun registerDynamicProperties() {
        // The SDK calls this supplier to get the properties, so the VIP value follows current
        // state rather than the state at init.
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties { buildDynamicSuperProperties() }
    }

    /**
     * 构建通用属性
     * */
    private fun registerBaseProperties() {
        // The app id and the version tag are each stored under two keys, and the version code
        // appears once as a string and once as a number.
        val superProperties = JSONObject().apply {
            put(StringDecoder.decode(""), DeviceConfig.getAppId())
            put(StringDecoder.decode(""), DeviceConfig.getVersionTag())
            put(StringDecoder.decode(""), DeviceConfig.getChannel())
            put(StringDecoder.decode(""), DeviceConfig.getVersionTag())
            put(StringDecoder.decode(""), false)
            put(StringDecoder.decode(""), DeviceConfig.getAppId())
            put(StringDecoder.decode(""), AppUtils.getAppVersionCode().toString())
            put(StringDecoder.decode(""), AppUtils.getAppVersionCode())
            put(StringDecoder.decode(""), AppInfo.getSystemInfo())
        }
        registerSuperProperties2(superProperties)
    }


    /**
     * Registers the given properties on the shared instance; being public, it can be called beyond
     * init.
     */
    fun registerSuperProperties2(superProperties: JSONObject) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties)
    }



    /**
     * 构建用户标识
     * */
    private fun buildDistinctId(): String {
        val stringBuffer = StringBuffer()
        // With a non-empty encoded app id E and device id D, the result is E followed by D.
        // Otherwise it is the raw app id, a decoded piece, then D.
        if (!TextUtils.isEmpty(AppSdk.encodeString(DeviceConfig.getAppId()))) {
            stringBuffer.append(AppSdk.encodeString(DeviceConfig.getAppId()))
                .append(DeviceInformation.getDeviceId())
        } else {
            stringBuffer.append(DeviceConfig.getAppId())
                .append(StringDecoder.decode(""))
                .append(DeviceInformation.getDeviceId())
        }
        return stringBuffer.toString()
    }


    /**
     * 首次启动时设置一次用户属性
     * */
    private fun trackFirstLaunchProfile() {
        val prefs = AppSdk.getSpUtils()
        // A missing key reads as true, so the profile is sent on first run. The flag is written
        // false before the profile is built and sent, so it is attempted at most once per
        // preference store.
        if (prefs.getBoolean(DAILY_LAUNCH_KEY, true)) {
            AppSdk.getSpUtils().put(DAILY_LAUNCH_KEY, false)
            val profileMap = JSONObject().apply {
                put(StringDecoder.decode(""), DeviceConfig.getAppId())
                put(StringDecoder.decode(""), DeviceConfig.getVersionTag())
                put(StringDecoder.decode(""), AppUtils.getAppName())
                put(StringDecoder.decode(""), AppUtils.getAppVersionCode().toString())
                put(StringDecoder.decode(""), AppUtils.getAppVersionCode())
                put(StringDecoder.decode(""), AppInfo.getInstallInfo())
            }
            SensorsDataAPI.sharedInstance().profileSetOnce(profileMap)
        }
    }

    /**
     * 每天首次触发指定事件时上传设备信息
     * */
    private fun setTrackEventCallback() {
        SensorsDataAPI.sharedInstance()
            .setTrackEventCallBack(object : SensorsDataTrackEventCallBack {
                override fun onTrackEvent(
                    event: String?,
                    properties: JSONObject?
                ): Boolean {

                    // Only these two decoded event names take the daily upload path; other events
                    // fall through unchanged.
                    if (event == StringDecoder.decode("") || event == StringDecoder.decode("")) {
                        // Only the day-of-year is compared. For example, stored 45 and today 45
                        // skips the upload. The same number in a later year also matches, and the
                        // stored default 0 never equals a real day (1–366).
                        val nowDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                        val spDay = AppSdk.getSpUtils().getInt(StringDecoder.decode(""), 0)

                        if (nowDay == spDay) {
                            // Both paths return true; the check only decides whether an upload
                            // happens.
                            return true
                        }

                        // The day is stored before the upload starts, so a failed upload is not
                        // repeated until the day number changes.
                        AppSdk.getSpUtils().put(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
                        uploadDeviceInfoNow(this@SensorsInitializer)
                        // Schedules an SDK flush on the main looper 300 ms after this callback
                        // returns.
                        Handler(Looper.getMainLooper()).postDelayed({ flushSensors() }, 300)
                    }

                    return true
                }

                private fun flushSensors() {
                    SensorsDataAPI.sharedInstance().flush()
                }
            })
    }

    /**
     * Public wrapper that runs the private upload on the given instance; the callback passes the
     * object itself.
     */
    fun uploadDeviceInfoNow(sensorsInitializer: SensorsInitializer) {
        sensorsInitializer.uploadDeviceInfo()
    }

    /**
     * 指定事件触发后延迟一秒刷新数据
     * */
    private fun addEventListener2() {
        SensorsDataAPI.sharedInstance().addEventListener(object : SAEventListener {
            // Login, logout, identify and anonymous-id reset are ignored; only trackEvent acts.
            override fun login() {

            }

            override fun logout() {

            }

            override fun identify() {

            }

            override fun resetAnonymousId() {

            }

            // Schedules a flush one second later when the event's decoded field contains a decoded
            // substring, matched case-sensitively.
            override fun trackEvent(event: JSONObject?) {
                val eventName = event?.optString(StringDecoder.decode(""))
                // eventName is null only when event is null, since optString returns a string for
                // a missing key.
                if (event != null && eventName != null
                    && eventName.contains(StringDecoder.decode(""), false))
                {
                    // 异步触发上传
                    Handler(Looper.getMainLooper()).postDelayed({
                        flushSensors()
                    }, 1000)
                }
            }

            private fun flushSensors() {
                SensorsDataAPI.sharedInstance().flush()
            }
        })
    }


}
