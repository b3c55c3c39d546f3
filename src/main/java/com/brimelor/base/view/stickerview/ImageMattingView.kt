/*
 * Child views stack in the order they are added, the overlay is kept above every element, and hit
 * testing follows the same order. The selection is one field shared by touch handling, the public
 * reset calls and setBitmap4CurSelectElement. Every change to the selection goes through select,
 * which also informs the callback. Element positions are given in percent of the canvas and become
 * pixels only after layout.
 */
package com.brimelor.base.view.stickerview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import unnamed.StickerElement

/**
 * The image sticker canvas: pictures ([StickerElement]) placed over the background and an overlay picture on top.
 * A tapped picture is selected (framed) and can be dragged; tapping the selected one asks for a replacement;
 * tapping the empty canvas drops the selection when [setNeedAutoUnSelect] allows it.
 */
class ImageMattingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface OnReplaceClickCallBack {
        fun onReplaceClick()
        fun onCopyClick()
        fun onDeleteClick()
        fun onEditClick()
        fun onOperationChanged(type: Int)
    }

    /**
     * Kept in add order, which matches the child order, so the last match in this list is the
     * element drawn on top.
     */
    private val elements = mutableListOf<StickerElement>()
    private var overlay: ImageView? = null
    private var selected: StickerElement? = null
    private var autoUnSelect = true
    private var callback: OnReplaceClickCallBack? = null
    private var lastX = 0f
    private var lastY = 0f
    private var moved = false

    fun setNeedAutoUnSelect(need: Boolean) {
        autoUnSelect = need
    }

    fun setOnReplaceClickCallBack(callback: OnReplaceClickCallBack) {
        this.callback = callback
    }

    fun addElement(element: StickerElement, select: Boolean) {
        elements.add(element)
        addView(element, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Runs in a posted block because the canvas and the new element have no size until layout.
        // The percents place the element's centre: for example, a 1000 px wide canvas, xPercent 50
        // and a 200 px element give x = 400.
        element.post {
            element.x = width * element.xPercent / 100f - element.width / 2f
            element.y = height * element.yPercent / 100f - element.height / 2f
        }
        // Raises the overlay above the element just added; without this, a new element would cover
        // the overlay picture.
        overlay?.bringToFront()
        if (select) select(element)
    }

    fun clearElements() {
        elements.forEach { removeView(it) }
        elements.clear()
        overlay?.let { removeView(it) }
        overlay = null
        selected = null
    }

    fun setOverlayBitmap(bitmap: Bitmap?) {
        val view = overlay ?: ImageView(context).also {
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            overlay = it
        }
        view.setImageBitmap(bitmap)
    }

    fun setBitmap4CurSelectElement(bitmap: Bitmap?) {
        selected?.setBitmap(bitmap)
    }

    fun resetSelection() = select(null)

    /** Drops the selection frame, as before the canvas is saved as a picture. */
    fun reset() = select(null)

    /**
     * Clears the old frame before drawing the new one. The frame is a white background showing
     * through 4 px of padding, and onOperationChanged receives 1 for a selection and 0 for none.
     */
    private fun select(element: StickerElement?) {
        selected?.setBackgroundColor(Color.TRANSPARENT)
        selected?.setPadding(0, 0, 0, 0)
        selected = element
        element?.setBackgroundColor(Color.WHITE)
        element?.setPadding(FRAME, FRAME, FRAME, FRAME)
        callback?.onOperationChanged(if (element == null) 0 else 1)
    }

    private fun elementAt(x: Float, y: Float) =
        elements.lastOrNull { x >= it.x && x <= it.x + it.width && y >= it.y && y <= it.y + it.height }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                moved = false
            }
            // Only the selected element moves, by the finger's change since the last event,
            // wherever the finger went down. Any move sets moved, so the next release is not
            // handled as a tap.
            MotionEvent.ACTION_MOVE -> {
                val element = selected ?: return true
                if (element.locked) return true
                element.x += event.x - lastX
                element.y += event.y - lastY
                lastX = event.x
                lastY = event.y
                moved = true
            }
            MotionEvent.ACTION_UP -> if (!moved) {
                val hit = elementAt(event.x, event.y)
                when {
                    hit == null -> if (autoUnSelect) select(null)
                    hit === selected -> callback?.onReplaceClick()
                    else -> select(hit)
                }
            }
        }
        // Always claims the event, because a view that does not return true for ACTION_DOWN is not
        // sent the MOVE and UP events that follow.
        return true
    }

    companion object {
        private const val FRAME = 4
    }
}
