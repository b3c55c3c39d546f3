/*
 * Shows a centered popup after a save, with three image buttons that each open an external app
 * through AppLinkHelper and a text button that closes it. show wraps a new instance in the popup
 * builder, and onCreate attaches the click handlers once the layout from getImplLayoutId is in
 * place.
 */
package com.dalritro.pipi.wallpaper.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.utils.AppLinkHelper
import com.dalritro.pipi.wallpaper.R
import unnamed.PopupBuilder

class SaveSuccessDialog(context: Context) : BaseCenterPopupView(context) {

    /**
     * The view id and the AppInfo passed decide which app each button opens; the local variable
     * names do not match those ids and play no part.
     */
    private fun setClickListeners() {
        val kefu = getCachedView(R.id.ivWxShared) as ImageView
        kefu.setOnClickListener {
            AppLinkHelper.openApp(context, AppLinkHelper.AppInfo.Wechat)
        }
        val shareWx = getCachedView(R.id.ivDyShared) as ImageView
        shareWx.setOnClickListener {
            AppLinkHelper.openApp(context, AppLinkHelper.AppInfo.DouYin)
        }
        val shareDy = getCachedView(R.id.ivKsShared) as ImageView
        shareDy.setOnClickListener {
            AppLinkHelper.openApp(context, AppLinkHelper.AppInfo.KS)
        }
        val close = getCachedView(R.id.tvKnow) as TextView
        close.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        fun show(context: Context) {
            PopupBuilder.Builder(context)
                .asCustom(SaveSuccessDialog(context))
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Listeners are attached after super.onCreate so getCachedView finds views in the inflated
        // dialog_save_success layout.
        setClickListeners()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_save_success
    }

    override fun onDismiss() {
        super.onDismiss()
    }
}
