/*
 * Custom view that draws a pill-shaped progress bar: a colored track with rounded ends and a white
 * fill that grows from the left. onMeasure takes the spec sizes as bar width and height.
 * setCurProgress turns a 0–100 value into a fill length and redraws. startAnimation drives
 * setCurProgress from 0 to 100 over the given duration.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import com.blankj.utilcode.util.ConvertUtils

import unnamed.StringDecoder

class MakingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * These dp defaults hold only until onMeasure overwrites them. barHeight also sets the end-cap
     * radius, barHeight / 2.
     */
    private var barWidth: Int = ConvertUtils.dp2px(251f)
    private var barHeight: Int = ConvertUtils.dp2px(8f)

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor(StringDecoder.decode("")) }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    /**
     * This is the distance between the left and right fill-cap centres, from 0 up to barWidth -
     * barHeight.
     */
    private var progressWidth = 0f

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Draw background
        canvas?.drawArc(
            0f,
            0f,
            barHeight.toFloat(),
            barHeight.toFloat(),
            270f,
            -180f,
            true,
            progressPaint
        )
        canvas?.drawRect(
            barHeight / 2f,
            0f,
            (barWidth - barHeight / 2).toFloat(),
            barHeight.toFloat(),
            progressPaint
        )
        // Right cap: the square touches the right edge, and the +180° sweep from the top draws its
        // right half.
        canvas?.drawArc(
            barWidth - 1f * barHeight,
            0f,
            barWidth.toFloat(),
            barHeight.toFloat(),
            270f,
            180f,
            true,
            progressPaint
        )

        // Draw progress
        canvas?.drawCircle(barHeight / 2F, barHeight / 2F, barHeight / 2f, fillPaint)
        // At progress 0 both circles sit at the same centre, so the fill shows as one white dot of
        // diameter barHeight.
        canvas?.drawRect(barHeight / 2F, 0f, barHeight / 2F + progressWidth, barHeight.toFloat(), fillPaint)
        canvas?.drawCircle(
            barHeight / 2F + progressWidth,
            barHeight / 2f,
            barHeight / 2f,
            fillPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The size is taken whatever the spec mode, so wrap_content gets whatever space the parent
        // offers.
        barWidth = MeasureSpec.getSize(widthMeasureSpec)
        barHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(barWidth, barHeight)
    }

    fun setCurProgress(progress: Float) {
        // Example: width 300, height 8, progress 50 gives (300 - 8) × 0.5 = 146. The moving
        // circle's centre is then at 4 + 146 = 150. At 100 its right edge reaches 300. Values
        // outside 0–100 are not clamped.
        progressWidth = (barWidth - barHeight) * (progress / 100)
        invalidate()
    }

    fun startAnimation(duration: Long) {
        // Easing is slow at both ends and fastest mid-way. The animator is not stored, so each
        // call starts a separate one.
        val animator = ValueAnimator.ofFloat(0f, 100f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                setCurProgress(progress)
            }
            this.duration = duration
        }
        animator.start()
    }
}
