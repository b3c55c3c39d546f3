/*
 * Binds the rows of the filter strip. Type 0 has its own layout, and types 1 through 4 share a
 * second layout. convert fills the photo and the text only for the non-zero types. It shows the
 * two selection marks only on the row at selectedPosition, which the activity sets before a full
 * refresh.
 */
package com.dalritro.pipi.wallpaper.functions.art_filter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import unnamed.ArtFilterItem

class ArtFilterListAdapter() : BaseMultiItemQuickAdapter<ArtFilterItem, BaseViewHolder>() {

    /**
     * Defaults to 0, so the first row is marked before any selection arrives.
     */
    var selectedPosition: Int = 0

    init {
        addItemType(
            0,
            R.layout.item_art_filter_0
        )

        addItemType(
            1,
            R.layout.item_art_filter_1
        )

        addItemType(
            2,
            R.layout.item_art_filter_1
        )

        addItemType(
            3,
            R.layout.item_art_filter_1
        )


        addItemType(
            4,
            R.layout.item_art_filter_1
        )

    }

    override fun convert(holder: BaseViewHolder, item: ArtFilterItem) {
        val position = holder.layoutPosition
        // Rows of type 0 use a layout with no photo or info to bind.
        if (item.itemType != 0) {
            holder.itemView.findViewById<ImageView>(R.id.imgPhoto)
                .setImageResource(item.imageRes)
            holder.itemView.findViewById<TextView>(R.id.tvInfo)
                .text = item.info
        }

        // Both branches set visibility, so a recycled view never keeps a stale mark.
        if (position == selectedPosition) {
            holder.itemView.findViewById<View>(R.id.imgSelect)
                .visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.imgSelect2)
                .visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<View>(R.id.imgSelect)
                .visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.imgSelect2)
                .visibility = View.GONE
        }
    }
}
