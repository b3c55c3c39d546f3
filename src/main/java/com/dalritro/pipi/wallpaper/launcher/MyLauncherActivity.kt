/*
 * Launch screen that starts its progress bar and then shows an AppSdk dialog. The dialog's
 * callback becomes an integer code. Success becomes 200, which records a launch and starts
 * LauncherPresenter. Error code 2 becomes 500, which finishes the activity. Any other error code
 * sends nothing, so the screen stays open.
 */
package com.dalritro.pipi.wallpaper.launcher

import com.brimelor.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.launcher.elment.LaunchProgressBar
import kotlinx.android.synthetic.main.activity_launcher.*
import unnamed.AppSdk
import unnamed.AppStateManager
import unnamed.ResultCallbackHolder as ResultCallback
import unnamed.StringDecoder

/**
 * 启动页面
 */
class MyLauncherActivity : BaseActivity () {

    companion object {
        @JvmField
        val LOG_TAG: String = StringDecoder.decode("")
    }

    /**
     * Built the first time goNext uses it, and bound to this activity.
     */
    private val launcherPresenter by lazy { LauncherPresenter(this) }

    override fun getLayoutId(): Int = R.layout.activity_launcher

    override fun isPaddingStatusBar(): Boolean = false

    override fun initView() {
        super.initView()
        progressLaunch.startProgress()
    }

    override fun initData() {
        this.setResultListener {
            if (it == 200) {
                goNext()
            } else if (it == 500) {
                finishLauncher()
            }
        }
    }

    /**
     * 下一页
     */
    fun goNext() {
        // The launch count is recorded before the presenter starts, once on every goNext call.
        AppStateManager.recordLaunchCount()
        launcherPresenter.start()
    }

    /**
     * 结果监听
     */
    private fun setResultListener(listener: (Int) -> Unit) {
        AppSdk.showDialog(this, object : ResultCallback {
            override fun onSuccess() {
                listener.invoke(200)
            }

            override fun onError(code: Int) {
                if (code == 2)
                    listener.invoke(500)
            }

        })
    }

    /**
     * finish
     */
    private fun finishLauncher() = finish()

}
