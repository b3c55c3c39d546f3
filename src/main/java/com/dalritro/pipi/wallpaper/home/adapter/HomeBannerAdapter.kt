/*
 * Binds home banner rows, showing each banner either as a Lottie animation loaded from its URL or
 * as a still image loaded with Glide, and toggles the two views so only one is visible.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.HomeBannerBean
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class HomeBannerAdapter: BaseQuickAdapter<HomeBannerBean, BaseViewHolder>(R.layout.item_home_top_banner_list) {
    override fun convert(holder: BaseViewHolder, mData: HomeBannerBean) {
        val coverLower = mData.thumbUrl.lowercase()
        // The test ignores case: the URL is lowercased before checking for the decoded marker
        // string.
        val isAnimation = coverLower.contains(StringDecoder.decode(""))
        
        if (isAnimation) {
            // 使用 Lottie 播放动画
            val animCover = holder.getView<LottieAnimationView>(R.id.animCover)
            animCover.setAnimationFromUrl(mData.thumbUrl)
            animCover.visibility = View.VISIBLE
            animCover.playAnimation()
            
            // 隐藏 ImageView
            holder.getView<ImageView>(com.oblato.photo.R.id.ivCover).visibility = View.GONE
        } else {
            // 使用 ImageLoader 加载图片
            val animCover = holder.getView<LottieAnimationView>(R.id.animCover)
            // A recycled row may still be playing an earlier banner's animation, so it is stopped
            // before being hidden.
            animCover.cancelAnimation()
            animCover.visibility = View.GONE
            
            val ivCover = holder.getView<ImageView>(com.oblato.photo.R.id.ivCover)
            ivCover.visibility = View.VISIBLE
            // Glide is bound to the adapter's context, so its request follows that context's
            // lifecycle.
            Glide.with(context)
                .load(mData.thumbUrl)
                .into(ivCover)
        }
    }
}
