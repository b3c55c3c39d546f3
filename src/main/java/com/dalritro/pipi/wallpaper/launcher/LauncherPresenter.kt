/*
 * Runs the launcher screen's startup as a chain of steps on the main thread. Each step asks for
 * the next one by posting a LaunchMessage code to a main-looper Handler, usually from a network or
 * SDK callback. The order is INIT, REQUEST_AB_CODE, REQUEST_MAIN_TAB, REQUEST_AD_SWITCH,
 * REQUEST_APP_CONFIG, REQUEST_USER_INFO and then EXECUTE_AD_AND_GO. The request steps move on from
 * both their success and their failure callbacks, so a failed request loses only its own data. The
 * last step shows a splash ad unless the user is VIP, then routes away and finishes the activity,
 * guarded by goFlag so this happens once.
 */
package com.dalritro.pipi.wallpaper.launcher

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.GsonUtils
import com.brimelor.base.ad.AdTag
import com.brimelor.base.ad.bean.AdBean
import com.brimelor.base.ad.bean.AppConfigBean
import com.brimelor.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.main.MainTabHelper
import com.dalritro.pipi.wallpaper.main.TabConfigBean
import com.dalritro.pipi.wallpaper.widget.helper.WidgetPopHelper
import org.json.JSONObject
import unnamed.AdContainer
import unnamed.AdController
import unnamed.AdListener2
import unnamed.AdStatistics
import unnamed.AdTimer
import unnamed.AppInitializer
import unnamed.AppSdk
import unnamed.AppStateManager
import unnamed.Callback2
import unnamed.ConfigManager2
import unnamed.EventTracker2
import unnamed.JsonCallback
import unnamed.KeyProvider
import unnamed.Listener2
import unnamed.MemberState
import unnamed.PageRouter
import com.brimelor.base.helper.PermissionHelper
import unnamed.RemoteCommands
import unnamed.RequestSender
import unnamed.SensorsInitializer
import unnamed.StringDecoder
import unnamed.UserMaterialLoader

class LauncherPresenter(private var ui: MyLauncherActivity) {
    /**
     * Set by the first finishActivity call, so routing and finish happen at most once even when
     * several ad callbacks invoke onDone.
     */
    private var goFlag = false
    /**
     * Bound to the main looper, so every step runs on the UI thread in the order its message was
     * posted; a message carries only its code in msg.what.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                LaunchMessage.INIT.code -> initApp(this@LauncherPresenter)
                LaunchMessage.REQUEST_AB_CODE.code -> {
                    requestABCode(this@LauncherPresenter)
                    // The preload starts at the same time as the AB query rather than after it.
                    SpecialEffectsModuleHelper.preload()
                }
                LaunchMessage.REQUEST_MAIN_TAB.code -> {
                    requestMainTab(this@LauncherPresenter)
                }
                LaunchMessage.REQUEST_AD_SWITCH.code -> {
                    requestSwitch(this@LauncherPresenter)
                }
                LaunchMessage.REQUEST_APP_CONFIG.code -> {
                    requestAppConfig()
                }
                LaunchMessage.REQUEST_USER_INFO.code -> {
                    loadUserInfo(this@LauncherPresenter)
                }
                LaunchMessage.EXECUTE_AD_AND_GO.code -> executeAdAndGo(this@LauncherPresenter)
            }
        }
    }
    /**
     * 开始启动流程
     */
    fun start() {
        sendMsg(LaunchMessage.INIT)
    }

    fun getActivity(): MyLauncherActivity {
        return ui
    }

    /**
     * Swaps the activity that later steps, ad views and routing use; each step reads ui when it
     * runs, not when the chain started.
     */
    fun setActivity(activity: MyLauncherActivity) {
        ui = activity
    }

    /**
     * 查询AB标记
     */
    private fun requestABCode() {
        // The main-tab step is posted only when this MemberState listener is invoked, so the chain
        // waits here until then.
        MemberState.addListener(Callback2 {
            sendMsg(LaunchMessage.REQUEST_MAIN_TAB)
        })
    }

    /**
     *  请求主页TAB数据
     */
    private fun requestMainTab() {
        // Both outcomes post the ad-switch step; on failure MainTabHelper keeps whatever tabs it
        // already had.
        RequestSender().requestPathH(object : JsonCallback.ResponseListener {
            override fun onFailure(o: JSONObject?) {
                Tag.logAndToast(StringDecoder.decode(""))
                sendMsg(LaunchMessage.REQUEST_AD_SWITCH)
            }

            override fun onSuccess(o: JSONObject?) {
                var list: ArrayList<TabConfigBean>? = null
                if (o != null) {
                    list = GsonUtils.fromJson<ArrayList<TabConfigBean>>(
                        o.optString(StringDecoder.decode("")),
                        GsonUtils.getListType(TabConfigBean::class.java)
                    )
                }
                Tag.logAndToast(StringDecoder.decode(""))
                // A null response body leaves list null, so updateTabs is skipped and the existing
                // tabs stay.
                if (list != null) {
                    MainTabHelper.updateTabs(list)
                }
                sendMsg(LaunchMessage.REQUEST_AD_SWITCH)
            }
        })
    }

    /**
     * 查询 广告 Switch
     */
    private fun requestSwitch() {
        RemoteCommands().fetchAdSwitch(object : JsonCallback.ResponseListener {
            override fun onFailure(o: JSONObject?) {
                Tag.info(StringDecoder.decode(""))
                sendMsg(LaunchMessage.REQUEST_APP_CONFIG)
            }

            override fun onSuccess(o: JSONObject?) {
                var adBean: AdBean? = null
                if (o != null) {
                    adBean = GsonUtils.fromJson(
                        o.optString(StringDecoder.decode("")),
                        AdBean::class.java
                    )
                }
                Tag.info(StringDecoder.decode("") + adBean?.adOpenState)
                // A missing body or a missing adOpenState defaults to 1, which enables ads; 0
                // disables them. Any other value, such as 2, matches neither branch and leaves
                // AdTimer unchanged.
                when (adBean?.adOpenState ?: 1) {
                    0 -> {
                        AdTimer.disable()
                    }

                    1 -> {
                        AdTimer.enable()
                    }
                }
                sendMsg(LaunchMessage.REQUEST_APP_CONFIG)
            }

        })
        // Called as soon as the request is issued, not from its callbacks.
        AdTimer.startTimer()
    }

    /**
     * 请求 app参数
     */
    fun requestAppConfig() {
        RemoteCommands().fetchAppConfig(object : JsonCallback.ResponseListener {
            override fun onFailure(o: JSONObject?) {
                Tag.logAndToast(StringDecoder.decode("") + o)
                sendMsg(LaunchMessage.REQUEST_USER_INFO)
            }

            override fun onSuccess(o: JSONObject?) {
                Tag.logAndToast(StringDecoder.decode("") + o)
                var appConfig: AppConfigBean? = null
                if (o != null) {
                    appConfig = GsonUtils.fromJson<AppConfigBean>(
                        o.optString(StringDecoder.decode("")),
                        AppConfigBean::class.java
                    )
                }
                // Passes null to AppStateManager when the response body is null, instead of
                // keeping a previous config.
                AppStateManager.setAppConfig(appConfig)
                sendMsg(LaunchMessage.REQUEST_USER_INFO)
            }
        })
    }


    /**
     * 请求用户信息
     */
    private fun loadUserInfo() {
        // The login result i is ignored; user material is fetched once login calls back, and
        // UserMaterialCallback posts the final step.
        AppStateManager.loginByDevice { i ->
            UserMaterialLoader().fetchUserMaterial(UserMaterialCallback(this@LauncherPresenter))
        }
    }

    /**
     * 广告展示后跳转
     */
    private fun executeAdAndGo() {
        showAdOrRun {
            // A launch count of exactly 1 selects one event label, and any other count selects the
            // other; the same rule is used in initApp and onAdLoaded.
            val creates =  AppStateManager.getLaunchCount();
            EventTracker2.track(
                StringDecoder.decode(""),
                EventTracker2.buildEvent(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), null,
                    null, 0, null, StringDecoder.decode(if (creates ==1)"" else ""),
                    null, null, 0,
                    null, null, null, null, 0,
                    null
                )
            )
            // Reached from the VIP path or from any ad callback that ends the wait; goFlag absorbs
            // repeated calls.
            finishActivity()
        }
    }

    /**
     * 主动弹窗处理
     */
    private fun showWidgetPop() {
        WidgetPopHelper.showPop(ui)
    }

    /**
     * 判断 权限 申请
     */
    fun checkPermissionThen(lu: () -> Unit) {
        // lu runs on onConfirm or on onResult(false); onResult(true) does not call it here, so the
        // launch chain continues only through the other paths.
        AppSdk.showPayDialog(ui, object : Listener2 {
            override fun onConfirm() {
                lu()
            }

            override fun onResult(success: Boolean) {
                if (!success) {
                    lu()
                }
            }
        })
    }

    /**
     * 广告跳转处理
     */
    private fun showAdOrRun(onDone: () -> Unit) {
        // VIP users skip loading entirely and onDone runs at once, before this method returns.
        if (AppStateManager.isVip()) {
            onDone.invoke()
            return
        }
        // The ad slot depends on key, agreement and first-launch state; see chooseAdTag.
        val adTag: AdTag = chooseAdTag();
        val adController: AdController =
            AdController.Builder(adTag).needTimeout().setListener(object : AdListener2() {
                var needCallback = true;
                override fun onAdLoaded(adController: AdController) {
                    super.onAdLoaded(adController)
                    val creates =  AppStateManager.getLaunchCount();
                    EventTracker2.track(
                        StringDecoder.decode(""),
                        EventTracker2.buildEvent(
                            StringDecoder.decode(""), StringDecoder.decode(""),
                            null, StringDecoder.decode(""), null, null, 0, null, StringDecoder.decode(if (creates ==1)"" else ""),
                            null, null, 0,
                            null, null, null, null, 0, null
                        )
                    )
                    val adContainer = AdContainer()
                    // The ad is rendered into flLaunch4Ad, and its wrapper llLaunchAd is shown
                    // only after an ad has loaded.
                    adContainer.setContainer(ui.findViewById<FrameLayout>(R.id.flLaunch4Ad))
                    ui.findViewById<ConstraintLayout>(R.id.llLaunchAd)
                        .setVisibility(View.VISIBLE)
                    adController.show(ui, adContainer)
                }

                // Closed and dismissed can both fire for one ad; the second onDone is absorbed by
                // goFlag in finishActivity.
                override fun onAdClosed(adController: AdController) {
                    if (needCallback) {
                        onDone.invoke()
                    }
                }

                // Failure and timeout call onDone directly so the user is never left on the splash
                // waiting for an ad.
                override fun onAdFailed(adController: AdController) {
                    onDone.invoke()
                }

                override fun onAdTimeout(adController: AdController) {
                    onDone.invoke()
                }

                override fun onAdDismissed(adController: AdController) {
                    if (needCallback) {
                        onDone.invoke()
                    }
                }
            }).build()
        // needTimeout makes onAdTimeout a way out if loading takes too long.
        adController.load(ui)
    }

    /**
     * 发送消息
     */
    private fun sendMsg(startFlow: LaunchMessage) {
        // The message goes to the end of the queue, so the next step runs after the current
        // callback or handler returns.
        mHandler.sendEmptyMessage(startFlow.code)
    }

    /**
     * 取消任务
     */
    fun cancelPending() {
        // Drops every queued step. A request already in flight can still post its follow-up
        // message later.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 跳转后关闭当前页面
     */
    private fun finishActivity() {
        if (!goFlag) {
            goFlag = true
            PageRouter.route(ui)
            ui.finish()
        }

    }

    /**
     * 初始化
     */
    private fun initApp() {
        // Statistics, analytics and the base initializer are set up before the permission request
        // and config init.
        AdStatistics.init()
        SensorsInitializer.init(ui.application)
        //准备工作 初始化
        AppInitializer.init()
        //权限申请
        if (!KeyProvider.hasKey()) {
            // The permission request is made only when KeyProvider reports no key, and config init
            // below does not wait for it.
            PermissionHelper.requestPermission(ui)
        }
        // 初始化 配置表
        ConfigManager2.initWithCallback { i ->
            checkPermissionThen {
                sendMsg(LaunchMessage.REQUEST_AB_CODE)
            }
        }
        val creates =  AppStateManager.getLaunchCount();
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildEvent(
                StringDecoder.decode(""), StringDecoder.decode(""), null,
                StringDecoder.decode(""), null, null, 0, null, StringDecoder.decode(if (creates ==1)"" else ""), null,
                null, 0, null,
                null, null, null, 0, null
            )
        )
    }

    /**
     * 选择广告代码
     */
    private fun chooseAdTag(): AdTag {
        var adTag: AdTag
        // A valid key together with an accepted agreement wins even on first launch, giving
        // AD_99991. Otherwise a first launch gives AD_11001 and later launches give AD_11002.
        if (KeyProvider.isKeyValid() && AppStateManager.isAgreementAccepted()) {
            adTag = AdTag.AD_99991
        } else if (AppStateManager.isFirstLaunch()) {
            adTag = AdTag.AD_11001
        } else {
            adTag = AdTag.AD_11002
        }
        return adTag
    }

    /**
     * These bridges let the Handler and UserMaterialCallback reach the private step methods; only
     * sendMsg is visible outside the class.
     */
    companion object {
        /**
         * 发送消息
         */
        internal fun sendMsg(
            launcherPresenter: LauncherPresenter,
            startFlow: LaunchMessage,
        ) {
            launcherPresenter.sendMsg(startFlow)
        }

        private fun executeAdAndGo(launcherPresenter: LauncherPresenter) {
            launcherPresenter.executeAdAndGo()
        }

        private fun loadUserInfo(launcherPresenter: LauncherPresenter) {
            launcherPresenter.loadUserInfo()
        }

        private fun requestMainTab(launcherPresenter: LauncherPresenter) {
            launcherPresenter.requestMainTab()
        }

        private fun requestABCode(launcherPresenter: LauncherPresenter) {
            launcherPresenter.requestABCode()
        }

        private fun requestSwitch(launcherPresenter: LauncherPresenter) {
            launcherPresenter.requestSwitch()
        }

        private fun initApp(launcherPresenter: LauncherPresenter) {
            launcherPresenter.initApp()
        }
    }
}
