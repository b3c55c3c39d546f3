/*
 * Binds age-option rows of two view types into a list and highlights one of them. Type 1 rows get
 * their icon and text from the bean. Every row compares its layout position with selectedPosition
 * to switch the selection mark on or off.
 */
package com.dalritro.pipi.wallpaper.functions.age_change

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import unnamed.StringDecoder

class AgeListAdapter: BaseMultiItemQuickAdapter<AgeChangeBean, BaseViewHolder>() {

    /**
     * Layout position of the highlighted row, starting at the first row; assigning it does not
     * redraw anything, so the list must be refreshed to show the change.
     */
    var selectedPosition = 0
    init {
        addItemType(0, R.layout.item_age_list_adapter_0)
        addItemType(1, R.layout.item_age_list_adapter)
    }
    override fun convert(holder: BaseViewHolder, bean: AgeChangeBean) {
        val position = holder.layoutPosition

        // Type 0 rows bind no bean data and show their layout as inflated.
        when (bean.itemType) {
            1 -> {
                holder.itemView.findViewById<ImageView>(R.id.imgPhoto).setImageResource(bean.icon)
                holder.itemView.findViewById<TextView>(R.id.tvInfo).text = bean.des
            }
        }

        // Both branches set the background and the mark because recycled holders keep the last
        // row's state; both layouts need tvInfo and imgSelect views.
        if (position == selectedPosition) {
            holder.itemView.findViewById<TextView>(R.id.tvInfo).setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            holder.itemView.findViewById<ImageView>(R.id.imgSelect).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvInfo).setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            holder.itemView.findViewById<ImageView>(R.id.imgSelect).visibility = View.GONE
        }
    }


}
