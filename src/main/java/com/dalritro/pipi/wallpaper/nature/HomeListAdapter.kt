/*
 * Binds each HomeItem into one row of the item_nature_home_list_1 layout: Glide loads the item's
 * cover into the cover image and its title goes into the title text.
 */
package com.dalritro.pipi.wallpaper.nature

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

import unnamed.HomeItem
import com.bumptech.glide.Glide

class HomeListAdapter : BaseQuickAdapter<HomeItem, BaseViewHolder>(R.layout.item_nature_home_list_1) {

    override fun convert(helper: BaseViewHolder, item: HomeItem) {
        // Both view ids come from com.oblato.photo.R; if the row lacks either view, the row is
        // left unbound and nothing is loaded.
        var ivCover = helper.getViewOrNull<ImageView>(com.oblato.photo.R.id.ivCover) ?: return
        var tvTitle = helper.getViewOrNull<TextView>(com.oblato.photo.R.id.tvTitle) ?: return

        Glide.with(context).load(item.cover).into(ivCover)
        tvTitle.text = item.title
    }

}
