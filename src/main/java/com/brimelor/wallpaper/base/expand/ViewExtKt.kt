/*
 * View helpers for throttled clicks and a slide-out animation with an end callback.
 */
package com.brimelor.wallpaper.base.expand

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.dalritro.pipi.wallpaper.utils.R

// 上次点击的时间（毫秒）
var lastClickTime: Long = 0
/**
 * lastClickTime is one top-level value shared by every view using this listener, so a tap on one
 * view can suppress another within the interval.
 */
fun View.setThrottledClickListener(interval: Long = 1000L, action: (View) -> Unit) {
    setOnClickListener { view ->
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= interval) {
            action(view)
        }
        // The time updates even for skipped taps: with the default 1000 ms, taps at 0, 600 and
        // 1200 ms fire only the first.
        lastClickTime = currentTime
    }
}

fun View.slideOutLeft(onEnd: () -> Unit = {}) {
    val animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_left)
    animation.setAnimationListener(object : Animation.AnimationListener {
        // onEnd runs only once the animation finishes.
        override fun onAnimationEnd(anim: Animation?) {
            onEnd()
        }
        override fun onAnimationStart(anim: Animation?) {}
        override fun onAnimationRepeat(anim: Animation?) {}
    })
    this.startAnimation(animation)
}
