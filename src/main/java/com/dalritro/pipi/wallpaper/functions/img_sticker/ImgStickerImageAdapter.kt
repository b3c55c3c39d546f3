/*
 * Loads each sticker's thumbnail into its cell and shows only the selected cell at full opacity,
 * the rest at half. The selection is one position kept in the adapter. Moving it redraws just the
 * cell that lost it and the one that gained it, and convert works out each cell's alpha again from
 * its layout position.
 */
package com.dalritro.pipi.wallpaper.functions.img_sticker

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean
import unnamed.loadImage

/** The stickers of a category on the image sticker page; the picked one is shown full, the others dimmed. */
class ImgStickerImageAdapter :
    BaseQuickAdapter<ImgStickerBean, BaseViewHolder>(R.layout.item_list_img_sticker), LoadMoreModule {

    /**
     * Starts at 0, so the first sticker shows as picked before the user taps anything.
     */
    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        // The old position is redrawn too, or the cell picked before would stay at full opacity.
        // Picking the same position again redraws that one cell twice.
        notifyItemChanged(old)
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: ImgStickerBean) {
        val cover = holder.getView<ImageView>(R.id.ivCover)
        loadImage(cover, item.thumbUrl ?: "")
        // With selectedPosition 2, only the third cell gets alpha 1f and every other bound cell
        // gets 0.5f.
        cover.alpha = if (holder.layoutPosition == selectedPosition) 1f else 0.5f
    }
}
