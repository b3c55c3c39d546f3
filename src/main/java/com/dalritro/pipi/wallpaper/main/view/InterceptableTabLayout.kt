/*
 * Lets a tab strip veto tab selection. When a finger lifts over a tab, interceptTabClick gets that
 * tab's index, and a true answer makes the layout intercept the gesture, so the tab view never
 * sees the release.
 */
package com.dalritro.pipi.wallpaper.main.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

import com.google.android.material.tabs.TabLayout

class InterceptableTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    /** Gets the position of a tapped tab; returning true consumes the touch. */
    var interceptTabClick: ((Int) -> Boolean)? = null

    @SuppressLint("RestrictedApi")
    private fun findTabAt(x: Int, y: Int): Tab? {
        // Scans tabs in index order and returns the first whose view bounds contain the point.
        // Edges count as inside, so a point on a shared border matches the lower index.
        for (i in 0 until tabCount) {
            val tab = getTabAt(i)
            val tabView: LinearLayout? = tab?.view
            if (tabView != null && tabView.left <= x && tabView.right >= x && tabView.top <= y && tabView.bottom >= y) {
                return getTabAt(i)
            }
        }
        return null
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Only the release is checked, so down and move events pass through and scrolling keeps
        // working. A null callback counts as false.
        if (ev.action == MotionEvent.ACTION_UP) {
            val tab = findTabAt(ev.x.toInt(), ev.y.toInt())
            if (tab != null) {
                val shouldIntercept = interceptTabClick?.invoke(tab.position) ?: false
                if (shouldIntercept) {
                    // Intercepting makes the framework cancel the touch for the tab view, so its
                    // click never fires.
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

}
