/*
 * A centred popup appears after a payment attempt fails and offers the user a retry or a close.
 * Its context and all tracking data come from the VipPurchaseHelper it is given: pay type, order
 * id, the optional bean and the product. Each click sends a tracking event and then dismisses; the
 * retry click also sets retainFlag first. afterDismiss reads that flag and calls either onRetain
 * or close on the callback. onDismiss sends one more tracking event with the payment details on
 * every dismissal.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.R
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.StringDecoder
import unnamed.VipPurchaseHelper

/**
 * payTask provides the activity used as context and the order data used for tracking; callback
 * receives the user's final choice.
 */
class PayFailedDialog(var payTask: VipPurchaseHelper, var callback: PayResultCallback) :
    BaseCenterPopupView(payTask.activity) {

    // Set to 1 when the user chose to retry, decides which callback runs after dismissal
    private var retainFlag = 0


    /**
     * Called only from afterDismiss, which invokes exactly one of these methods each time it runs.
     */
    interface PayResultCallback {
        fun onRetain()

        fun close()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay_failed
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    /**
     * Nullable bean fields and the goods name fall back to an empty string; clickCnt is taken from
     * payTask.requestCode.
     */
    private fun onRetainClick(dialog: PayFailedDialog, view: View) {
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                operationType = StringDecoder.decode(""),
                targetType = StringDecoder.decode(""),
                targetId = StringDecoder.decode(""),
                extType = StringDecoder.decode(""),
                payType = dialog.payTask.payType.des,
                genderCode = AppStateManager.getGender().code,
                execId = dialog.payTask.bean?.execId ?: "",
                tradeNo = dialog.payTask.orderId,
                source = dialog.payTask.bean?.extName ?: "",
                goodsName = dialog.payTask.product.showGoodsName ?: "",
                clickCnt = dialog.payTask.requestCode,
            )

        )
        // Set before dismiss so that afterDismiss, which runs during dismissal, sees the retry
        // choice.
        dialog.retainFlag = 1
        dialog.dismiss()
    }


    /**
     * Leaves retainFlag at 0, so afterDismiss calls close; this event sends fewer fields than the
     * retry event.
     */
    private fun onCloseClick(dialog: PayFailedDialog, view: View) {
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                operationType = StringDecoder.decode(""),
                targetType = StringDecoder.decode(""),
                targetId = StringDecoder.decode(""),
                extType = StringDecoder.decode(""),
                tradeNo = dialog.payTask.orderId,
                source = dialog.payTask.bean?.extName ?: "",
                clickCnt = dialog.payTask.requestCode,
            )
        )
        dialog.dismiss()
    }

    override fun afterDismiss() {
        super.afterDismiss()
        // Any dismissal that did not come through the retry button, such as the close icon, ends
        // in close.
        if (retainFlag == 1) {
            callback.onRetain()
        } else {
            callback.close()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                operationType = StringDecoder.decode(""),
                targetType = StringDecoder.decode(""),
                extType = StringDecoder.decode(""),
                payType = payTask.payType.des,
                genderCode = AppStateManager.getGender().code,
                execId = payTask.bean?.execId ?: "",
                tradeNo = payTask.orderId,
                source = payTask.bean?.extName ?: "",
                goodsName = payTask.product.showGoodsName ?: "",
                clickCnt = payTask.requestCode
            )
        )
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Uses contentView after super.onViewCreated, once the inflated layout is available.
        contentView.findViewById<TextView>(R.id.tvRetain).setOnClickListener { onRetainClick(this, it) }
        contentView.findViewById<ImageView>(R.id.imgClose).setOnClickListener { onCloseClick(this, it) }
    }

}
