/*
 * Bridges an activity's `ON_START` event to `PayViewHelper.triggerPay`, so a pending order is
 * rechecked each time the activity comes back to the foreground.
 */
package com.dalritro.pipi.wallpaper.vip

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.brimelor.wallpaper.base.constants.Tag
import unnamed.StringDecoder

/**
 * 功能：为PayViewHelper添加生命周期观察监听
 * */
class PayViewHelperObserver constructor(private var helper: PayViewHelper) : LifecycleObserver {

    //在OnStart生命周期触发支付流程
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Tag.logAndToast(StringDecoder.decode(""))
        // Goes through the companion because `startPay` is private.
        PayViewHelper.triggerPay(helper)
    }
}
