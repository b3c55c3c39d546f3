/*
 * Shows a centred popup after an image is saved. It has a dismiss button, three share icons that
 * each open a matching external app through AppLinkHelper, and an ad slot. show builds and
 * displays the popup, and onCreate then wires the click listeners and loads the ad into the flAd
 * container.
 */
package com.dalritro.pipi.wallpaper.functions.cartoon_change

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.utils.AppLinkHelper
import com.dalritro.pipi.wallpaper.R
import unnamed.AdContainer
import unnamed.AdController
import unnamed.PopupBuilder

/**
 * 保存成功弹窗
 */
class SaveSuccessDialog(private val mContext: Context) : BaseCenterPopupView(mContext) {

    companion object {
        fun show(context: Context) {
            PopupBuilder.Builder(context).asCustom(SaveSuccessDialog(context)).show()
        }
    }

    override fun onCreate() {
        super.onCreate()

        setClickListeners()
        loadAd()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    private fun loadAd() {
        // The ad loader needs an Activity, so with any other context the popup shows without an
        // ad.
        val activity = context as? Activity ?: return
        AdController.Builder(AdTag.AD_33005).showOnLoad()
            .setAdContainer(AdContainer().also {
                it.container = findViewById<FrameLayout>(R.id.flAd)
            })
            .build()
            .load(activity)
    }

    private fun setClickListeners() {
        findViewById<TextView>(R.id.tvKnow).setOnClickListener { onKnowClick() }
        findViewById<ImageView>(R.id.ivWxShared).setOnClickListener { onWechatClick() }
        findViewById<ImageView>(R.id.ivDyShared).setOnClickListener { onDouYinClick() }
        findViewById<ImageView>(R.id.ivKsShared).setOnClickListener { onKsClick() }
    }

    override fun getImplLayoutId() = R.layout.dialog_save_success

    /**
     * 点击我知道了按钮
     */
    private fun onKnowClick() {
        // Only closes the popup, with no further action.
        dismiss()
    }

    /**
     * 点击微信分享
     */
    private fun onWechatClick() {
        openApp(AppLinkHelper.AppInfo.Wechat)
    }

    /**
     * 点击抖音分享
     */
    private fun onDouYinClick() {
        openApp(AppLinkHelper.AppInfo.DouYin)
    }

    /**
     * 点击快手分享
     */
    private fun onKsClick() {
        openApp(AppLinkHelper.AppInfo.KS)
    }


    private fun openApp(appInfo: AppLinkHelper.AppInfo) {
        // Opens the target app through the context passed to the constructor.
        AppLinkHelper.open(mContext, appInfo)
    }

}
