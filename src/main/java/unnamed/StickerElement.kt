package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

/**
 * A picture placed on the sticker canvas ([com.brimelor.base.view.stickerview.ImageMattingView]), centred at
 * ([xPercent], [yPercent]) of the canvas; [locked] pictures are not moved by dragging.
 */
@SuppressLint("ViewConstructor")
class StickerElement(
    context: Context,
    bitmap: Bitmap?,
    val xPercent: Float,
    val yPercent: Float,
    val locked: Boolean
) : ImageView(context) {
    init {
        setImageBitmap(bitmap)
        adjustViewBounds = true
    }

    fun setBitmap(bitmap: Bitmap?) = setImageBitmap(bitmap)
}
