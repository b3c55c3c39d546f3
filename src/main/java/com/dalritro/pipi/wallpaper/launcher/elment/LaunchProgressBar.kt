/*
 * Draws a horizontal rounded progress bar in three layers: a filled track, an outline, and a
 * progress fill on top. onMeasure stores the size, onSizeChanged lays out both rectangles inset by
 * the stroke width, and startProgress runs a ValueAnimator whose frames move progressRect's right
 * edge through setCurProgress. An optional callback fires when the animation reaches its end
 * value.
 */
package com.dalritro.pipi.wallpaper.launcher.elment

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R

class LaunchProgressBar @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
   defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

   /**
    * Default sizes in px; onMeasure replaces the width and height with the measured spec sizes.
    */
   private var viewWidth = ConvertUtils.dp2px(218f)
   private var viewHeight = ConvertUtils.dp2px(10f)
   private var strokeWidth = ConvertUtils.dp2px(1f).toFloat()
   private var backgroundPaint: Paint = Paint()
   private var strokePaint: Paint = Paint()
   private var progressPaint: Paint = Paint()
   private val backgroundRect = RectF()
   private val progressRect = RectF()

   /**
    * Computed once from the initial dp values, not the measured height; at density 3 this is 30 -
    * 3 * 2 = 24 px.
    */
   private val cornerRadius = (viewHeight - strokeWidth * 2)


   init {
      backgroundPaint.apply {
         color = ColorUtils.getColor(R.color.bg_launch_progressbar)
      }
      strokePaint.apply {
         strokeWidth = this@LaunchProgressBar.strokeWidth
         color = ColorUtils.getColor(R.color.stroke_launch_progressbar)
         style = Paint.Style.STROKE
      }
      progressPaint.apply {
         color = ColorUtils.getColor(R.color.progress_launch_progressbar)
      }
   }

   private fun setCurProgress(progress: Float) {
      // With viewWidth 654 and strokeWidth 3, progress 50 puts the right edge at (654 - 6) * 0.5 =
      // 324.
      progressRect.right = (viewWidth - strokeWidth * 2) * (progress / 100)
      invalidate()
   }

   /**
    * Draw order is the layering, so the progress fill covers the outline where they overlap.
    */
   override fun onDraw(canvas: Canvas?) {
      super.onDraw(canvas)
      canvas?.let {
         // 背景
         it.drawRoundRect(
            backgroundRect,
            cornerRadius,
            cornerRadius,
            backgroundPaint
         )
         // 描边
         it.drawRoundRect(
            backgroundRect,
            cornerRadius,
            cornerRadius,
            strokePaint
         )
         // 进度
         it.drawRoundRect(
            progressRect,
            cornerRadius,
            cornerRadius,
            progressPaint
         )
      }
   }

   override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
      viewWidth = MeasureSpec.getSize(widthMeasureSpec)
      viewHeight = MeasureSpec.getSize(heightMeasureSpec)
      setMeasuredDimension(viewWidth, viewHeight)
   }

   override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
      super.onSizeChanged(w, h, oldw, oldh)
      // A stroke is centered on its path, so insetting by a full stroke width keeps the outline
      // inside the view; the sizes come from onMeasure's fields rather than w and h.
      backgroundRect.set(
         strokeWidth,
         strokeWidth,
         viewWidth - strokeWidth,
         viewHeight - strokeWidth
      )
      // Until the first setCurProgress, the progress fill spans the whole track.
      progressRect.set(
         strokeWidth,
         strokeWidth,
         viewWidth - strokeWidth,
         viewHeight - strokeWidth
      )
   }


   fun startProgress(listener: OnProgressCompleteListener? = null) {
      // Runs from 0 to 95 over 1500 ms; each call starts another animator without stopping earlier
      // ones.
      val animator = ValueAnimator.ofFloat(0f, 95f)
      animator.addUpdateListener(AnimatorUpdateListener {
         val progress = it.animatedValue as Float
         setCurProgress(progress)
         // Fires on the frame that reports the end value 95.
         if (progress == 95f && listener != null) {
            listener.onComplete()
         }
      })
      animator.duration = 1500
      animator.start()
   }

   interface OnProgressCompleteListener {
      fun onComplete()
   }
   
}
