/*
 * A centered popup shown after a purchase completes, which reports its buttons and its dismissal
 * to EventTracker2 and then hands control back through Callback2. Both buttons send a click event
 * built from the VipPurchaseHelper's product, order bean and request code, and then dismiss.
 * onDismiss sends a second, richer event, and afterDismiss finally calls the callback's close.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.StringDecoder
import unnamed.VipPurchaseHelper

class PaySuccessfulDialog(
    var payTask: VipPurchaseHelper,
    var callback: Callback2,
) : BaseCenterPopupView(payTask.activity) {

    override fun getMaxWidth(): Int {
        // Leaves 64dp of total margin. On a 1080px-wide screen at density 3 this gives 1080 - 192
        // = 888px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(16f * 4f)
    }

    override fun getImplLayoutId(): Int {
        return com.dalritro.pipi.wallpaper.R.layout.dialog_pay_successful
    }

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvFinish).setOnClickListener {
            // A null order bean is sent as an empty transaction id, so the event is still sent
            // when bean is missing.
            EventTracker2.track(
                eventName = StringDecoder.decode(""),
                args = EventTracker2.buildParams(
                    category = StringDecoder.decode(""),
                    page = StringDecoder.decode(""),
                    element = StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    productId = payTask.product.showGoodsId,
                    transactionId = payTask.bean?.extName.orEmpty(),
                    position = payTask.requestCode
                )
            )
            dismiss()
        }

        // The close icon sends the same fields as the finish button, so only the decoded labels
        // tell the two taps apart.
        contentView.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.imgClose).setOnClickListener {
            EventTracker2.track(
                eventName = StringDecoder.decode(""),
                args = EventTracker2.buildParams(
                    category = StringDecoder.decode(""),
                    page = StringDecoder.decode(""),
                    element = StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    productId = payTask.product.showGoodsId,
                    transactionId = payTask.bean?.extName.orEmpty(),
                    position = payTask.requestCode
                )
            )
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Adds the user's gender code, exec id, payment type description and goods name to the
        // click fields. The nullable bean and goods name fall back to empty strings.
        EventTracker2.track(
            eventName = StringDecoder.decode(""),
            args = EventTracker2.buildParams(
                category = StringDecoder.decode(""),
                page = StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                deviceCategory = AppStateManager.getGender().code,
                execId = payTask.bean?.execId.orEmpty(),
                productId = payTask.product.showGoodsId,
                deviceBrand = payTask.payType.des,
                deviceModelIos = payTask.product.showGoodsName.orEmpty(),
                transactionId = payTask.bean?.extName.orEmpty(),
                position = payTask.requestCode,
            )
        )
    }

    override fun afterDismiss() {
        super.afterDismiss()
        // The caller is told from here rather than from the click handlers, so both buttons reach
        // it through one place.
        callback.close()
    }

    interface Callback2 {
        fun close()
    }
}
