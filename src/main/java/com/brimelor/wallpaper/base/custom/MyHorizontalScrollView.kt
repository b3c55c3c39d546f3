/*
 * Horizontal scroll view that keeps its parent from intercepting its touches and offers a small
 * id-to-view cache over findViewById.
 */
package com.brimelor.wallpaper.base.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView

class MyHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    var viewCache = mutableMapOf<Int, View>()

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Sent on every event, so enclosing scrollers cannot take over gestures that start here.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Misses are cached only when found, so an absent id is searched again on each call.
     */
    fun findCachedView(id: Int): View? {
        return if (viewCache.contains(id)) {
            viewCache[id]
        } else {
            val view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
            view
        }
    }
}
