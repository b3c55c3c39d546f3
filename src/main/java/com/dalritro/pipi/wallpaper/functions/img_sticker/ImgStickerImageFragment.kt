/*
 * Shows one category's stickers in a horizontal, paged list and reports the tapped or auto-chosen
 * sticker to a shared ImgStickerDetailPresenter. The hosting code assigns category, presenter and
 * filterId; every use is null-checked, so nothing loads or is reported while they are unset. Pages
 * are requested through the presenter and return via showData, which drops results for other
 * categories. When the presenter's selectedCategory matches this fragment's category, the first
 * loaded sticker is selected and scrolled into view. The fragment registers as an observer in
 * initOnce and unregisters in onDestroy.
 */
package com.dalritro.pipi.wallpaper.functions.img_sticker

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brimelor.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import kotlinx.android.synthetic.main.fragment_img_sticker_image.rvImage
import unnamed.ImgStickerDetailView

/**
 *desc   : 图片Fragment
 */
class ImgStickerImageFragment : BaseFragment(), ImgStickerDetailView {

    var category: CategoryBean? = null
    /**
     * Passed unchanged with every page request.
     */
    var filterId: Int = -1
    var presenter: ImgStickerDetailPresenter? = null
    private val adapter: ImgStickerImageAdapter = ImgStickerImageAdapter()
    /**
     * Next page to request: reset to 1 by loadData and advanced only after a full page arrives, so
     * a first page of 10 items makes it 2.
     */
    private var page = 1
    private val pageSize = 10

    override fun getLayoutId(): Int = R.layout.fragment_img_sticker_image

    override fun initViews() {
        rvImage.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rvImage.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        page = 1
        // With no category set, no request is made.
        category?.let { presenter?.loadStickers(it, page, pageSize, filterId) }
    }

    override fun initOnce() {
        // Paired with removeObserver in onDestroy, not onDestroyView, so the registration outlives
        // view recreation.
        presenter?.addObserver(this)
    }

    override fun initListeners() {
        super.initListeners()
        presenter?.selectedCategory?.observe(viewLifecycleOwner) { onCategoryChanged(it) }
        adapter.loadMoreModule.setOnLoadMoreListener { loadMore() }
    }

    override fun initEvents() {
        super.initEvents()
        adapter.setOnItemClickListener(::onItemClicked)
    }

    override fun showData(bean: CategoryBean, list: ArrayList<ImgStickerBean>) {
        if (null == view) return
        // The presenter serves several observers, so a page for another category is ignored here.
        if (bean.categoryCode != category?.categoryCode) return
        // Page 1 replaces the list; later pages append.
        if (page == 1) {
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }
        // A page of at least pageSize items means more may exist; a page of 7 calls loadMoreEnd
        // and stops further load-more callbacks.
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.removeObserver(this)
    }

    override fun onPositionChanged(position: Int) {

    }

    override fun onCategorySet(bean: CategoryBean) {

    }

    private fun onCategoryChanged(bean: CategoryBean) {
        if (bean.categoryCode != category?.categoryCode) return
        // If no stickers have loaded yet, nothing is selected.
        val stickerBean = adapter.getItemOrNull(0) ?: return
        presenter?.notifyStickerSelected(bean, stickerBean)
        adapter.setSelectedPosition(0)
        rvImage.scrollToPosition(0)
    }

    private fun loadMore() {
        val category = category ?: return
        presenter?.loadStickers(category, page, pageSize, filterId)
    }

    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val category = category ?: return
        val bean = adapter.getItemOrNull(position) as? ImgStickerBean ?: return
        presenter?.notifyStickerSelected(category, bean)
        // The parameter shadows the field, so the highlight is set on this.adapter.
        this.adapter.setSelectedPosition(position)
    }

}
