/*
 * Binds list rows that may be of several ExecutableItem types. Only MaterialBean rows load a
 * cover, and other types leave the image view as it is.
 */
package com.oblato.photo.nature

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.oblato.photo.R
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean

import unnamed.ExecutableItem
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.loadWithPlaceholders

class OblaToMixVideoImgListAdapter : BaseQuickAdapter<ExecutableItem, BaseViewHolder>(
    R.layout.oblato_item_mix_list
), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ExecutableItem) {
        // If a layout has no ivCover, binding is skipped instead of failing.
        val ivCover = holder.getViewOrNull<ImageView>(R.id.ivCover) ?: return
        when (item) {
            is MaterialBean -> {
                // A null thumbUrl becomes an empty string, and the same mipmap resource is passed
                // for both drawable arguments.
                ivCover.loadWithPlaceholders(
                    item.thumbUrl ?: "",
                    R.mipmap.uc3b,
                    R.mipmap.uc3b
                )
            }
        }
    }
}
