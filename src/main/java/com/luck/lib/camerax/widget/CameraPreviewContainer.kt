/*
 * Hosts a CameraX PreviewView that fills this frame and exposes its surface provider for binding a
 * Preview use case. onMeasure keeps the given width but forces an exact height from
 * PreviewSizeUtils.getAspectHeight.
 */
package com.luck.lib.camerax.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.camera.core.Preview
import androidx.camera.view.PreviewView

import unnamed.PreviewSizeUtils

class CameraPreviewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val previewView = PreviewView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    init {
        addView(previewView)
    }

    /**
     * Read from the PreviewView on each access.
     */
    val surfaceProvider: Preview.SurfaceProvider get() = previewView.surfaceProvider

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val targetHeight = PreviewSizeUtils.getAspectHeight(width, height)
        // EXACTLY makes the child PreviewView take this height.
        val targetSpec = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, targetSpec)
    }
}
