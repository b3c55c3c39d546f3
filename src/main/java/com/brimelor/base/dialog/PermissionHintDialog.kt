/*
 * A full-screen popup that writes the given info text into the warning layout's message view on
 * creation. It sets no click handlers and has no callback of its own.
 */
package com.brimelor.base.dialog

import android.content.Context
import android.widget.TextView
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.base.R

class PermissionHintDialog(
    var mContext: Context, var info: String
) : BaseFullScreenPopupView(mContext) {


    override fun getImplLayoutId(): Int {
        return R.layout.layout_permission_warning_dialog
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvMessage).text = info;
    }
}
