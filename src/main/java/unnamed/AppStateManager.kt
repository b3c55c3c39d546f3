/*
 * Holds the app's shared state in one process-wide object. Some values live only in memory: app
 * mode, body type, token, device id, main tab, app config, the account object and the exit flag.
 * Others live in the default SPUtils preferences: gender, saved user info, launch count and the
 * privacy flag. loginByDevice sends the device login request, parses the device info from the
 * answer, saves its account info and announces it on EventBus. buildReportJson gathers channel,
 * device, version, screen, language and agreement fields into one JSON object.
 */
package unnamed

import android.text.TextUtils

import androidx.core.text.util.AESUtils

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.brimelor.base.AppStyle
import com.brimelor.base.ad.bean.AppConfigBean
import com.brimelor.base.bean.DeviceInfo
import com.brimelor.base.bean.DeviceUserInfo
import com.brimelor.base.message.DevicesLoginMessage
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.AppMode
import com.brimelor.wallpaper.base.DeviceInformation
import com.brimelor.wallpaper.base.MainBodyType
import com.brimelor.wallpaper.base.bean.MainTabBean
import com.brimelor.wallpaper.base.constants.Tag

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

object AppStateManager {

    /**
     * null means gender has not been read yet. getGender fills it on first use, and setGender
     * refreshes it after writing.
     */
    private var cachedGender: GenderEnum? = null

    /**
     * The JvmName overrides expose this property to Java as appConfigValue and setAppConfigValue.
     * Without them, its accessors would clash with the explicit getAppConfig and setAppConfig
     * below.
     */
    @get:JvmName("appConfigValue")
    @set:JvmName("setAppConfigValue")
    var appConfig: AppConfigBean? = null

    private var mainTab: MainTabBean? = null

    private val ready = false

    /**
     * The in-memory account. loadUserAccount fills it from preferences, and hasUserInfo and
     * getAccountName read only this field.
     */
    private var userAccount: DeviceProfile? = null

    private var exiting = false

    private val genderKey: String = StringDecoder.decode("")

    private var appMode: AppMode = AppMode.IAA

    private var bodyType: MainBodyType = MainBodyType.COMPANY

    private var token: String = ""

    /**
     * Also serves as the preferences key of the privacy flag, so changing it with setDeviceId
     * makes isPrivacyAgreed read a different entry.
     */
    private var deviceId: String = StringDecoder.decode("")

    private fun refreshCachedGender() {
        cachedGender = readGenderFromPrefs()
    }

    fun interface DeviceLoginCallback {
        fun onResult(
            result: Int
        )
    }

    // Reports 1 once the account has been restored and saved, 0 when the request fails.
    fun loginByDevice(
        callback: DeviceLoginCallback? = null
    ) {
        RequestSender().requestDeviceLogin(object : JsonCallback.ResponseListener {
            override fun onSuccess(
                response: JSONObject?
            ) {
                // A null response leaves info null, which leads to result 0 below.
                val info = response?.let {
                    val json = it.optString(
                        StringDecoder.decode(
                            "SVJDWQ=="
                        )
                    )
                    GsonUtils.fromJson(
                        json,
                        DeviceInfo::class.java
                    )
                }
                val accountInfo = info?.getAccountInfo()
                // The account is saved before the message is posted, so subscribers that call
                // loadUserInfo already see it. The in-memory userAccount is not changed here.
                if (accountInfo != null) {
                    saveUserInfo(accountInfo)
                    val message = DevicesLoginMessage(
                        accountInfo
                    )
                    EventBus.getDefault().post(message)
                    callback?.onResult(1)
                } else {
                    callback?.onResult(0)
                }
            }

            override fun onFailure(
                response: JSONObject?
            ) {
                callback?.onResult(0)
            }
        })
    }

    fun getAppMode(): AppMode {
        return appMode
    }

    fun setAppMode(mode: AppMode) {
        appMode = mode
    }

    /**
     * Without a main tab this reports true.
     */
    private fun isControlAppStyle(): Boolean {
        return mainTab?.controlAppStyle ?: true
    }

    /**
     * Returns natural mode unless a main tab is set and its naturalStatus is false.
     */
    private fun getAppStyle(): AppStyle {
        var currentStyle = AppStyle.NATURAL_MODE
        val tab = mainTab
        if (tab != null && !tab.naturalStatus) {
            currentStyle = AppStyle.NO_NATURAL_MODE
        }
        return currentStyle
    }

    fun setMainTab(bean: MainTabBean?) {
        mainTab = bean
    }

    private fun readGenderFromPrefs(): GenderEnum {
        // -1 marks a missing entry. That value, and any code other than BOY's or GIRL's, maps to
        // UNKNOWN.
        val code = SPUtils.getInstance()
            .getInt(genderKey, -1)
        return when (code) {
            GenderEnum.BOY.code -> {
                GenderEnum.BOY
            }

            GenderEnum.GIRL.code -> {
                GenderEnum.GIRL
            }

            else -> {
                GenderEnum.UNKNOWN
            }
        }
    }

    // Picks the entry for the current language, falling back to the default entry.
    private fun pickLocalizedText(
        langMap: HashMap<String, String>
    ): String  {
        val language = DeviceConfig.getLanguage()
        language.let {
            // An exact match on the current language wins. Otherwise the default key is used, and
            // if that key is missing too, the !! throws a NullPointerException.
            if (langMap.keys.contains(it)) {
                return langMap[it]!!
            } else {
                return langMap[StringDecoder.decode(
                    ""
                )]!!
            }
        }
    }

    /**
     * The flag is stored under the device id in effect at this moment, so a later setDeviceId
     * leaves it behind.
     */
    fun markPrivacyAgreed() {
        SPUtils.getInstance().put(
            deviceId,
            true
        )
    }

    fun isPrivacyAgreed(): Boolean {
        return SPUtils.getInstance().getBoolean(deviceId, false)
    }

    fun buildReportJson(): JSONObject {
        // The time is read once, so the timestamp field and the signature built from it carry the
        // same value.
        val currentTime = System.currentTimeMillis()
        val json = JSONObject()
        val deviceConfig = DeviceConfig
        json.put(
            StringDecoder.decode(""),
            deviceConfig.getChannel()
        )
        json.put(
            StringDecoder.decode(""),
            deviceConfig.getChannel()
        )
        // The IMEI goes through AESUtils.encrypt before it is added.
        json.put(
            StringDecoder.decode(""),
            AESUtils.encrypt(DeviceInformation.getImei())
        )
        json.put(
            StringDecoder.decode(""),
            currentTime
        )
        json.put(
            StringDecoder.decode(""),
            AESUtils.generateSign(
                currentTime,
                StringDecoder.decode("")
            )
        )
        json.put(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        json.put(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        json.put(
            StringDecoder.decode(""),
            PackageVersionHelper.getVersionName(
                deviceConfig.getContext()
            )
        )
        json.put(
            StringDecoder.decode(""),
            PackageVersionHelper.getVersionCode(
                deviceConfig.getContext()
            )
        )
        json.put(
            StringDecoder.decode(""),
            PackageVersionHelper.getVersionCode(
                deviceConfig.getContext()
            ).toString()
        )
        json.put(
            StringDecoder.decode(""),
            PackageVersionHelper.getVersionName(
                deviceConfig.getContext()
            )
        )
        json.put(
            StringDecoder.decode(""),
            DeviceInformation.getScreenSize()
        )
        json.put(
            StringDecoder.decode(""),
            DeviceInformation.getScreenSize()
        )
        json.put(
            StringDecoder.decode(""),
            DeviceInformation.getOsVersion()
        )
        json.put(
            StringDecoder.decode(""),
            DeviceInformation.getBrand()
        )
        json.put(
            StringDecoder.decode(""),
            PackageVersionHelper.getPackageName()
        )
        json.put(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        json.put(
            StringDecoder.decode(""),
            deviceConfig.getDeviceModel()
        )
        json.put(
            StringDecoder.decode(""),
            deviceConfig.getLanguage()
        )
        json.put(
            StringDecoder.decode(""),
            deviceConfig.getLanguage()
        )
        json.put(
            StringDecoder.decode(""),
            DeviceInformation.getOsVersion()
        )
        json.put(
            StringDecoder.decode(""),
            DeviceInformation.getCpuAbi()
        )
        json.put(
            StringDecoder.decode(""),
            DeviceInformation.getTotalMemory()
        )
        json.put(
            StringDecoder.decode(""),
            DeviceInformation.getNetworkType()
        )
        json.put(
            StringDecoder.decode(""),
            AgreementConfig.isEnabled()
        )
        val gender = readGenderFromPrefs()
        // Gender is added only once the user has picked one. It is read straight from preferences,
        // not from the cache.
        if (gender != GenderEnum.UNKNOWN) {
            json.put(
                StringDecoder.decode(""),
                gender.code
            )
        }

        return json
    }

    /** The user's VIP state, as the analytics events report it. */
    fun getVipType(): VipType = if (isVip()) VipType.VIP else VipType.NONE

    fun isVip(): Boolean {
       // Parses the saved user info on every call. No saved info, or a vip value other than 1,
       // gives false.
       return loadUserInfo()?.let {
           it.getVip() == 1
       }
            ?:
            false
    }

    fun getToken(): String {
        return token
    }

    fun setToken(value: String) {
        token = value
    }

    fun getDeviceId(): String {
        return deviceId
    }

    fun setDeviceId(value: String) {
        deviceId = value
    }

    fun getGender(): GenderEnum {
        // Preferences are read only on the first call, so later writes that bypass setGender are
        // not seen.
        if (cachedGender == null ) {
            cachedGender = readGenderFromPrefs()
        }
        return cachedGender ?: GenderEnum.GIRL
    }

    fun getBodyType(): MainBodyType {
        return bodyType
    }

    fun setBodyType(type: MainBodyType) {
        bodyType = type
    }

    fun getBodyTypeCompany(): Boolean {
        return bodyType == MainBodyType.COMPANY
    }

    fun getAppConfig(): AppConfigBean? {
        return appConfig
    }

    fun setAppConfig(bean: AppConfigBean?) {
        appConfig = bean
    }

    fun getAccountName(): String {
        // Reads only the in-memory account. It gives "" until loadUserAccount or setUserAccount
        // has run, and also when the name is null.
        val holder = userAccount ?: return ""
        val name = holder.getName()
        return if (name != null) {
            name
        } else {
            ""
        }
    }

    fun tokenContainsMarker(): Boolean {
        return token.contains(StringDecoder.decode(""))
    }

    fun getMainTabFromHolder(): MainTabBean? {
        return mainTab
    }

    /**
     * Read from AppSdk, which takes it from RequestConfig's current set-up.
     */
    fun getChannel(): String = AppSdk.getChannelCode()

    fun getLocalizedGenderText(): String {
        return pickLocalizedText(LocalizedTextMaps.getSecondaryMap())
    }

    fun setGender(gender: GenderEnum) {
        // Writes first and then re-reads, so getGender returns the new value at once.
        SPUtils.getInstance().put(
            genderKey,
            gender.code
        )
        refreshCachedGender()
    }

    fun exitApp() {
        // Finishes every activity and clears the flag that markExiting set.
        ActivityUtils.finishAllActivities()
        exiting = false
    }

    fun saveUserInfo(userInfo: DeviceUserInfo) {
        // Stored as JSON and read back by loadUserInfo, and through it by isVip.
        val json = GsonUtils.toJson(userInfo)
        SPUtils.getInstance().put(StringDecoder.decode(""), json)
    }

    fun hasUserInfo(): Boolean {
        // Checks the in-memory account only, not the preferences.
        return userAccount != null
    }

    fun markExiting() {
        exiting = true
    }

    fun isIapMode(): Boolean {
        return appMode == AppMode.IAP
    }

    fun getLocalizedLabel(): String {
        return pickLocalizedText(LocalizedTextMaps.getPrimaryMap())
    }

    fun isIaaMode(): Boolean {
        return appMode == AppMode.IAA
    }

    fun recordLaunchCount() {
        // Reads the count, adds one, logs it and writes it back, so on a fresh install the first
        // call stores 1.
        val count = SPUtils.getInstance().getInt(StringDecoder.decode(""), 0) + 1
        Tag.logAndToast(StringDecoder.decode("") + count)
        SPUtils.getInstance().put(StringDecoder.decode(""), count)
    }

    fun isFirstLaunch(): Boolean {
        // True only between the first and second recordLaunchCount. Before any call the count is
        // 0, and after two calls it is 2.
        return getLaunchCount() == 1
    }

    fun loadUserInfo(): DeviceUserInfo? {
        val str = SPUtils.getInstance().getString(StringDecoder.decode(""))
        // A missing or empty entry gives null without parsing.
        return if (TextUtils.isEmpty(str)) null else GsonUtils.fromJson(str, DeviceUserInfo::class.java)
    }

    fun isPersonalBody(): Boolean {
        return bodyType == MainBodyType.PERSONAL
    }

    fun loadUserAccount(): DeviceProfile? {
        // A cached account is returned first. An empty entry returns null without caching
        // anything, so the next call reads the preferences again.
        userAccount?.let {
            return it
        }
        val str = SPUtils.getInstance().getString(StringDecoder.decode(""))
        if (TextUtils.isEmpty(str)) {
            return null
        }
        userAccount = GsonUtils.fromJson(
            str,
            DeviceProfile::class.java
        )
        return userAccount
    }

    fun getUserAccount(): DeviceProfile? {
        return userAccount
    }

    fun setUserAccount(account: DeviceProfile?) {
        userAccount = account
    }

    fun isAgreementAccepted(): Boolean {
        return AgreementConfig.isEnabled()
    }

    fun getLocalizedTitle(): String {
        return pickLocalizedText(LocalizedTextMaps.getTertiaryMap())
    }

    fun getLaunchCount(): Int {
        // Stays 0 until recordLaunchCount runs.
        return SPUtils.getInstance().getInt(StringDecoder.decode(""), 0)
    }

    fun isExiting(): Boolean {
        return exiting
    }

    fun isAgreedWithoutToken(): Boolean {
        // Requires both the agreement switch and the current language to equal one decoded value.
        return AgreementConfig.isEnabled() && (DeviceConfig.getLanguage() == StringDecoder.decode(""))
    }

    fun isReadyForLogin(): Boolean {
        return ready && isAgreedWithoutToken()
    }

    fun isDebugMode(): Boolean {
        return false
    }
}
