/*
 * Screen for the portrait-driving feature: launch starts it, and initData places a new
 * PortraitDriverFragment into the flContainer slot of its layout.
 */
package com.dalritro.pipi.wallpaper.functions.portrait_driver

import android.content.Context
import android.content.Intent
import com.brimelor.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.R

/**
 **@Description:人像驱动
 **/
class PortraitDriverAct : BaseActivity() {

    companion object Launcher {

        fun launch(context: Context) {
            context.startActivity(Intent(context, PortraitDriverAct::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_portrait_driver

    override fun initData() {
        super.initData()
        // Using replace rather than add leaves a single fragment in the container each time
        // initData runs.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContainer, PortraitDriverFragment())
            .commit()
    }
}
