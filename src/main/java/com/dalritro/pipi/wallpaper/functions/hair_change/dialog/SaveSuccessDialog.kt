/*
 * Shows a centered popup after a hair-change save, offering a close button and shares to three
 * apps while loading an ad into its own container. The companion show() wraps a new instance in a
 * PopupBuilder, and initViews then wires the buttons before starting the ad load. Each share logs
 * an event built from ParamsBean before opening the target app, and every dismissal logs a second
 * event carrying the face shape.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context

import androidx.annotation.Keep

import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.utils.AppLinkHelper
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.hair_change.bean.HairChangeBean

import kotlinx.android.synthetic.main.dialog_save_success.view.*

import unnamed.AdContainer
import unnamed.AdController
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.PopupBuilder
import unnamed.StringDecoder

/**
 * 功  能: 保存成功弹窗
 */
@SuppressLint("ViewConstructor")
class SaveSuccessDialog(private var mContext: Context, var paramsBean: ParamsBean) :
    BaseCenterPopupView(mContext) {

    companion object {
        /**
         * The dialog instance is not returned, so callers cannot dismiss it themselves and rely on
         * its own buttons or the popup's dismissal.
         */
        fun show(context: Context, paramsBean: ParamsBean) {
            PopupBuilder.Builder(context).setCustomView(SaveSuccessDialog(context, paramsBean)).show()
        }
    }

    /**
     * super.initViews() runs first so the inflated views exist before listeners and the ad
     * container reference them.
     */
    override fun initViews() {
        super.initViews()
        initListener()
        loadAd()
    }

    /**
     * faceShape falls back to -1 when omitted, and the dismiss event then reports it as the string
     * "-1".
     */
    @Keep
    data class ParamsBean(
        var tony: HairChangeBean,
        var isFree: Boolean,
        var fromPageTag: PageTag,
        var gender: Int,
        var  faceShape: Int = -1,
    )

    private fun loadAd() {
        /**
         * With a non-Activity context, such as an application context, the method returns early
         * and the ad area stays empty.
         */
        val activity = context as? Activity ?: return
        AdController.Builder(AdTag.AD_33005)
            .showOnLoad()
            .setAdContainer(
                AdContainer().apply { setContainer(flAd) }
            ).build().load(activity)
    }

    /**
     * Only tvKnow dismisses, so the popup stays open after a share button opens another app.
     */
    private fun initListener() {
        tvKnow.setOnClickListener {
            dismiss()
        }
        ivWxShared.setOnClickListener {
            shareTo(AppLinkHelper.AppInfo.Wechat)
        }
        ivDyShared.setOnClickListener {
            shareTo(AppLinkHelper.AppInfo.DouYin)
        }
        ivKsShared.setOnClickListener {
            shareTo(AppLinkHelper.AppInfo.KS)
        }
    }

    private fun shareTo(appInfo: AppLinkHelper.AppInfo) {
        // A missing hairResultBean yields empty strings for material id and name rather than
        // failing.
        EventTracker2.trackEvent(
            StringDecoder.decode(""),
            event = EventTracker2.buildEvent(

                from = paramsBean.fromPageTag.info,

                eventName = StringDecoder.decode(""),
                pageName = StringDecoder.decode(""),
                clickName = StringDecoder.decode(""),
                resultPageName = StringDecoder.decode(""),

                pageId = paramsBean.tony.extName,
                materialId = paramsBean.tony.hairResultBean?.materialId ?: "",
                materialName = paramsBean.tony.hairResultBean?.name ?: "",

                gender = AppStateManager.getGender().code,
                sharePlatform = appInfo.appName,
                resultName = paramsBean.gender.toString()
            )
        )
        AppLinkHelper.openApp(mContext, appInfo)
    }

    override fun onDismiss() {
        super.onDismiss()
        // This fires on every dismissal path, including tvKnow, and omits the share platform and
        // click fields that the share event sends.
        EventTracker2.trackEvent(
            StringDecoder.decode(""),
            event = EventTracker2.buildEvent(

                from = paramsBean.fromPageTag.info,

                eventName = StringDecoder.decode(""),
                pageName = StringDecoder.decode(""),
                resultPageName = StringDecoder.decode(""),

                pageId = paramsBean.tony.extName,
                materialId = paramsBean.tony.hairResultBean?.materialId ?: "",
                materialName = paramsBean.tony.hairResultBean?.name ?: "",

                gender = AppStateManager.getGender().code,
                resultName = paramsBean.gender.toString(),
                faceShape = paramsBean.faceShape.toString(),
            )
        )
    }

    /**
     * This layout supplies flAd, tvKnow and the three share icons reached through synthetic view
     * access.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_save_success
    }

}
