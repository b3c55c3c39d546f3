/*
 * Sets up the application once per process, using static objects shared across the app.
 * attachBaseContext fills AppInfo with fixed values before onCreate runs. onCreate logs, enables
 * AppLog in debug builds, stores the companion instance, and then calls initApp. initApp returns
 * early in any process other than the main one. In the main process it initializes request config,
 * networking, keys, sensors, config state, the startup task, activity tracking, header and debug
 * providers, ARouter and refresh-layout defaults, in that order.
 */
package com.dalritro.pipi.wallpaper

import android.app.Application
import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.networkv2.NetConfigHelper
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dalritro.pipi.wallpaper.main.MainActivity

import org.json.JSONObject

import unnamed.ActivityTracker
import unnamed.AppInfo
import unnamed.AppLog
import unnamed.AppPackageUtils
import unnamed.AppStateManager
import unnamed.ConfigManager2
import unnamed.DebugHooks
import unnamed.DeviceConfig
import unnamed.HeaderProviderHolder
import unnamed.KeyInitializer
import unnamed.KeyProvider
import unnamed.RequestConfig
import unnamed.SensorsInitializer
import unnamed.StartupTask
import unnamed.StringDecoder

class MainApplication : Application() {

    companion object ErrorListener {

        /**
         * Assigned in onCreate, so calling getAppContext before onCreate throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MainApplication

        /**
         * Assigned only inside initApp, so it stays null in every non-main process.
         */
        var appInstance: MainApplication? = null

        fun getAppContext(): Context = instance

    }
    private fun initApp() {
        // Only initialize in the main process
        if (AppPackageUtils.getProcessName(this) != packageName) return
        // initRequestConfig reads ErrorListener.instance, so this step depends on onCreate
        // assigning instance before it calls initApp.
        initRequestConfig()
        NetConfigHelper.init(this)
        // KeyInitializer runs only when KeyProvider does not already report a ready key.
        if (!KeyProvider.isKeyReady()) {
            KeyInitializer.init(this)
        }
        SensorsInitializer.init(this)
        // The reset happens before the startup task and before the providers that query
        // ConfigManager2 flags are registered.
        ConfigManager2.reset()
        StartupTask.run()
        appInstance = this
        registerActivityLifecycleCallbacks(ActivityTracker)
        initHttpHeaders()
        initDebugHooks()
        initArouter();
        initRefreshLayouts()
    }
    private fun configureAnalytics() {
        AppInfo.apply {
            // canonicalName is nullable in Kotlin, so a decoded fallback is supplied.
            setLaunchActivity(MainActivity::class.java.canonicalName ?: StringDecoder.decode(""))
            setPackageName(StringDecoder.decode(""))
            setVersionCode(204)
            setVersionName("")
            setChannel("")
            setUmengKey(StringDecoder.decode(""))
            setAppId("")
            setSecret("")
            setBuildType("")
            setFlavor("")
            setDeviceModel("")
            setSdkVersion("")
            setSource("")
            setAppSign("")
            setOaid("")
            setServerUrl(StringDecoder.decode(""))
            setLogUrl(StringDecoder.decode(""))
            setDebugTag("")
            setPrivacyUrl(StringDecoder.decode(""))
            setUserAgent(StringDecoder.decode(""))
        }
    }
    private fun initDebugHooks() {
        if (DeviceConfig.isDebug()) {
            // The listener is installed only in debug builds, and each method asks ConfigManager2
            // at call time rather than caching the result.
            DebugHooks.setListener(object : DebugHooks.DebugListener {
                override fun isEnabled() = ConfigManager2.isEnabled()
                override fun isFlagSet() = ConfigManager2.isFlagSet()
            })
        }
    }
    private fun initHttpHeaders() {
        HeaderProviderHolder.updateProvider(object : HeaderProviderHolder.HeadersProvider {
            override fun getHeaders(): JSONObject? {
                // Headers are rebuilt on every call, and no report JSON is sent while the flag is
                // unset.
                return if (ConfigManager2.isFlagSet()) AppStateManager.buildReportJson() else null
            }
        })
    }
    private fun initRefreshLayouts() {
        // Each header and footer is built with the application context, and the context and layout
        // passed to the creators are ignored.
        val application = this
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            MaterialHeader(application)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            ClassicsFooter(application)
        }
    }
    private fun initRequestConfig() {
        val requestConfig = RequestConfig.Builder()
            .setType(1)
            .setBaseUrl(StringDecoder.decode(""))
            .setAppKey("")
            .setChannel(StringDecoder.decode(""))
            .setSecret("")
            .build()
        DeviceConfig.setAppInfo(ErrorListener.instance, requestConfig)
    }
    private fun initArouter() {
        // In debug builds, logging and debug mode are switched on before init.
        if (DeviceConfig.isDebug()) {
            ARouter.openLog()
            ARouter.openDebug()
            ARouter.printStackTrace()
        }
        ARouter.init(this)
    }
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // This runs before onCreate and in every process, unlike initApp, so AppInfo is populated
        // everywhere.
        configureAnalytics()
    }
    override fun onCreate() {
        super.onCreate()
        Tag.logAndToast(StringDecoder.decode("") + System.currentTimeMillis())
        if (DeviceConfig.isDebug()) {
            AppLog.setEnabled(true)
        }
        // instance must be set before initApp, because initRequestConfig reads it.
        instance = this
        initApp()
    }

}
