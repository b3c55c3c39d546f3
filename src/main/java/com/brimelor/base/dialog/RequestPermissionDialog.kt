/*
 * Shows a centered two-button permission dialog, created only through showDialog with either a
 * Callback or a Boolean lambda wrapped into one. Both buttons only dismiss; the set button first
 * marks the dialog as confirmed. onDismiss turns that flag into one onConfirm or onCancel call for
 * each dismissal.
 */
package com.brimelor.base.dialog

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.R
import unnamed.PopupBuilder

/**
 * 请求权限的窗口
 *
 */
class RequestPermissionDialog private constructor(
    context: Context,
    var title:String,
    var info:String,
    var callback: Callback,
) : BaseCenterPopupView(context) {

    /**
     * False unless tvSet was tapped. So closing through the cancel button, or any other path, is
     * reported to onDismiss as a cancel.
     */
    private var confirmed = false

    override fun onDismiss() {
        super.onDismiss()
        if (confirmed){
            callback.onConfirm()
        }else{
            callback.onCancel()
        }
    }

    companion object {

        /** The same dialog answering with true on confirm and false on cancel. */
        fun showDialog(context: Context, title: String, info: String, onResult: (Boolean) -> Unit) =
            showDialog(context, title, info, object : Callback {
                override fun onConfirm() = onResult(true)
                override fun onCancel() = onResult(false)
            })

        fun showDialog(
            context: Context,
            title: String,
            info: String,
            callback: Callback
        ) {
            PopupBuilder.Builder(context)
                .asCustom(
                    RequestPermissionDialog(
                        context,
                        title, info, callback
                    )
                ).show()

        }

    }


    interface Callback {
        fun onConfirm()
        fun onCancel()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.layout_permission_dialog
    }

    /**
     * Width cap is screen width minus 64dp. On a 1080px screen at density 3, that is 1080 - 192 =
     * 888px.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvSet).setOnClickListener {
            // Set before dismissing so the flag is already true when onDismiss reads it.
            confirmed=true
            dismiss()
        }
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvMessage).text = info

    }




}
