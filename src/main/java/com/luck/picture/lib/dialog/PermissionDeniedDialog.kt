/*
 * A centered popup saying a permission was denied. Its message is chosen by DetainScene, and two
 * buttons forward the user's choice to a Callback2. The companion show wraps a new instance in
 * PopupBuilder and displays it. Each button calls its callback method and then dismisses the
 * popup.
 */
package com.luck.picture.lib.dialog

import android.content.Context
import android.widget.TextView
import com.luck.picture.lib.R
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import unnamed.PopupBuilder
import unnamed.StringDecoder

class PermissionDeniedDialog(var mContext: Context, var scene: DetainScene, var callback: Callback2):BaseCenterPopupView(mContext) {



    override fun getImplLayoutId(): Int {
        return R.layout.dialog_permission_denied
    }

    override fun bindListeners() {
        super.bindListeners()
        // The when is an expression with no else, so any new DetainScene value needs a branch here
        // before this compiles.
        findViewById<TextView>(R.id.tvInfo).setText(when(scene){
            DetainScene.IMAGE -> StringDecoder.decode("")
            DetainScene.CAMARE -> StringDecoder.decode("")
        })
        findViewById<TextView>(R.id.tvSet).setOnClickListener {
            callback.onConfirm()
            dismiss()
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            callback.onCancel()
            dismiss()
        }
    }

    companion object{
        fun show(context: Context, scene: DetainScene, callback: Callback2){
            PopupBuilder.Builder(context)
                .withPopup(PermissionDeniedDialog(context,scene,callback))
                .show()
        }
    }

    /**
     * Supplied by the caller; each button tap invokes one of these methods.
     */
    interface Callback2{
        fun onCancel()

        fun onConfirm()
    }
}
