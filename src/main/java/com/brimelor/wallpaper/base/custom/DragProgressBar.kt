/*
 * Draws a horizontal slider whose track and thumb are placed using one PathMeasure over a centred
 * line, and lets the user drag the thumb to change a 0..1 progress value. onSizeChanged builds the
 * track path and its measure. onDraw paints the track, the filled portion and the thumb, and
 * stores the thumb bounds that onTouchEvent then hit-tests. Dragging turns horizontal finger
 * movement into distance along the track and writes progress back. Each redraw reports the value
 * to the registered callback as a floored percentage.
 */
package com.brimelor.wallpaper.base.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.blankj.utilcode.util.ConvertUtils

import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

import unnamed.StringDecoder

class DragProgressBar @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /**
     * Horizontal line at mid height from thumbSize/2 to width minus thumbSize/2, rebuilt in
     * onSizeChanged so the thumb circle never overhangs either end.
     */
    private lateinit var trackPath: Path
    private lateinit var progressPath: Path
    /**
     * Its length, width minus thumbSize once sized and 0 before that, converts progress to pixels
     * for drawing and finger deltas back to progress.
     */
    private lateinit var pathMeasure: PathMeasure
    private lateinit var strokePaint: Paint
    private lateinit var thumbPaint: Paint // Paint for the thumb
    private lateinit var innerThumbPaint: Paint // Paint for the inner circle
    private lateinit var textPaint: Paint // Paint for the text
    private lateinit var fontMetrics: Paint.FontMetricsInt
    /**
     * Thumb bounds from the last draw; null until the first onDraw, so a touch before then never
     * starts a drag.
     */
    private var thumbRect: RectF? = null
    /**
     * Set only when ACTION_DOWN lands inside thumbRect; lastTouchX then holds the previous x so
     * each move applies only the incremental delta.
     */
    private var dragging = false
    private var lastTouchX = 0f
    /**
     * Stored without clamping, since only drag input is limited to 0..1; every assignment triggers
     * a redraw and so a callback.
     */
    var progress = 0.5f // Progress as a value between 0.0 and 1.0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Entries are only ever added, so cached views stay referenced until clearViewCache is called.
     */
    var viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Hits return without searching; misses are cached only when found, so an absent id is
     * searched again on every call.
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

    fun setProgressCallBack(callback: ProgressCallback) {
        progressCallback = callback
    }

    private var progressCallback: ProgressCallback? = null

    /**
     * Converted to pixels with the device density, so thumbSize is 48px at a 3.0 density.
     */
    private val strokeWidth: Float = ConvertUtils.dp2px(4f).toFloat() // Stroke width
    private val thumbSize: Float = ConvertUtils.dp2px(16f).toFloat() // Thumb size
    private val trackColor: Int = Color.parseColor(StringDecoder.decode("")) // Track color
    private val progressColor: Int = Color.parseColor(StringDecoder.decode("")) // Progress color
    private val thumbColor: Int = Color.parseColor(StringDecoder.decode("")) // Thumb color
    private val innerThumbColor: Int = Color.WHITE // Inner thumb color
    private val textSize: Float = 30f // Text size
    private val textColor: Int = Color.WHITE // Text color
    private val paddingStart: Float = 10f
    private val paddingEnd: Float = 20f
    private val paddingTop: Float = 10f
    private val label: String = StringDecoder.decode("")

    /**
     * Runs after the property initializers declared above it, so the colors and sizes initPaints
     * reads are already set; placed above them it would read default values.
     */
    init {
        initPaints()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTrack(canvas) // Draw the track & progress
        drawThumb(canvas) // Draw the thumb
        // Runs on every draw, not only on change, so the callback can receive the same percentage
        // repeatedly.
        notifyProgressChanged(canvas)
    }

    private fun notifyProgressChanged(canvas: Canvas) {
        // Floors to a whole percent: 0.625 gives 62.5, reported as 62, and 1.0 gives 100.
        var processedProgress = floor(100 * progress)
        progressCallback?.onProgressChanged(processedProgress.toInt())
    }


    /**
     * @Des onMeasure
     * - Width: EXACTLY uses the spec size, otherwise at most 200
     * - Height: EXACTLY uses the spec size, otherwise the thumb size
     * @param widthMeasureSpec 解析宽 heightMeasureSpec 解析高
     * */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val restore = measureWidth(widthMeasureSpec) to measureHeight(heightMeasureSpec)
        setMeasuredDimension(restore.first, restore.second)
    }

    private fun measureWidth(spec: Int): Int {
        val mode = MeasureSpec.getMode(spec)
        val size = MeasureSpec.getSize(spec)
        // Non-exact specs get at most 200px, so AT_MOST 500 gives 200 and AT_MOST 150 gives 150.
        return if (mode == MeasureSpec.EXACTLY) size
        else 200.coerceAtMost(size)
    }

    private fun measureHeight(spec: Int): Int {
        val mode = MeasureSpec.getMode(spec)
        val size = MeasureSpec.getSize(spec)
        return if (mode == MeasureSpec.EXACTLY) size
        else thumbSize.toInt()
    }

    /**
     * @Des onSize
     * - 1. 获取到 View 的宽高信息
     * - 2. 绘制路径轨迹
     * - 3. 构成路径测量对象 PathMeasure
     * */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        trackPath.apply {
            reset()
            moveTo(thumbSize / 2, h / 2f)
            lineTo(w - thumbSize / 2, h / 2f)
            // Must follow lineTo so the measured length matches the new line; for w = 400 and a
            // 48px thumb the length is 352.
            pathMeasure.setPath(trackPath, false)
        }
        invalidate()
    }

    /**
     * @Des Touch 事件，用以支持用户 Drag
     * */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A drag starts only on the thumb; a down elsewhere leaves dragging false, the
                // view returns false and gets no further events of that gesture.
                thumbRect?.let {
                    if (it.contains(event.x, event.y)) {
                        dragging = true
                        lastTouchX = event.x
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    val deltaX = event.x - lastTouchX
                    // Adds the finger delta to the current distance and clamps it to the track:
                    // with length 352 and progress 0.5, moving 44px right gives 220, so progress
                    // becomes 0.625.
                    var newDistance = progress * pathMeasure.length + deltaX
                    newDistance = max(0f, newDistance)
                    newDistance = min(newDistance, pathMeasure.length)
                    progress = newDistance / pathMeasure.length
                    invalidate()
                    lastTouchX = event.x
                }
            }

            MotionEvent.ACTION_UP -> dragging = false
        }
        return dragging
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Requested for every event, including ones outside the thumb, so a scrolling parent
        // cannot intercept gestures that begin on this view.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }


    private fun initPaints() {
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        // Paint for the stroke
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeWidth = this@DragProgressBar.strokeWidth
        }

        // Paint for the thumb
        thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = thumbColor
        }

        // Paint for the inner circle
        innerThumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = innerThumbColor
        }

        // Paint for the text
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = 1f
            style = Paint.Style.FILL
            color = textColor
            textSize = this@DragProgressBar.textSize
            textAlign = Paint.Align.CENTER // Set text alignment
        }

        // Retrieve the font metrics for the text
        fontMetrics = textPaint.fontMetricsInt

        trackPath = Path()
        progressPath = Path()
        pathMeasure = PathMeasure()
    }

    private fun drawTrack(canvas: Canvas) {
        // getSegment appends to its destination, so the previous frame's segment must be cleared
        // first.
        progressPath.reset()
        // One stroke paint is shared, so its color is switched to trackColor and then to
        // progressColor before each drawPath.
        strokePaint.color = trackColor
        canvas.drawPath(trackPath, strokePaint) // draw whole trackPath

        var distance = progress * pathMeasure.length

        pathMeasure.getSegment(0f, distance, progressPath, true) // 通过 PathMeasure 获取 进度 path
        strokePaint.color = progressColor
        canvas.drawPath(progressPath, strokePaint)// draw part of trackPath to represent progress value
    }


    private fun drawThumb(canvas: Canvas) {
        // Offset by thumbSize/2 to match where the track starts; progress 0.5 with length 352 and
        // a 48px thumb centres the thumb at x 200.
        val thumbCenterX = progress * pathMeasure.length + thumbSize / 2
        val thumbCenterY = height / 2f
        // Rebuilt on each draw so onTouchEvent hit-tests the thumb where it was last painted.
        thumbRect = RectF(
            thumbCenterX - thumbSize / 2,
            thumbCenterY - thumbSize / 2,
            thumbCenterX + thumbSize / 2,
            thumbCenterY + thumbSize / 2
        )
        thumbRect?.let {
            canvas.drawCircle(it.centerX(), it.centerY(), thumbSize / 2, thumbPaint)
            // Leaves a 4dp ring of thumbColor; with a 16dp thumb the inner circle has a 4dp
            // radius.
            val innerCircleRadius = thumbSize / 2 - ConvertUtils.dp2px(4f)
            canvas.drawCircle(it.centerX(), it.centerY(), innerCircleRadius, innerThumbPaint)
        }
    }


    /**
     * Receives the progress as a whole percentage.
     * */
    interface ProgressCallback {
        /**
         * Invoked from onDraw on the UI thread, with values within 0..100 while progress stays
         * within 0..1.
         */
        fun onProgressChanged(progress: Int)
    }
}
