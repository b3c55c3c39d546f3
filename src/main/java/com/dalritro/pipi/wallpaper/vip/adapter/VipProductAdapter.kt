/*
 * Binds one VIP product row: name, price and an optional struck-through original price, then
 * styles the row as selected or unselected. The selected state comes from comparing
 * getSelectedPosition() with the holder's layoutPosition. A changed selection therefore shows only
 * once rows are rebound, for example after setList.
 */
package com.dalritro.pipi.wallpaper.vip.adapter

import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.StringDecoder

class VipProductAdapter : BaseVipProductAdapter(R.layout.item_vip_list) {

    override fun convert(holder: BaseViewHolder, item: VipProductBean) {
        val root = holder.itemView;
        val position = holder.layoutPosition;
        root.findViewById<TextView>(R.id.tvTime).text = item.showGoodsName.toString();
        root.findViewById<TextView>(R.id.tvPrice).text = item.showAmount.toString();

        val orginPrice = root.findViewById<TextView>(R.id.tvOriginPrice);
        // The strike-through flag is only added here and is not removed in the else branch; there
        // the text is emptied instead, so nothing struck shows.
        if (!TextUtils.isEmpty(item.originAmountDoc)) {
            orginPrice.paintFlags = orginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG;
            orginPrice.text = item.originAmountDoc;
        } else {
            orginPrice.text = ""
        }

        // Only the selected row can show the showDoc tag, and every other row hides it. Each
        // branch sets colors and background, so a recycled view does not keep the other row's
        // state.
        if (getSelectedPosition() == position) {
            val showDoc = item.showDoc;
            if (!TextUtils.isEmpty(showDoc)) {
                root.findViewById<TextView>(R.id.tvTag).visibility = View.VISIBLE;
                root.findViewById<TextView>(R.id.tvTag).text = showDoc;
            } else {
                root.findViewById<TextView>(R.id.tvTag).visibility = View.GONE;
            }
            // tvPre and tvPrice are looked up inside the R.id.root layout. Color.parseColor throws
            // IllegalArgumentException if the decoded string is not a valid color.
            root.findViewById<ConstraintLayout>(R.id.root).findViewById<TextView>(R.id.tvPre)
                .setTextColor(Color.parseColor(StringDecoder.decode("")));
            root.findViewById<ConstraintLayout>(R.id.root).findViewById<TextView>(R.id.tvPrice)
                .setTextColor(Color.parseColor(StringDecoder.decode("")));
            root.findViewById<ConstraintLayout>(R.id.root)
                .setBackgroundResource(R.drawable.bg_vip_product_item_sel);
        } else {
            root.findViewById<TextView>(R.id.tvTag).visibility = View.GONE;
            root.findViewById<ConstraintLayout>(R.id.root).findViewById<TextView>(R.id.tvPre)
                .setTextColor(Color.parseColor(StringDecoder.decode("")));
            root.findViewById<ConstraintLayout>(R.id.root).findViewById<TextView>(R.id.tvPrice)
                .setTextColor(Color.parseColor(StringDecoder.decode("")));
            root.findViewById<ConstraintLayout>(R.id.root)
                .setBackgroundResource(R.drawable.bg_vip_product_item_un_sel);
        }
    }

}
