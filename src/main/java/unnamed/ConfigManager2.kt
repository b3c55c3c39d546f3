/*
 * Sets up AppSdk for the application and keeps the on/off switch and raw config string that its
 * listener receives. init and initWithCallback both call initApp with false and then
 * initSdkWithConfig with a PreloadHandle that createRequest builds from DeviceConfig and AppInfo
 * values. initWithCallback also registers requestConfig's listener, while reset calls initApp with
 * true, runs initAfterPrivacy and recreates the KeyValueStore. The listener writes enabled and
 * rawConfig, which isEnabled and getConfigDataOrEmpty read, so these return their defaults (true
 * and an empty string) until a 200 response arrives. isFlagSet lazily creates the shared store,
 * and buildPayload checks it to decide whether the device ID and signature fields are filled.
 */
package unnamed

import android.app.Application
import androidx.core.text.util.AESUtils
import com.brimelor.wallpaper.base.DeviceInformation
import com.brimelor.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.R
import org.json.JSONObject

object ConfigManager2 {

    /**
     * Starts true, so isEnabled reports true before any response arrives unless KeyProvider
     * reports a restriction.
     */
    private var enabled = true
    private var prefs: KeyValueStore? = null

    /**
     * Holds the data string of the last 200 response and may become null if that data was null.
     */
    private var rawConfig: String? = ""

    fun getConfigDataOrEmpty(): String {
        // Maps a null rawConfig to an empty string, so callers always get a non-null value.
        return if (rawConfig == null) "" else rawConfig!!
    }

    /**
     * The listener is registered under the id 2. Any code other than 200 reports -1 and leaves
     * enabled and rawConfig as they were. A 200 response replaces both, saves the data through
     * DeviceConfig, pushes the channel as a super property and then reports 200.
     */
    private fun requestConfig(callback: Callback2<Int>? = null) {
        AppSdk.addAdListener(2) { ce ->
            if (ce.code != 200) {
                callback?.call(-1)
                return@addAdListener
            }
            enabled = ce.enabled
            this.rawConfig = ce.data
            DeviceConfig.saveConfig(ce.data)

            Tag.logWithTag(StringDecoder.decode("") + enabled)
            Tag.logWithTag(StringDecoder.decode("") + ce.data)
            var json = JSONObject()
            DeviceConfig.getActivityChannel()
            json.put(StringDecoder.decode(""), DeviceConfig.getChannel())
            SensorsInitializer.registerSuperProperties2(json)
            callback?.call(200)
        }
    }

    private fun buildRequest(): PreloadHandle {
        return createRequest(
            DeviceConfig.getApplication()
        )
    }

    fun isEnabled(): Boolean {
        // The restriction check takes priority over the server flag, so a restricted state returns
        // false even while enabled is true.
        if (KeyProvider.isRestricted()) return false
        return enabled
    }

    fun isFlagSet(): Boolean {
        // The store is created on first use. reset replaces it with a fresh instance, so later
        // reads go through the new store.
        if (prefs == null) {
            prefs = KeyValueStore(DeviceConfig.getContext(), StringDecoder.decode(""))
        }
        val store = prefs!!
        return store.getBoolean(StringDecoder.decode(""), false)
    }

    fun init() {
        AppSdk.initApp(DeviceConfig.getApplication(), false)
        AppSdk.initSdkWithConfig(DeviceConfig.getApplication(), buildRequest())
    }

    fun initWithCallback(callback: Callback2<Int>? = null) {
        AppSdk.initApp(DeviceConfig.getApplication(), false)
        AppSdk.initSdkWithConfig(DeviceConfig.getApplication(), buildRequest())
        requestConfig(callback)
    }

    /**
     * Passes true to initApp and calls initAfterPrivacy instead of initSdkWithConfig. It also
     * swaps in a new KeyValueStore.
     */
    fun reset() {
        AppSdk.initApp(DeviceConfig.getApplication(), true)
        AppSdk.initAfterPrivacy(DeviceConfig.getApplication(), buildRequest())
        prefs = KeyValueStore(DeviceConfig.getContext(), StringDecoder.decode(""))
    }

    private fun noop() {}

    private fun createRequest(app: Application?): PreloadHandle {
        val appInfo = AppInfo
        // Class.forName throws ClassNotFoundException if the name from AppInfo does not resolve,
        // which makes init, initWithCallback and reset all fail.
        val clazz: Class<*> = Class.forName(appInfo.getMainActivityClassName())
        val builder = PreloadHandle.builder()
        val deviceConfig = DeviceConfig
        // appName becomes null when app is null, because of the safe calls on resources.
        val contextData = builder.appId(deviceConfig.getAppId())
            .channel(deviceConfig.getChannel())
            .enableLog(true)
            .serverMode(1)
            .activityChannel(deviceConfig.getActivityChannel())
            .appName(app?.resources?.getString(R.string.app_name))
            .feedAppId(appInfo.getFeedAppId())
            .splashAppId(appInfo.getSplashAppId())
            .bannerAppId(appInfo.getBannerAppId())
            .rewardVideoAppId(appInfo.getRewardVideoAppId())
            .interstitialAppId(appInfo.getInterstitialAppId())
            .fullScreenVideoAppId(appInfo.getFullScreenVideoAppId())
            .enableNotification(true)
            .versionName(deviceConfig.getVersionName())
            .mainActivityClass(clazz)
            .versionCode(deviceConfig.getVersionCode())
            .privacyCallback({ noop() })
            .enableTracking(true)
            .enableNotification(true)
            .productTag(StringDecoder.decode(""))
            .nativeAppId(appInfo.getNativeAppId())
            .nativeAppKey(appInfo.getNativeAppKey())
            .mediationAppId(appInfo.getMediationAppId())
            .mediationAppKey(appInfo.getMediationAppKey())
            .drawAppId(appInfo.getDrawAppId())
            .drawAppKey(appInfo.getDrawAppKey())
            .expressAppId(appInfo.getExpressAppId())
            .expressAppKey(appInfo.getExpressAppKey())
            .expressAppSecret(appInfo.getExpressAppSecret())
            .analyticsAppKey(appInfo.getAnalyticsAppKey())
            .crashReportAppId(appInfo.getCrashReportAppId())
            .build()
        return contextData
    }

    private fun buildPayload(): JSONObject {
        // The same timestamp is stored in the payload and passed to generateSign, so the time
        // field and the signature are built from one value.
        val now = System.currentTimeMillis()
        val json = JSONObject()
        val deviceConfig = DeviceConfig
        json.put(StringDecoder.decode(""), deviceConfig.getAppId())
        json.put(StringDecoder.decode(""), deviceConfig.getAppId())
        // When the flag is unset, the encrypted device ID here and the signature below are stored
        // as empty strings rather than left out.
        json.put(
            StringDecoder.decode(""),
            if (isFlagSet()) AESUtils.encrypt(DeviceInformation.getDeviceId()) else ""
        )
        json.put(StringDecoder.decode(""), now)
        json.put(
            StringDecoder.decode(""),
            if (isFlagSet()) AESUtils.generateSign(now, StringDecoder.decode("")) else ""
        )
        json.put(StringDecoder.decode(""), StringDecoder.decode(""))
        json.put(StringDecoder.decode(""), StringDecoder.decode(""))
        val packageVersion = PackageVersionHelper
        json.put(
            StringDecoder.decode(""),
            packageVersion.getVersionName(deviceConfig.getContext())
        )
        json.put(
            StringDecoder.decode(""),
            packageVersion.getVersionCode(deviceConfig.getContext())
        )
        json.put(
            StringDecoder.decode(""),
            packageVersion.getVersionCode(deviceConfig.getContext()).toString()
        )
        json.put(
            StringDecoder.decode(""),
            packageVersion.getVersionName(deviceConfig.getContext())
        )
        val deviceInfo = DeviceInformation
        json.put(StringDecoder.decode(""), deviceInfo.getDeviceModel())
        json.put(StringDecoder.decode(""), deviceInfo.getDeviceModel())
        json.put(StringDecoder.decode(""), deviceInfo.getBrand())
        json.put(StringDecoder.decode(""), deviceInfo.getOsVersion())
        json.put(StringDecoder.decode(""), packageVersion.getSystemVersion())
        json.put(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        json.put(StringDecoder.decode(""), deviceConfig.getActivityChannel())
        json.put(StringDecoder.decode(""), deviceConfig.getActivityChannel())
        json.put(StringDecoder.decode(""), deviceConfig.getActivityChannel())
        json.put(StringDecoder.decode(""), deviceInfo.getBrand())
        json.put(StringDecoder.decode(""), deviceInfo.getManufacturer())
        json.put(StringDecoder.decode(""), deviceInfo.getScreenResolution())
        json.put(StringDecoder.decode(""), deviceInfo.getNetworkType())
        return json
    }
}
