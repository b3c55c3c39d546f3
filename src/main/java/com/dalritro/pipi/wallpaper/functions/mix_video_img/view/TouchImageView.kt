/*
 * Image view that follows a dragging finger: a press stores the gap between the view's position
 * and the raw screen touch point, and each move reapplies that gap.
 */
package com.dalritro.pipi.wallpaper.functions.mix_video_img.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var offsetX = 0f
    private var offsetY = 0f

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val x = event?.rawX ?: 0f
        val y = event?.rawY ?: 0f
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                offsetX = this.x - x
                offsetY = this.y - y
            }
            MotionEvent.ACTION_MOVE -> {
                this.x = x + offsetX
                this.y = y + offsetY
            }
        }
        // Consuming every event keeps the later moves of the gesture coming to this view.
        return true
    }
}
