/*
 * Binds each ImgStickerBean to a grid cell by loading its thumbnail into the cover image;
 * implementing LoadMoreModule enables the loadMoreModule the fragments use for paging.
 */
package com.dalritro.pipi.wallpaper.functions.img_sticker

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean
import kotlinx.android.synthetic.main.item_list_img_sticker.view.ivCover
import unnamed.loadImage
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 *desc   : 图片列表
 */
class ImgStickerListAdapter :
    BaseQuickAdapter<ImgStickerBean, BaseViewHolder>(R.layout.item_list_img_sticker),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ImgStickerBean) {
        holder.itemView.ivCover.let {
            // A missing thumbUrl is passed as an empty string rather than null.
            loadImage(it, item.thumbUrl ?: "")
        }
    }

}
