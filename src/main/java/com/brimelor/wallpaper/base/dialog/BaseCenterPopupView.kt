/*
 * Base for centered popups that subscribe to the event bus after the base content setup and
 * unsubscribe once dismissal has completed.
 */
package com.brimelor.wallpaper.base.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import unnamed.EventBus2

open class BaseCenterPopupView(mContext: Context) : CenterPopupView(mContext) {
    override fun initPopupContent() {
        super.initPopupContent()
        //注册事件
        EventBus2.register(this)
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        //注销事件
        EventBus2.unregister(this)
    }
}
