/*
 * Base for bottom popups that listen on the event bus only while shown, registering before content
 * setup and unregistering after dismissal finishes.
 */
package com.brimelor.wallpaper.base.dialog

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import unnamed.AppStateManager
import unnamed.EventBus2

open class BaseBottomPopupView(mContext: Context) : BottomPopupView(mContext) {
    /** Runs [block] for a VIP user only. */
    protected fun requireVip(block: () -> Unit) {
        // For a non-VIP user the block is skipped without any callback.
        if (AppStateManager.isVip()) {
            block()
        }
    }

    /**
     * Registration comes before super, so handlers are subscribed while the base setup runs.
     */
    override fun initPopupContent() {
        //注册事件
        EventBus2.register(this)
        super.initPopupContent()
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        //注销事件
        EventBus2.unregister(this)
    }

}
