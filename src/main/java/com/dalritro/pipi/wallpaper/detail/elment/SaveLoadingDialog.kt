/*
 * A centered popup that only supplies the dialog_result_save_loading layout and adds no behaviour
 * of its own.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.R

class SaveLoadingDialog(context: Context) : BaseCenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_result_save_loading
    }
}
