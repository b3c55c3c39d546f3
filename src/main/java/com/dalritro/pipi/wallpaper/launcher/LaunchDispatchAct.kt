/*
 * Routes each app launch. If the app is exiting, the launch goes to LaunchRouter; otherwise the
 * incoming intent is sent on to MyLauncherActivity. In both cases this activity finishes at once.
 */
package com.dalritro.pipi.wallpaper.launcher

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brimelor.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.R
import unnamed.AppStateManager
import unnamed.LaunchRouter
import unnamed.StringDecoder

/**
 * 启动页面管理器
 */
class LaunchDispatchAct : AppCompatActivity () {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_launch_dispatch)

        dispatchLaunch()
    }

    /**
     * 分发Launch
     */
    private fun dispatchLaunch() {
        // The early return keeps the normal launch path from also running.
        if (AppStateManager.isExiting()) {
            Tag.logAndToast(StringDecoder.decode(""))
            LaunchRouter.route(this)
            finish()
            return
        }

        Tag.logAndToast(StringDecoder.decode(""))
        // Reusing the incoming intent keeps its action, data and extras and changes only the
        // target class.
        intent.setClass(this, MyLauncherActivity::class.java)
        startActivity(intent)
        finish()
    }
}
