/*
 * Draws a selection highlight as one rounded rectangle painted twice: first a translucent fill,
 * then a 2 dp stroke in the same colour at full strength. Both paints share the rectangle, which
 * is inset by half the stroke width so the border lies inside the bounds. Alpha and colour filters
 * reach both paints, and the fill's alpha is scaled against its base of 48 so that it stays
 * fainter than the border.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** Marks the selected item of a list: a light veil with a coloured rounded border over the item. */
class SelectedMaskDrawable(context: Context) : Drawable() {
    private val density = context.resources.displayMetrics.density
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(48, 255, 64, 129) }
    private val border = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = Color.rgb(255, 64, 129)
    }

    override fun draw(canvas: Canvas) {
        // A stroke is centred on its path, so half of it would fall outside the bounds without
        // this inset; at density 2 the stroke is 4 px and the inset is 2 px.
        val inset = border.strokeWidth / 2
        val rect = RectF(bounds).apply { inset(inset, inset) }
        val radius = 12 * density
        // The fill is drawn first so that the border lies on top of it.
        canvas.drawRoundRect(rect, radius, radius, fill)
        canvas.drawRoundRect(rect, radius, radius, border)
    }

    override fun setAlpha(alpha: Int) {
        // Integer scaling keeps the fill at its design strength: 255 gives 48, and 128 gives
        // 128*48/255 = 24.
        fill.alpha = alpha * 48 / 255
        border.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fill.colorFilter = colorFilter
        border.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
