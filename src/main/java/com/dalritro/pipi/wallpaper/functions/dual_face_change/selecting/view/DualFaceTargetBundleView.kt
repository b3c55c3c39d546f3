/*
 * Shows two DualFaceTargetView tiles side by side and keeps at most one of them selected,
 * reporting the choice to onSelectionChangedListener as index 0 or 1. Both taps and selectIndex go
 * through updateSelection, which deselects the old tile, selects the new one, stores it and then
 * calls the listener. The constructor selects the first tile before a caller can assign the
 * listener, so that first selection is never reported. bindMaterial puts the first two face URLs
 * into the sample images, and setUserMedia sends the picked file name to whichever tile is
 * selected.
 */
package com.dalritro.pipi.wallpaper.functions.dual_face_change.selecting.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.luck.picture.lib.entity.LocalMedia
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import unnamed.DensityUtils

public class DualFaceTargetBundleView : LinearLayout {
    private val firstView: DualFaceTargetView
    private val secondView: DualFaceTargetView

    /**
     * Null only after clearSelection; then getSelectedIndex returns -1 and setUserMedia does
     * nothing.
     */
    private var selectedView: DualFaceTargetView? = null

    var onSelectionChangedListener: ((Int) -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        this.orientation = HORIZONTAL

        firstView = DualFaceTargetView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                DensityUtils.dpIntToPxInt(96, context),
                DensityUtils.dpIntToPxInt(110, context)
            )
        }

        secondView = DualFaceTargetView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                DensityUtils.dpIntToPxInt(96, context),
                DensityUtils.dpIntToPxInt(110, context)
            ).apply {
                // The left margin on the second tile only is what puts the 12 gap between the two
                // tiles.
                setMargins(DensityUtils.dpIntToPxInt(12, context), 0, 0, 0)
            }
        }

        addView(firstView)
        addView(secondView)
        setupClickListeners()

        // 初始化选择
        updateSelection(firstView)
    }

    private fun setupClickListeners() {
        firstView.setOnClickListener { updateSelection(firstView) }
        secondView.setOnClickListener { updateSelection(secondView) }
    }

    private fun updateSelection(view: DualFaceTargetView) {
        // Tapping the tile that is already selected returns here, so the listener fires only on a
        // real change.
        if (view == selectedView) return

        // 取消之前的选择
        selectedView?.deselect()
        // 选择新的视图
        view.select()
        selectedView = view

        val selectedIndex = if (view == firstView) FIRST_INDEX else SECOND_INDEX
        onSelectionChangedListener?.invoke(selectedIndex)
    }

    fun getSelectedIndex(): Int {
        return when (selectedView) {
            firstView -> FIRST_INDEX
            secondView -> SECOND_INDEX
            else -> -1
        }
    }

    /**
     * Does not call the listener, and no tile stays selected until a tap or selectIndex.
     */
    fun clearSelection() {
        selectedView?.deselect()
        selectedView = null
    }

    fun bindMaterial(materialBean: MaterialBean) {
        // With no face list, or fewer than two URLs, both sample images stay as they were; URLs
        // after the second are ignored.
        val faceArray = materialBean.photoFaceResp?.faceImgUrls ?: return
        if (faceArray.size < 2) {
            return
        }
        firstView.setSampleImg(faceArray[0])
        secondView.setSampleImg(faceArray[1])
    }

    /**
     * Indices other than 0 and 1 do nothing, and the selection is left unchanged.
     */
    fun clearUserImage(index: Int) {
        when (index) {
            FIRST_INDEX -> firstView.clearUserImage()
            SECOND_INDEX -> secondView.clearUserImage()
        }
    }

    fun setUserMedia(obj: LocalMedia) {
        selectedView?.setUserImg(obj.cacheFileName)
    }

    fun selectIndex(index: Int) {
        // An index of 2 or -1 returns without touching the selection or calling the listener.
        if (index > 1 || index < 0) {
            return
        }
        if (index == FIRST_INDEX) {
            updateSelection(firstView)
        } else {
            updateSelection(secondView)
        }
    }

    companion object {
        const val FIRST_INDEX = 0
        const val SECOND_INDEX = 1
    }
}
