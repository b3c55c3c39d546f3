/*
 * Shows a centered popup asking whether to leave the app, with a close icon, a cancel button, an
 * exit button and an optional ad slot. Each button and the dismissal send a tracking event through
 * reportEvent. Cancel reports its own event and then calls dismiss, whose onDismiss reports a
 * second one.
 */
package com.dalritro.pipi.wallpaper.dialog

import android.app.Activity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.R
import kotlinx.android.synthetic.main.layout_exit_dialog.view.*
import unnamed.AdContainer
import unnamed.AdController
import unnamed.EventTracker2
import unnamed.StringDecoder

class ExitDialog(
    var activity: Activity,
    var isShowAd: Boolean = true
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.layout_exit_dialog

    /**
     * Leaves 32dp on each side. On a 1080px-wide screen at density 3, 64dp is 192px, so the popup
     * is at most 888px wide.
     */
    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)

    override fun onDismiss() {
        super.onDismiss()
        reportEvent("", 控件内容 = StringDecoder.decode(""))
    }

    override fun initViews() {
        super.initViews()
        contentView.imgClose.setOnClickListener {
            dismiss()
        }
        tvCancel.setOnClickListener {
            reportEvent(StringDecoder.decode(""))
            dismiss()
        }
        tvExit.setOnClickListener {
            reportEvent(StringDecoder.decode(""))
            // Ends the whole app directly, without calling dismiss here.
            AppUtils.exitApp()
        }
        // When isShowAd is false nothing is loaded into flAd. Otherwise the ad is displayed in
        // flAd as soon as it loads.
        if (isShowAd) {
            AdController.Builder(AdTag.AD_33001)
                .showOnLoad()
                .setAdContainer(AdContainer().apply {
                    setAdView(flAd)
                })
                .build()
                .load(activity)
        }
    }

    /**
     * Callers pass the category. The popup name and control text fall back to decoded defaults
     * unless a caller, like onDismiss, overrides one by name.
     */
    private fun reportEvent(
        类别: String,
        浮层名: String = StringDecoder.decode(""),
        控件内容: String = StringDecoder.decode("")
    ) {
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildParams(StringDecoder.decode(""), 浮层名, 类别, 控件内容)
        )
    }
}
