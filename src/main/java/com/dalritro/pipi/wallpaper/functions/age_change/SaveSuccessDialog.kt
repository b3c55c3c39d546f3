/*
 * Shows a centered popup after a save, loads an ad into it and offers three share shortcuts plus a
 * close button. The companion show() builds and displays the popup, and onCreate attaches the
 * click listeners before starting the ad load. Each share click records a tracking event and then
 * opens the chosen external app. Every dismissal records one more event. All events carry page,
 * scene and age data from the supplied SaveSuccessEventHelper.
 */
package com.dalritro.pipi.wallpaper.functions.age_change

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.base.event_helper.SaveSuccessEventHelper
import com.brimelor.wallpaper.utils.AppLinkHelper
import com.dalritro.pipi.wallpaper.R
import unnamed.AdContainer
import unnamed.AdController
import unnamed.EventTracker2 as EventTracker
import unnamed.PopupBuilder
import unnamed.StringDecoder

class SaveSuccessDialog(
    private var mContext: Context,
    var eventHelper: SaveSuccessEventHelper
) : BaseCenterPopupView(mContext) {


    /**
     * Views found by getCachedView, keyed by view id, kept until clearViews empties the map.
     */
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun getImplLayoutId() = R.layout.dialog_save_success


    companion object {
        fun show(context: Context, eventHelper: SaveSuccessEventHelper) {
            PopupBuilder.Builder(context)
                .asCustom(SaveSuccessDialog(context, eventHelper))
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        initListener()
        loadAd()
    }

    private fun loadAd() {
        // Ad loading needs an Activity; with any other context the dialog still shows, just
        // without an ad.
        val act = context as? Activity ?: return
        // The ad is displayed as soon as it loads, inside this dialog's flAd frame.
        AdController.Builder(AdTag.AD_33005)
            .showOnLoad()
            .setAdContainer(AdContainer().apply { setView(findViewById<FrameLayout>(R.id.flAd)) })
            .build()
            .load(act)
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tvKnow).setOnClickListener {
            onKnowClick(it)
        }
        findViewById<ImageView>(R.id.ivWxShared).setOnClickListener {
            onWechatClick(it)
        }
        findViewById<ImageView>(R.id.ivDyShared).setOnClickListener {
            onDouyinClick(it)
        }
        findViewById<ImageView>(R.id.ivKsShared).setOnClickListener {
            onKsClick(it)
        }
    }

    /**
     * Tracks the click before the target app opens, passing the age id and the app's name as the
     * remark.
     */
    private fun jumpToApp(appInfo: AppLinkHelper.AppInfo) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.createEventParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                eventHelper.fromPage?.info.orEmpty(),
                eventHelper.unlockScene,
                itemId = eventHelper.ageId,
                remark = appInfo.appName
            )
        )
        AppLinkHelper.openApp(mContext, appInfo)
    }

    /**
     * Tracks the click and closes the dialog; onDismiss then records a second event for the same
     * close.
     */
    private fun onKnowClick(view: View) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.createEventParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                eventHelper.fromPage?.info.orEmpty(),
                eventHelper.unlockScene
            )
        )
        dismiss()
    }

    /**
     * Each share icon maps to one AppLinkHelper.AppInfo entry; the clicked view itself is not
     * used.
     */
    private fun onWechatClick(view: View) {
        jumpToApp(AppLinkHelper.AppInfo.Wechat)
    }

    private fun onDouyinClick(view: View) {
        jumpToApp(AppLinkHelper.AppInfo.DouYin)
    }

    private fun onKsClick(view: View) {
        jumpToApp(AppLinkHelper.AppInfo.KS)
    }

    /**
     * Runs on every close, whether it comes from the button or from elsewhere, and records the age
     * id but no app name.
     */
    override fun onDismiss() {
        super.onDismiss()
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.createEventParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                "",
                StringDecoder.decode(""),
                eventHelper.fromPage?.info.orEmpty(),
                eventHelper.unlockScene,
                itemId = eventHelper.ageId
            )
        )
    }

    // Looks a view up by id once and keeps it for later calls; missing views are not cached.
    override fun getCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null)
                viewCache[viewId] = view
        }
        return view
    }

    /**
     * Empties the view cache so later getCachedView calls look the views up again.
     */
    override fun clearViews() {
        viewCache.clear()
    }

}
