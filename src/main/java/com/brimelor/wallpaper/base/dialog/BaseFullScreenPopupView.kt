/*
 * Base for full-screen popups that subscribe to the event bus once the inner content is added and
 * unsubscribe after dismissal completes.
 */
package com.brimelor.wallpaper.base.dialog

import android.content.Context
import com.lxj.xpopup.impl.FullScreenPopupView
import unnamed.EventBus2

open class BaseFullScreenPopupView(mContext: Context) : FullScreenPopupView(mContext) {
    override fun addInnerContent() {
        super.addInnerContent()
        //注册事件
        EventBus2.register(this)
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        //注销事件
        EventBus2.unregister(this)
    }
}
