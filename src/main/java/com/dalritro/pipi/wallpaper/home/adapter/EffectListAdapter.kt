/*
 * Binds a mixed list of material rows and ad rows for a home tab, choosing the material layout
 * from the scene given to the constructor. Item type 0 draws a cover image and a VIP badge from a
 * MaterialBean. Types 1 and 2 share one ad layout and differ only in the AdTag used to load an ad
 * into their container after the row is laid out.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import unnamed.AdController
import unnamed.AdStatistics
import com.chad.library.adapter.base.module.LoadMoreModule as AdapterModuleProvider
import unnamed.ExecutableItem
import unnamed.ImageLoaderUtils

class EffectListAdapter(
    private var mActivity: Activity,
    scene: FunctionScene = FunctionScene.UNKNOWN
) : BaseMultiItemQuickAdapter<ExecutableItem, BaseViewHolder>(null), AdapterModuleProvider {

    /**
     * Changing scene later updates only this value; layouts were already registered in init from
     * the constructor argument.
     */
    private var currentScene: FunctionScene = scene

    var scene: FunctionScene
        get() = currentScene
        set(value) {
            currentScene = value
        }

    init {
        // 根据场景添加不同的布局类型
        when (scene) {
            FunctionScene.PORTRAIT_DRIVER -> {
                // 肖像画：普通材料
                addItemType(0, R.layout.item_home_tab_list_for_portrait_driver)
            }
            else -> {
                // 其他场景：普通材料
                addItemType(0, R.layout.item_home_tab_list)
            }
        }
        // 广告类型
        addItemType(1, R.layout.item_home_tab_list_type_ad)
        addItemType(2, R.layout.item_home_tab_list_type_ad)
    }

    override fun convert(holder: BaseViewHolder, item: ExecutableItem) {
        when (item.itemType) {
            0 -> {
                // Type 0 rows must be MaterialBean instances, or this cast throws
                // ClassCastException.
                val material = item as MaterialBean
                val ivCover = holder.getView<ImageView>(com.oblato.photo.R.id.ivCover)
                // A null thumbUrl is passed to the loader as an empty string rather than null.
                val coverUrl = material.thumbUrl ?: ""
                ImageLoaderUtils.loadWithPlaceholders(
                    ivCover,
                    coverUrl,
                    R.mipmap.img_defalut_item_placeholder,
                    R.mipmap.img_defalut_item_placeholder
                )
                
                // 显示VIP标签（如果是VIP内容）
                val vipTag = holder.itemView.findViewById<ImageView>(R.id.imgVipTag)
                // Only vipStatus 1 shows the badge. Any other value hides it, so a recycled row
                // does not keep a stale badge.
                vipTag.visibility = if (material.vipStatus == 1) {
                    android.view.View.VISIBLE
                } else {
                    android.view.View.GONE
                }
            }

            1 -> {
                bindAdContainer(holder, AdTag.AD_33002)
            }

            2 -> {
                bindAdContainer(holder, AdTag.AD_33003)
            }
        }
    }

    private fun bindAdContainer(holder: BaseViewHolder, tag: AdTag) {
        val adContainer = holder.itemView.findViewById<FrameLayout>(R.id.adContainer)
        // Clears a recycled row's previous ad view before a new load starts.
        adContainer.removeAllViews()
        // Posting defers the load until after the current layout pass. The position passed as
        // extra is read when the runnable runs, not at bind time.
        adContainer.post {
            AdController.Builder(tag)
                .setExtra(holder.layoutPosition)
                .setAdContainer(AdStatistics.wrapContainer(adContainer))
                .showOnLoad()
                .build()
                .load(mActivity)
        }
    }
}
