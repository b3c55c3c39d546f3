/*
 * About screen built on BaseActivity. initData fills the title, version line and app name, and
 * initObservers wires the three legal rows and the back bar. The disclaimer row builds a web
 * dialog address from decoded text pieces, the current channel and a decoded page parameter. The
 * agreement and policy rows hand off to PageNavigator.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.brimelor.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.R

import unnamed.AppStateManager
import unnamed.DialogHelper
import unnamed.PageNavigator
import unnamed.StringDecoder

class AboutAct : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_about

    override fun initData() {
        super.initData()
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("")
        // The version text is a decoded prefix joined directly to the app's version name, with no
        // separator added here.
        val version = StringDecoder.decode("") + AppUtils.getAppVersionName()
        findViewById<TextView>(R.id.tvAboutVersion).text = version
        findViewById<TextView>(R.id.tvAboutName).text = getString(R.string.app_name)
    }

    override fun initObservers() {
        super.initObservers()
        findViewById<RelativeLayout>(R.id.rlAboutDisclaimer).setOnClickListener { openDisclaimer() }
        findViewById<RelativeLayout>(R.id.rlAboutUserAgreement).setOnClickListener { openUserAgreement() }
        findViewById<RelativeLayout>(R.id.rlAboutPolicy).setOnClickListener { openPrivacyPolicy() }
        findViewById<LinearLayout>(R.id.llBackTitle).setOnClickListener { closeActivity() }
    }

    private fun openDisclaimer() {
        val pageParam = StringDecoder.decode("")
        val channel = AppStateManager.getChannel()
        // The address is joined in this order: a decoded piece, the channel, a decoded piece, the
        // page parameter, then a decoded piece. Only the channel part depends on runtime state.
        DialogHelper.showWebDialog(
            this,
            StringDecoder.decode("") + channel + StringDecoder.decode("") + pageParam + StringDecoder.decode("")
        )
    }

    /**
     * The back bar just finishes this activity, returning to whatever screen started it.
     */
    private fun closeActivity(){finish()}

    private fun openUserAgreement(){PageNavigator.navigateToLegalPage(this)}

    private fun openPrivacyPolicy(){PageNavigator.navigateToPrivacyPage(this)}

    companion object {
        /**
         * Callers open the screen through here, with no extras on the intent.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutAct::class.java))
        }
    }

}
