/*
 * Shows image stickers of one category in a two-column grid, loaded page by page through a
 * presenter that answers by calling showData. loadData resets to the first page and requests it,
 * the load-more listener requests the current page, and showData either replaces or appends items.
 * The page counter advances only after a full page arrives; a shorter page ends loading. Tapping a
 * sticker opens its detail screen. The presenter attaches this fragment on first use and is
 * detached in onDestroy.
 */
package com.oblato.photo.nature

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.oblato.photo.R
import com.brimelor.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.functions.img_sticker.ImgStickerDetailAct
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import kotlinx.android.synthetic.main.cuteduck_fragment_item_img_sticker.*
import unnamed.ImgStickerListPresenter
import unnamed.ImgStickerListView

class OblaToImgStickerItemFragment : BaseFragment(), ImgStickerListView {

    var category: CategoryBean? = null

    private val adapter = NatureImgStickerListAdapter()
    private val presenter: ImgStickerListPresenter by lazy {
        ImgStickerListPresenter().apply { attachView(this@OblaToImgStickerItemFragment) }
    }

    /**
     * Next page to request; it changes only in loadData (reset) and showData (advance), so a
     * repeated load-more asks for the same page again.
     */
    private var page = 1
    private val pageSize = 10

    override fun getLayoutId(): Int = R.layout.oblato_fragment_item_img_sticker

    override fun initViews() {
        super.initViews()
        rvList.layoutManager = GridLayoutManager(requireContext(), 2)
        rvList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        page = 1
        // Without a category nothing is requested, though page is already reset.
        val bean = category ?: return
        presenter.loadStickerList(bean, page, pageSize)
    }

    override fun initListeners() {
        super.initListeners()
        adapter.setOnItemClickListener { clickedAdapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val bean = clickedAdapter.getItem(position) as? ImgStickerBean ?: return@setOnItemClickListener
            ImgStickerDetailAct.start(requireContext(), bean)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            val bean = category ?: return@setOnLoadMoreListener
            presenter.loadStickerList(bean, page, pageSize)
        }
    }

    override fun showData(list: ArrayList<ImgStickerBean>) {
        // Results that arrive once the fragment has no view are dropped.
        if (view == null) return
        // The first page replaces the list, so a reload does not append duplicates.
        if (page == 1) {
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }
        val loadModule = adapter.loadMoreModule
        // With pageSize 10, a page of 10 moves page from 1 to 2 and allows more loading; a page of
        // 7 ends loading and leaves page at 1.
        if (list.size >= pageSize) {
            loadModule.loadMoreComplete()
            page++
        } else {
            loadModule.loadMoreEnd()
        }
    }

    override fun onPositionChanged(curPageIndex: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

}
