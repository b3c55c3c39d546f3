/*
 * Centered popup whose only customisation is the face-checking layout; it adds no logic or
 * callbacks.
 */
package com.luck.picture.lib.dialog

import android.app.Activity
import com.luck.picture.lib.R
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView

class FaceCheckingDialog(
    mContext: Activity
) : BaseCenterPopupView(mContext) {

    override fun getImplLayoutId(): Int =
        R.layout.dialog_face_checking
}
