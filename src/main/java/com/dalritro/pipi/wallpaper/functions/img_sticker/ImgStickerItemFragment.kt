/*
 * Shows one category's stickers in a two-column paged grid and opens ImgStickerDetailAct for a
 * tapped sticker. It owns a private ImgStickerListPresenter that loads pages and hands them back
 * through showData; the presenter is detached in onDestroy. Page 1 replaces the grid's contents,
 * later pages append, and a short page ends load-more.
 */
package com.dalritro.pipi.wallpaper.functions.img_sticker

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brimelor.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import kotlinx.android.synthetic.main.fragment_item_img_sticker.rvList
import unnamed.ImgStickerListPresenter
import unnamed.ImgStickerListView

/**
 *desc   : 分页项
 */
class ImgStickerItemFragment : BaseFragment(), ImgStickerListView {

    var category: CategoryBean? = null
    private val adapter = ImgStickerListAdapter()
    /**
     * Created on first access, which attaches this fragment; if nothing touched it before
     * onDestroy, detachView there first creates and attaches it.
     */
    private val presenter by lazy {
        ImgStickerListPresenter().apply {
            attachView(this@ImgStickerItemFragment)
        }
    }
    /**
     * Next page to request, reset by loadData and advanced only after a full page.
     */
    private var page = 1
    private val pageSize = 10

    override fun getLayoutId(): Int = R.layout.fragment_item_img_sticker

    override fun initViews() {
        super.initViews()
        rvList.layoutManager = GridLayoutManager(requireContext(), 2)
        rvList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        page = 1
        // With no category set, no request is made.
        category?.let { presenter.loadStickerList(it, page, pageSize) }
    }

    override fun initListeners() {
        super.initListeners()
        adapter.setOnItemClickListener(::onItemClicked)
        adapter.loadMoreModule.setOnLoadMoreListener { loadMore() }
    }

    override fun showData(list: ArrayList<ImgStickerBean>) {
        // Results arriving after the view is gone are dropped.
        if (null == view) return
        if (page == 1) {
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }
        // A page of 10 moves page to 2 and allows another load; a page of 4 calls loadMoreEnd.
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
        presenter.detachView()
    }

    override fun onPositionChanged(position: Int) {

    }

    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = adapter.getItemOrNull(position) as? ImgStickerBean ?: return
        ImgStickerDetailAct.start(requireContext(), bean)
    }

    private fun loadMore() {
        // Requests the page counter as advanced by the last full page.
        category?.let { presenter.loadStickerList(it, page, pageSize) }
    }

}
