/*
 * Shows an image loaded with Glide inside rounded corners and draws a caption over it, sized to
 * fit a rectangle given in the image's own pixel coordinates. loadImage puts the drawable into the
 * ImageView, records its intrinsic size, then waits for the next global layout to work out a scale
 * factor and hand it to the overlay. The overlay's onDraw multiplies the text bounds by that
 * scale, picks the largest font that fits, and draws a stroke pass then a fill pass. Stroke and
 * shadow settings live on the outer view and the overlay reads them on every draw.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import unnamed.DensityUtils3
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition

class LastNameAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 图片显示的层
    private val avatarImage: ImageView = ImageView(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.CENTER_CROP
        // 设置圆角裁剪 (API 21+)
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The radius is 24dp converted to pixels and is worked out again on every outline
                // request, so it follows the view's current width and height.
                val radius = DensityUtils3.dpIntToPxFloat(24, view.context)
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        // Without this the outline only shapes shadows and the corners are not clipped.
        clipToOutline = true
    }
    /**
     * Image-to-view factor passed to the overlay; it stays 1 until a loaded image has been laid
     * out.
     */
    private var scale: Float = 1f
    private var strokeWidth: Float = 2f
    private var strokeColor: Int = Color.BLACK

    private val overlayView: OverlayView

    init {
        addView(avatarImage)
        // Added after the image so the text is drawn above it.
        overlayView = OverlayView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        addView(overlayView)
    }

    private val overlayRect = RectF()
    /**
     * Stays null until Glide delivers a drawable; until then layout passes never change the scale.
     */
    private var imageSize: Pair<Int, Int>? = null

    private fun observeLayout() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself, so each load adjusts the scale exactly once.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Takes the smaller ratio so the whole image rectangle fits: a 600x600 view with a
                // 1200x800 image gives min(0.5, 0.75) = 0.5.
                imageSize?.let { (w, h) ->
                    scale = minOf(width / w.toFloat(), height / h.toFloat())
                    overlayView.setTextScale(scale)
                }
            }
        })
    }

    // 提供接口给父View调用修改文字
    fun setText(text: String) {
        overlayView.setText(text)
    }

    fun setFontColor(color: Int) {
        overlayView.setTextColor(color)
    }

    // 加载图片
    fun loadImage(url: String) {
        // 使用 ImageLoader 加载图片
        Glide.with(context)
            .load(url)
            .into(object : CustomTarget<Drawable>() {
                // Every successful load records a new size and registers a new one-shot listener.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // 图片加载完成，设置到ImageView
                    avatarImage.setImageDrawable(resource)
                    // 保存图片原始尺寸（用于后续逻辑）
                    imageSize = resource.intrinsicWidth to resource.intrinsicHeight
                    // 监听布局完成
                    observeLayout()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // 清除资源时的回调（可选，可留空）
                }
            })
    }

    // 内部类：处理文字绘制的层
    inner class OverlayView(context: Context) : View(context) {
        /**
         * Stored in image pixels and scaled only when drawing; while null, nothing is drawn.
         */
        private var textBounds: RectF? = null // 图片中文字应该在的位置
        private var text = ""
        private var textScale = 1f

        // 文字画笔
        private val textPaint = Paint().apply {
            color = Color.WHITE // 默认白色
            textAlign = Paint.Align.CENTER
        }

        private var textColor: Int = Color.WHITE
        private var strokeColor: Int = Color.WHITE

        private val strokePaint = Paint().apply {
            color = Color.RED // 边框颜色
            style = Paint.Style.STROKE
            strokeWidth = 5f
        }

        /**
         * Converts width and height into right and bottom edges, so (10, 20, 100, 50) becomes the
         * rectangle 10,20 to 110,70.
         */
        fun setTextBounds(left: Float, top: Float, width: Float, height: Float) {
            textBounds = RectF(left, top, left + width, top + height)
            invalidate() // 重绘
        }

        fun setTextColor(value: Int) {
            textColor = value
            invalidate()
        }

        /**
         * If the file cannot be read, the default typeface is used, and the view redraws either
         * way.
         */
        fun setTypefaceFromPath(path: String) {
            try {
                val tf = Typeface.createFromFile(path)
                textPaint.typeface = tf
            } catch (e: Exception) {
                e.printStackTrace()
                textPaint.typeface = Typeface.DEFAULT
            }
            invalidate()
        }

        fun setText(value: String) {
            text = value
            invalidate()
        }

        fun setTextScale(value: Float) {
            textScale = value
            // 重新计算文字绘制
            invalidate()
        }

        fun applyShadow(radius: Float, dx: Float, dy: Float, shadowColor: Int) {
            shadowRadius = radius
            shadowDx = dx
            shadowDy = dy
            // The parameter shares this property's name, so the outer class must be named to reach
            // the property.
            this@LastNameAvatarView.shadowColor = shadowColor
            invalidate()
        }

        /**
         * overlayRect is a reused outer field. Bounds of (100,50,300,150) at scale 0.5 become
         * (50,25,150,75).
         */
        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            textBounds?.let { bounds ->
                // 计算缩放后的实际区域
                overlayRect.set(
                    bounds.left * textScale,
                    bounds.top * textScale,
                    bounds.right * textScale,
                    bounds.bottom * textScale
                )
                // 绘制文字（可自定义样式，这里简单适配区域大小）
                if (text.isNotEmpty()) {
                    // 动态调整字体大小以适应区域
                    drawFittedText(canvas, overlayRect)
                }
            }
        }

        private fun drawFittedText(canvas: Canvas, rect: RectF) {
            // 简单的文字适配逻辑：调整字体大小至宽度和高度占用的 90%
            var fontSize = 1f
            textPaint.textSize = fontSize
            var textWidth = textPaint.measureText(text)
            var textHeight = textPaint.fontMetrics.bottom - textPaint.fontMetrics.top

            // Grows the size one pixel at a time until the width reaches 90% of the rect or the
            // height does. In a 100x40 rect it stops once the width is at least 90 or the height
            // at least 36.
            while (textWidth < rect.width() * 0.9 && textHeight < rect.height() * 0.9) {
                fontSize++
                textPaint.textSize = fontSize
                textWidth = textPaint.measureText(text)
                textHeight = textPaint.fontMetrics.bottom - textPaint.fontMetrics.top
            }
            // Steps back to the last size that fit. If size 1 already fills the rect, the loop
            // never runs and the size ends at 0.
            fontSize--
            textPaint.textSize = fontSize

            // 居中绘制
            val x = rect.centerX()
            // Ascent is negative, so this moves the baseline down to centre the glyphs: an ascent
            // of -30 and a descent of 8 give centerY + 11.
            val y = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
            // 设置阴影
            textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)

            // The stroke is drawn first so the fill pass covers its inner half. The shadow set
            // above applies to both passes.
            textPaint.style = Paint.Style.STROKE
            textPaint.strokeWidth = strokeWidth // 描边宽度
            textPaint.color = this@LastNameAvatarView.strokeColor // 描边颜色
            canvas.drawText(text, x, y, textPaint)

            textPaint.style = Paint.Style.FILL
            textPaint.color = textColor
            canvas.drawText(text, x, y, textPaint)

        }
    }

    // 阴影参数
    private var shadowRadius: Float = 3f
    private var shadowDx: Float = 1f
    private var shadowDy: Float = 1f
    private var shadowColor: Int = Color.BLACK

    /**
     * 设置文字阴影效果
     * @param radius 阴影模糊半径
     * @param dx 阴影水平偏移
     * @param dy 阴影垂直偏移
     * @param color 阴影颜色(ARGB)
     */
    fun setShadow(radius: Float, dx: Float, dy: Float, color: Int) {
        overlayView.applyShadow(radius, dx, dy, color)
    }

    /**
     * 设置文字边框描边
     * @param width 描边宽度(px)
     * @param color 描边颜色
     */
    fun setStroke(width: Float, color: Int) {
        // The values are kept on the outer view and read by the overlay at draw time, so only the
        // overlay needs redrawing.
        strokeWidth = width
        strokeColor = color
        overlayView.invalidate()
    }

    /**
     * The coordinates are in image pixels. The overlay applies the layout scale when it draws.
     */
    fun setTextBounds(x: Int, y: Int, width: Int, height: Int) {
        overlayView.setTextBounds(x.toFloat(), y.toFloat(), width.toFloat(), height.toFloat())
    }

    fun setCustomFont(fontPath: String) {
        overlayView.setTypefaceFromPath(fontPath)
    }
}
