/*
 * Draws a stroked rectangle frame around its bounds, coloured by the type given at construction.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** The frame drawn over the picked hairstyle, in the colour of the stylist level (1 to 3) it was picked for. */
class HaircutSelectedDrawable(context: Context, type: Int) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Three density-independent pixels; on a screen of density 2 the stroke is 6 pixels wide.
        strokeWidth = 3 * context.resources.displayMetrics.density
        // Types 2 and 3 have their own colours; 1 and every other value take the blue.
        color = when (type) {
            2 -> Color.parseColor("#FF9800")
            3 -> Color.parseColor("#E91E63")
            else -> Color.parseColor("#2196F3")
        }
    }

    override fun draw(canvas: Canvas) {
        // A stroke is centred on its path, so insetting by half its width keeps all of it inside
        // the bounds. With a 6-pixel stroke, the rectangle is inset by 3.
        val half = paint.strokeWidth / 2
        canvas.drawRect(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
