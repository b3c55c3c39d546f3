/*
 * Builds one target tile in code as a ConstraintLayout. It stacks, in add order, a sample image, a
 * border, a small user image in the bottom-end corner, a mask the same size as the sample, and a
 * selected marker at the bottom centre. With the default drawing order, later children draw over
 * earlier ones. The tile starts in the deselected look, with the mask shown and the border and
 * marker hidden. select and deselect set isSelected and switch those three views together.
 * setUserImg loads a URL and shows the user image, and clearUserImage empties and hides it again.
 */
package com.dalritro.pipi.wallpaper.functions.dual_face_change.selecting.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLImageView
import com.noober.background.view.BLView
import com.dalritro.pipi.wallpaper.R
import unnamed.DensityUtils
import unnamed.ImageLoaderUtils
import unnamed.StringDecoder

/**
 * 双人换脸 - 目标图组件
 */
class DualFaceTargetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val sampleImageView: ImageView
    private val borderView: BLView
    private val userImageView: ImageView
    private val unselectedMaskView: BLView
    private val selectedIconView: ImageView

    init {
        // 示例图
        sampleImageView = ImageView(context).apply {
            // 约束布局需要生成ID
            id = View.generateViewId()
            // An 88 square pinned to the top and centred, with 4 margins on the top and sides; the
            // mask below uses the same size and constraints so that it covers this image exactly.
            layoutParams = LayoutParams(
                DensityUtils.dpIntToPxInt(88, context),
                DensityUtils.dpIntToPxInt(88, context)
            ).apply {
                setMargins(
                    DensityUtils.dpIntToPxInt(4, context),
                    DensityUtils.dpIntToPxInt(4, context),
                    DensityUtils.dpIntToPxInt(4, context),
                    0
                )
                this.topToTop = LayoutParams.PARENT_ID
                this.startToStart = LayoutParams.PARENT_ID
                this.endToEnd = LayoutParams.PARENT_ID
            }
        }
        addView(sampleImageView)

        // 边框
        borderView = BLView(context).apply {
            // Height 0 is a match-constraint size, so the border's height comes from the
            // dimensionRatio set below against the full width.
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
            ).apply {
                this.dimensionRatio = StringDecoder.decode("")
            }
            background = DrawableCreator.Builder().apply {
                setStrokeWidth(DensityUtils.dpToPx(1.5f, context))
                setStrokeColor(Color.parseColor(StringDecoder.decode("")))
                setCornersRadius(
                    DensityUtils.dpIntToPx(20, context)
                )
            }.build()

            // Stays hidden until select shows it.
            visibility = GONE
        }
        addView(borderView)

        // 用户图片
        userImageView = BLImageView(context).apply {
            id = View.generateViewId()  // 通过代码设置ID
            layoutParams = LayoutParams(
                DensityUtils.dpIntToPxInt(42, context),
                DensityUtils.dpIntToPxInt(42, context)
            ).apply {
                // This block's receiver is the layout params, which have no padding or background,
                // so setPadding and the background assignment below apply to the image view
                // itself. The 2 padding keeps the picture inside the 1.5 stroke.
                setPadding(
                    DensityUtils.dpIntToPxInt(2, context), DensityUtils.dpIntToPxInt(2, context), DensityUtils.dpIntToPxInt(2, context), DensityUtils.dpIntToPxInt(2, context)
                )
                // The 14 bottom margin lifts the user image off the bottom edge, where the
                // selected marker sits.
                setMargins(0, 0, 0, DensityUtils.dpIntToPxInt(14, context))
                background = DrawableCreator.Builder().apply {
                    setStrokeWidth(DensityUtils.dpToPx(1.5f, context))
                    setStrokeColor(Color.parseColor(StringDecoder.decode("")))
                    setCornersRadius(
                        DensityUtils.dpIntToPx(20, context)
                    )
                }.build()
                bottomToBottom = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            }

            // Hidden until setUserImg is called.
            visibility = GONE
        }
        addView(userImageView)

        // 未选中态的蒙层
        unselectedMaskView = BLView(context).apply {
            layoutParams = LayoutParams(
                DensityUtils.dpIntToPxInt(88, context),
                DensityUtils.dpIntToPxInt(88, context)
            ).apply {
                setMargins(
                    DensityUtils.dpIntToPxInt(4, context),
                    DensityUtils.dpIntToPxInt(4, context),
                    DensityUtils.dpIntToPxInt(4, context),
                    0
                )
                topToTop = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            }

            // A 2.0 stroke with 16 corners, drawn over the sample image while the tile is not
            // selected.
            background = DrawableCreator.Builder().apply {
                setStrokeWidth(DensityUtils.dpToPx(2.0f, context))
                setStrokeColor(Color.parseColor(StringDecoder.decode("")))
                setCornersRadius(
                    DensityUtils.dpIntToPx(16, context)
                )
            }.build()

            // Starts visible to match the deselected state, since select is never called here.
            visibility = VISIBLE
        }
        addView(unselectedMaskView)

        // 选中状态的小标
        selectedIconView = ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(
                DensityUtils.dpIntToPxInt(16, context),
                DensityUtils.dpIntToPxInt(10, context)
            ).apply {
                bottomToBottom = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                setMargins(0, 0, 0, DensityUtils.dpIntToPxInt(-1, context))
            }

            // Lets the marker's bounds follow the drawable's aspect ratio inside the 16 by 10 box.
            adjustViewBounds = true
            setImageResource(R.mipmap.ic_dual_face_target_selected)

            visibility = GONE
        }
        addView(selectedIconView)
    }

    fun setSampleImg(url: String) {
        // The sample image is always visible, so only the image is loaded and no visibility
        // changes.
        ImageLoaderUtils.loadAdaptiveUrl(sampleImageView, url, DensityUtils.dpIntToPxInt(16, context))
    }

    /**
     * Visibility is set right after the load call, not when the load finishes.
     */
    fun setUserImg(url: String) {
        ImageLoaderUtils.loadAdaptiveUrl(userImageView, url, DensityUtils.dpIntToPxInt(20, context))

        userImageView.visibility = VISIBLE
    }

    fun select() {
        // 更新选中状态
        this.isSelected = true
        // 显示选中图标
        selectedIconView.visibility = VISIBLE
        // 显示边框
        borderView.visibility = VISIBLE
        // 隐藏未选中蒙层
        unselectedMaskView.visibility = GONE
    }

    /**
     * Exactly undoes select, so calling the two in turn leaves the tile in one of two consistent
     * looks.
     */
    fun deselect() {
        // 更新选中状态
        this.isSelected = false
        // 隐藏选中图标
        selectedIconView.visibility = GONE
        // 隐藏边框
        borderView.visibility = GONE
        // 显示未选中蒙层
        unselectedMaskView.visibility = VISIBLE
    }

    fun clearUserImage() {
        // Resource 0 clears the drawable, so the old photo won't show if the view is made visible
        // again before a new load.
        userImageView.setImageResource(0)
        userImageView.visibility = GONE
    }
}
