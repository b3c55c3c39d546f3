/*
 * FrameLayout that keeps every touch gesture from its parent: each dispatched event first asks the
 * parent not to intercept, then is handled as usual.
 */
package com.brimelor.wallpaper.base.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class SuperFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        //禁止父View拦截触摸事件
        parent.requestDisallowInterceptTouchEvent(true)
        // The request is repeated on every event, including the down event that starts each
        // gesture.
        return super.dispatchTouchEvent(ev)
    }
}
