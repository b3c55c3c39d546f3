/*
 * Shows an image with corner brackets drawn over each face listed in a `DetectResponse`, and lets
 * the user pick one face by tapping it. Face boxes are in image pixels; `getRectList` scales them
 * to view pixels once and caches them until `setDetectResponse` supplies a new response. A press
 * runs `selectAt`, which records the tapped index and writes the matching face into the response's
 * `selectFaceInfo`. It then triggers a redraw, in which `onDraw` paints the selected face with
 * `selectPaint` and the rest with `normalPaint`. `hasSelection` reports whether the response
 * currently holds a selected face.
 */
package com.dalritro.pipi.wallpaper.elements

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.brimelor.base.tc.DetectResponse
import unnamed.EventTracker2
import unnamed.StringDecoder
import unnamed.dpIntToPxFloat

class FaceSelectImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var detectResponse: DetectResponse? = null

    private val cornerRadius = (5).dpIntToPxFloat(context)

    private val selectPaint = Paint().apply {
        color = Color.parseColor(StringDecoder.decode(""))
        style = Paint.Style.STROKE
        strokeWidth = (6).dpIntToPxFloat(context)
    }

    private val normalPaint = Paint().apply {
        color = Color.parseColor(StringDecoder.decode(""))
        style = Paint.Style.STROKE
        strokeWidth = (6).dpIntToPxFloat(context)
    }

    /**
     * Index into the scaled rectangle list, with -1 meaning no face is selected; only `selectAt`
     * changes it.
     */
    private var selectedIndex = -1;

    /**
     * Filled lazily by `getRectList` and emptied by `setDetectResponse`, so the scaling runs once
     * per response.
     */
    private val rectList = mutableListOf<RectF>()

    private fun getRectList(): List<RectF> {
        if (rectList.size == 0) {
            detectResponse?.apply {
                // Scales image pixels down to view width: with `ImageWidth` 1000 and
                // `measuredWidth` 500, the ratio is 2, so a face at X=100, Y=40, W=200, H=300
                // becomes the rectangle (50, 20, 150, 170).
                val ratio = ImageWidth.toFloat() / measuredWidth
                FaceInfos?.forEach {
                    val l = it.X / ratio
                    val t = it.Y / ratio
                    val r = l + it.Width / ratio
                    val b = t + it.Height / ratio
                    rectList.add(RectF(l, t, r, b))
                }
            }
        }
        return rectList
    }

    private fun getSelectRect(): RectF? {
        if (selectedIndex == -1) {
            return null
        }
        val list = getRectList()
        if (selectedIndex > list.size) {
            return null
        }
        return list[selectedIndex]
    }

    /**
     * Clears the old selection first, so a tap outside every face leaves nothing selected.
     */
    private fun selectAt(x: Float, y: Float) {
        detectResponse?.selectFaceInfo = null
        selectedIndex = -1
        val list = getRectList()
        // Every rectangle is checked without breaking, so where faces overlap the later one in the
        // list wins.
        for (e in list.indices) {
            if (list[e].contains(x, y)) {
                selectedIndex = e
            }
        }
        val faceInfos = detectResponse?.FaceInfos
        // Rectangles are built in `FaceInfos` order, so the same index picks the matching face,
        // and the bound check keeps it in range.
        if (faceInfos != null && selectedIndex != -1 && selectedIndex < faceInfos.size) {
            detectResponse?.selectFaceInfo = faceInfos[selectedIndex]
        }
    }

    private val cornerPath = Path()

    /**
     * Draws four L-shaped brackets with rounded bends, each arm a third of its side: a 90px-wide
     * box gets 30px arms along the top and bottom.
     */
    private fun drawCorners(canvas: Canvas, f: RectF, selected: Boolean) {
        val l = f.left
        val t = f.top
        val r = f.right
        val b = f.bottom

        // The path is shared across faces and frames, so it must be emptied before each use.
        cornerPath.reset()

        // 绘制左上角
        cornerPath.moveTo(l, t + (b - t) / 3)
        cornerPath.lineTo(l, t + cornerRadius)
        cornerPath.quadTo(l, t, l + cornerRadius, t)
        cornerPath.lineTo(l + (r - l) / 3, t)

        // 绘制右上角
        cornerPath.moveTo(r - (r - l) / 3, t)
        cornerPath.lineTo(r - cornerRadius, t)
        cornerPath.quadTo(r, t, r, t + cornerRadius)
        cornerPath.lineTo(r, t + (b - t) / 3)

        // 绘制左下角
        cornerPath.moveTo(l, b - (b - t) / 3)
        cornerPath.lineTo(l, b - cornerRadius)
        cornerPath.quadTo(l, b, l + cornerRadius, b)
        cornerPath.lineTo(l + (r - l) / 3, b)

        // 绘制右下角
        cornerPath.moveTo(r - (r - l) / 3, b)
        cornerPath.lineTo(r - cornerRadius, b)
        cornerPath.quadTo(r, b, r, b - cornerRadius)
        cornerPath.lineTo(r, b - (b - t) / 3)

        if (selected) {
            canvas.drawPath(cornerPath, selectPaint)
        } else {
            canvas.drawPath(cornerPath, normalPaint)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) {
            return
        }
        // Drawn after `super.onDraw`, so the brackets sit on top of the image.
        getRectList().forEachIndexed { index, item ->
            drawCorners(canvas, item, index == selectedIndex)
        }
    }

    @Suppress("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only the initial press changes the selection; moves and releases go straight to the
        // default handling.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val x = event.x
            val y = event.y
            EventTracker2.trackEvent(
                StringDecoder.decode(""),
                EventTracker2.buildEventParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            selectAt(x, y)
            invalidate()
        }
        return super.onTouchEvent(event)
    }

    /**
     * Clearing the cache makes the next draw or tap rebuild the rectangles from the new faces.
     */
    fun setDetectResponse(detectResponse: DetectResponse) {
        this.detectResponse = detectResponse
        this.rectList.clear()
    }

    /**
     * Reads the selection stored on the response by `selectAt`, not `selectedIndex`.
     */
    fun hasSelection(): Boolean {
        return detectResponse?.selectFaceInfo != null
    }

    data class FaceHighlight(val rect: RectF, val path: Path, var isSelect: Boolean)

}
