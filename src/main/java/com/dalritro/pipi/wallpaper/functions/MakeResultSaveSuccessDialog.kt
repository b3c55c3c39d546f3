/*
 * Shows a centered popup confirming that a result was saved, with a confirm button and an ad slot.
 * The callback gets 1 when the button is tapped and 0 each time onDismiss runs.
 */
package com.dalritro.pipi.wallpaper.functions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.R
import unnamed.AdContainer
import unnamed.AdController
import unnamed.Callback2

/**
 * 结果保存成功弹窗
 */
@SuppressLint("ViewConstructor")
class MakeResultSaveSuccessDialog(context: Context, private val callback: Callback2<Int?>) : BaseCenterPopupView(context){

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_make_result_save_success
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvKnow).setOnClickListener {
            // 1 is reported before dismiss(), so a listener can tell a tap on the button apart
            // from the 0 that onDismiss sends.
            callback.call(1)
            dismiss()
        }

        //加载广告
        loadAd()
    }

    private fun loadAd() {
        // The ad loader needs an Activity, so when the popup's context is not one, the dialog
        // shows without an ad.
        val activity = context as? Activity?: return
        AdController.Builder(AdTag.AD_33004)
            .showOnLoad()
            .setAdContainer(AdContainer().apply {
                setContainerView(findViewById<FrameLayout>(R.id.flAd))
            }).build().load(activity)
    }

    override fun onDismiss() {
        super.onDismiss()
        callback.call(0)
    }
}
