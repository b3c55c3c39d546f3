/*
 * Reads package, OS and version details for the app. The PackageInfo from the first successful
 * lookup is cached and reused by later version calls.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo

object PackageVersionHelper {

    /**
     * Stays null until a lookup succeeds, so a failed lookup is retried on the next call. Once
     * set, the info for the first context's package is returned to every later caller, whatever
     * context they pass.
     */
    private var cachedPackageInfo: PackageInfo? = null
    // 获取包信息并缓存
    private fun loadPackageInfo(context: Context): PackageInfo? {
        // 优先从缓存读取
        cachedPackageInfo?.let { return it }

        return try {
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName,0)
            cachedPackageInfo = packageInfo //保存
            cachedPackageInfo
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Uses the context held by DeviceConfig rather than a caller-supplied one.
     */
    fun getPackageName(): String = DeviceConfig.getContext().packageName

    fun getSystemVersion(): String = android.os.Build.VERSION.RELEASE

    fun getOpPackageName2(): String{
        val packageName = DeviceConfig.getContext().opPackageName
        return packageName
    }



    fun getVersionCode(context: Context): Int {
        val packageInfo = loadPackageInfo(context)
        return if (packageInfo != null) {
            packageInfo.versionCode
        } else {
            // Zero here means the package info could not be loaded.
            0
        }
    }

    fun getVersionName(context: Context): String {
        val packageInfo = loadPackageInfo(context)
        return if (packageInfo != null) {
            packageInfo.versionName
        } else {
            ""
        }
    }

}
