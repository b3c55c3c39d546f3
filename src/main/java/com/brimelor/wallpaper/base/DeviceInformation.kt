/*
 * Reads each value from Build, a system service or the utility library every time it is asked for.
 * The device id is the exception: once created, it is kept in preferences.
 */
package com.brimelor.wallpaper.base

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import unnamed.DeviceIdStore
import unnamed.StringDecoder
import java.util.UUID

/** What the app reports about the device: its id (the debug page's, else one made once and kept), model and state. */
object DeviceInformation {

    private val DEVICE_ID_KEY = StringDecoder.decode("")

    /**
     * Prefers the id from DeviceIdStore. Otherwise it reads the device_id preference file, and
     * when the stored value is empty it makes a random UUID, saves it and returns it, so later
     * calls return the same id.
     */
    fun getDeviceId(): String {
        if (DeviceIdStore.hasId()) return DeviceIdStore.getId()
        val prefs = SPUtils.getInstance("device_id")
        return prefs.getString(DEVICE_ID_KEY).ifEmpty {
            UUID.randomUUID().toString().also { prefs.put(DEVICE_ID_KEY, it) }
        }
    }

    fun getAppVersionCode() = AppUtils.getAppVersionCode()

    fun getBrand(): String = Build.BRAND

    fun getManufacturer(): String = Build.MANUFACTURER

    fun getDeviceModel(): String = Build.MODEL

    /**
     * The first supported ABI is the device's preferred one; an empty array gives an empty string.
     */
    fun getCpuAbi(): String = Build.SUPPORTED_ABIS.firstOrNull() ?: ""

    /** Apps cannot read the IMEI on current Android versions. */
    fun getImei() = ""

    fun getNetworkType(): String = NetworkUtils.getNetworkType().name

    fun getOsVersion(): String = Build.VERSION.RELEASE

    /**
     * Width, then height, in pixels, for example 1080x2400.
     */
    fun getScreenSize() = "${ScreenUtils.getScreenWidth()}x${ScreenUtils.getScreenHeight()}"

    fun getScreenResolution() = getScreenSize()

    fun getTotalMemory(): Long {
        val info = ActivityManager.MemoryInfo()
        (Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        return info.totalMem
    }
}
