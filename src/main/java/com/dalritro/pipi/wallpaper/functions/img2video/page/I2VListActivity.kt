/*
 * Shows a vertical, paged list of image-to-video items, and tapping an item's image opens its
 * detail screen. initViews logs the page view, sets up the list and wires the back button and
 * scroll tracking. initData calls autoRefresh on the refresh layout, which runs the onRefresh
 * block, and that block loads a page through viewModel.fetchList. Every tracking call passes
 * viewModel.path as its page key.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.page

import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.ActivityI2vListBinding
import com.dalritro.pipi.wallpaper.databinding.ItemActivityI2vListBinding
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem
import com.dalritro.pipi.wallpaper.functions.img2video.vm.I2VListVM
import unnamed.DensityUtils3
import unnamed.EventTracker2 as EventTracker
import unnamed.ImageLoaderUtils
import unnamed.StringDecoder

class I2VListActivity : BaseNatureActivity<ActivityI2vListBinding, I2VListVM>() {

    override fun initViews(savedInstanceState: Bundle?) {
        EventTracker.logPageView(viewModel.path, "")
        setupList()
        binding.backButton.setOnClickListener { view -> onBackClick(view) }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // This fires only when scrolling settles, so one drag or fling produces a single
                // scroll event rather than one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker.logScroll(viewModel.path)
                }
            }
        })
    }

    override fun isStatusBarLightMode(): Boolean = false

    private fun onBackClick(view: View) {
        finish()
    }

    private fun setupList() {
        binding.recyclerView.linear(RecyclerView.VERTICAL).divider {
            orientation = DividerOrientation.VERTICAL
            setDivider(DensityUtils3.dpToPx(8, this@I2VListActivity))
        }.setup {
            addType<I2VListItem>(R.layout.item_activity_i2v_list)
            // Only taps on the image view open the detail screen; taps elsewhere on the row do
            // nothing.
            onClick(R.id.iv_img) {
                EventTracker.logClick(viewModel.path, StringDecoder.decode(""), getModel<I2VListItem>().materialName)
                I2VDetailActivity.start(context, getModel<I2VListItem>())
            }
            onBind {
                val item = getModel<I2VListItem>()

                // The exposure event runs on every bind, so a row scrolled back into view is
                // logged again.
                EventTracker.logExpose(viewModel.path, item.materialName)
                val binding = getBinding<ItemActivityI2vListBinding>()
                val ivImg: ImageView = binding.image
                ImageLoaderUtils.loadAdaptiveUrl(
                    ivImg,
                    item.thumbUrl.trim(),
                    DensityUtils3.dpToPx(12, context)
                )
                ivImg.apply {
                    outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            // 设置 24dp 的圆角
                            outline.setRoundRect(0, 0, view.width, view.height, DensityUtils3.dpToPxFloat(24, view.context))
                        }
                    }
                    // Without clipToOutline the rounded outline above would only shape shadows,
                    // and the image corners would stay square.
                    clipToOutline = true
                }
                binding.title.text = item.materialName
                // Both branches set visibility because rows are recycled; otherwise a reused row
                // could keep a previous item's badge.
                if (item.vipStatusAlias == 1) {
                    binding.vipBadge.visibility = View.VISIBLE
                } else {
                    binding.vipBadge.visibility = View.GONE
                }
            }
        }
        binding.refreshLayout.onRefresh {
            scope {
                // The index comes from the refresh layout's paging state, so the same block serves
                // a refresh and loading more.
                val response = viewModel.fetchList(index)
                // The first element of the pair is the page's items; the second tells the layout
                // whether more pages remain.
                addData(response.first) { response.second }
            }
        }
    }

    override fun initData() {
        // This triggers the onRefresh handler registered in setupList, which loads the first page.
        binding.refreshLayout.autoRefresh()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, I2VListActivity::class.java))
        }
    }
}
