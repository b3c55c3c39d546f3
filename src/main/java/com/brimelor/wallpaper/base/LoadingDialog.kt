/*
 * Shows the dialog_loading layout as a centered popup for the given activity. It replaces the
 * tvInfo text only when a non-empty text was passed, so the empty default keeps the layout's own
 * text.
 */
package com.brimelor.wallpaper.base

import android.app.Activity
import android.text.TextUtils
import android.widget.TextView
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.utils.R

class LoadingDialog constructor(
    var activity: Activity,
    private var text: String = ""
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_loading

    override fun onCreate() {
        super.onCreate()
        if (!TextUtils.isEmpty(text)) {
            findViewById<TextView>(R.id.tvInfo).text = text
        }
    }
}
