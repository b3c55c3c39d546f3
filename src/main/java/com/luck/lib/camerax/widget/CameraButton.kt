/*
 * Draws a round capture button as a white ring around a gradient-filled disc, which is inset from
 * the edge by shrinkRadius. A press that passes the debounce and enable checks starts a 50 ms
 * animation that grows shrinkRadius from dp2px(5) to dp2px(10), which shrinks the disc. On
 * release, a second animation brings it back to dp2px(5) and the CaptureListener is told.
 * onMeasure makes the view square, and onSizeChanged rebuilds the fill gradient for the new size.
 */
package com.luck.lib.camerax.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.DebouncingUtils
import unnamed.DensityUtils
import unnamed.StringDecoder

class CameraButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    /**
     * Holds only the press animation, so stopPressAnimation can cancel it; the release animation
     * is never stored.
     */
    private var animator: ValueAnimator? = null
    private val strokePaint: Paint
    private val fillPaint: Paint
    private var captureListener: CaptureListener? = null
    /**
     * Pixel inset of the filled disc, which onDraw subtracts from half the width, so a larger
     * value draws a smaller disc.
     */
    private var shrinkRadius = 0f
    private var captureEnabled = true

    private fun startPressAnimation() {
        animator = ValueAnimator.ofFloat(
            DensityUtils.dp2px(
                context,
                5f
            ), DensityUtils.dp2px(context, 10f)
        )
        animator?.let {
            it.addUpdateListener { animation ->
                shrinkRadius = animation.animatedValue as? Float ?: return@addUpdateListener
                invalidate()
            }
            it.duration = 50
            it.start()
        }

    }

    private fun resetShrinkRadius() {
        shrinkRadius = DensityUtils.dp2px(
            context,
            5f
        )
    }

    private fun stopPressAnimation() {
        animator?.cancel()
        animator = null
        // Starts from the current shrinkRadius, so a release during the press animation reverses
        // from where it stopped instead of jumping.
        val tempAnimator = ValueAnimator.ofFloat(
            shrinkRadius, DensityUtils.dp2px(
                context,
                5f
            )
        )
        tempAnimator.addUpdateListener { animation ->
            shrinkRadius = animation.animatedValue as? Float ?: return@addUpdateListener
            invalidate()
        }
        tempAnimator.duration = 50
        tempAnimator.start()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        val xPoint = width / 2.0f
        val yPoint = height / 2.0f
        // Leaves 2% of the width as margin, so a width of 200 px gives a ring radius of 100 - 4 =
        // 96.
        val maxRadius = width / 2.0f - width * 0.02f
        // With a width of 200 and shrinkRadius at 10, the disc radius is 90.
        val minRadius = width / 2.0f - shrinkRadius
        canvas.drawCircle(xPoint, yPoint, maxRadius, strokePaint)
        canvas.drawCircle(xPoint, yPoint, minRadius, fillPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec for both dimensions makes the height follow the width, so the
        // button stays square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient runs diagonally between the inset corners, using shrinkRadius as it is when
        // the size changes.
        val linearGradient = LinearGradient(
            shrinkRadius, shrinkRadius, width.toFloat() - shrinkRadius,
            height.toFloat() - shrinkRadius, Color.parseColor(StringDecoder.decode("")),
            Color.parseColor(StringDecoder.decode("")), Shader.TileMode.CLAMP
        )
        fillPaint.shader = linearGradient
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        // Multi-touch gestures are ignored entirely.
        if (event.pointerCount > 1) {
            return false
        }
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // DOWN is accepted only when capture is enabled and no valid press on this view
                // happened in the last 500 ms; returning false means this view will not get the
                // matching UP.
                if (DebouncingUtils.isValid(this, 500) && captureEnabled) {
                    startPressAnimation()
                    return true
                }
                return false
            }

            MotionEvent.ACTION_UP -> {
                // Every UP that reaches here ends the capture and notifies the listener.
                stopPressAnimation()
                captureListener?.let {
                    it.onCaptureEnd()
                }
                return true
            }

            else -> false
        }
    }

    /**
     * This only gates new presses; a press already in progress still ends with onCaptureEnd.
     */
    fun setButtonCaptureEnabled(enabled: Boolean) {
        captureEnabled = enabled
    }

    fun setListener(captureListener: CaptureListener) {
        this.captureListener = captureListener
    }

    init {
        // Sets the rest value before the first draw or size change reads shrinkRadius.
        resetShrinkRadius()
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint.strokeWidth = DensityUtils.dp2px(context, 2f)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = Color.WHITE
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint.strokeWidth = DensityUtils.dp2px(context, 2f)
        fillPaint.style = Paint.Style.FILL
    }


    interface CaptureListener {
        fun onCaptureEnd()
    }
}
