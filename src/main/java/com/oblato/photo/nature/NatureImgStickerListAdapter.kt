/*
 * Binds each ImgStickerBean row of this load-more list to an item layout, showing only the bean's
 * thumbnail in its cover image.
 */
package com.oblato.photo.nature

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.oblato.photo.R
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean

import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.loadImage

class NatureImgStickerListAdapter : BaseQuickAdapter<ImgStickerBean, BaseViewHolder>(
    R.layout.oblato_item_list_img_sticker
), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, bean: ImgStickerBean) {
        // The cover view id comes from the wallpaper module's R class, not this app's R, so the
        // item layout must declare that id.
        val ivCover = holder.itemView.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivCover)
        // A null thumbUrl is passed as an empty string, so loadImage always receives a non-null
        // URL.
        ivCover.loadImage(bean.thumbUrl ?: "")
    }
}
