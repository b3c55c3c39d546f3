/*
 * Shows a paged two-column grid of materials for the fixed RECOMMEND category. Pull-to-refresh
 * sets page to 1, while load-more keeps the current page, and both call loadData. The listData
 * observer replaces the list on page 1 and appends it otherwise, and it advances page only when a
 * full page arrives. Tapping a type-0 item opens a preview that lists every type-0 item, along
 * with the tapped item's index.
 */
package com.pridario.show.mixvideo.page

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.pridario.show.R
import com.pridario.show.mixvideo.adapter.MixVideoImgListAdapter
import com.pridario.show.mixvideo.bean.CategoryBean
import com.pridario.show.mixvideo.bean.MaterialBean
import com.pridario.show.mixvideo.mix_video_img.presenter.MixVideoImgPresenter
import com.pridario.show.mixvideo.mix_video_img.vm.MixVideoImgVM
import com.brimelor.wallpaper.base.BaseFragment
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.header.ClassicsHeader
import kotlinx.android.synthetic.main.nature_layout_fragment_mix_video_img.*
import unnamed.PreviewParams

@Route(path = "/nature/NatureNice3030316EffectMixVideoImgFragment")
class NatureMixVideoImgFragment :BaseFragment() {
    /**
     * This is the next page to request, and it moves forward only after a full page is received.
     */
    private var page = 1
    private val pageSize = 10
    /**
     * The same category goes with every list request and into each preview.
     */
    private val category = CategoryBean().apply {
        categoryCode = "RECOMMEND"
        modelCode = "105"
    }
    private val adapter = MixVideoImgListAdapter()

    /**
     * NewInstanceFactory builds MixVideoImgVM through a no-argument constructor, and the VM is
     * scoped to this fragment.
     */
    private val viewModel: MixVideoImgVM by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(MixVideoImgVM::class.java)
    }

    private fun createPreviewParams(bean: MaterialBean): PreviewParams {
        // isClick marks the tapped bean for a moment so it can be found after filtering, then it
        // is cleared. For example, with data [A(type 0), B(type 1), C(type 0)], tapping C gives
        // list [A, C] and index 1.
        bean.isClick = true
        val list = arrayListOf<MaterialBean>()

        val datas = adapter.data
            .filter { it.itemType == 0 && it is MaterialBean }
            .map { it as MaterialBean }
        list.addAll(datas.map { it as MaterialBean })
        // 当前点击项位置
        val index = list.indexOfFirst { it.isClick }
        bean.isClick = false
        return PreviewParams(category, list, index)
    }

    override fun initViews() {
        super.initViews()
        srlHomeTab.setRefreshHeader(ClassicsHeader(context))
        // Load-more fires while 10 items remain below the visible area.
        adapter.loadMoreModule.preLoadNumber = pageSize
        viewModel.listData.observe(viewLifecycleOwner) { list ->
            if (page == 1) {
                srlHomeTab.finishRefresh()
                adapter.setList(list)
            } else {
                adapter.addData(list)
            }
            // A short page, such as 7 items against a page size of 10, ends load-more.
            if (list.size < pageSize) {
                adapter.loadMoreModule.loadMoreEnd(false)
            } else {
                adapter.loadMoreModule?.loadMoreComplete()
                // Only a full page moves on to the next page number.
                page += 1
            }
        }
        // On error, page is left unchanged, so the next refresh or load-more asks for the same
        // page again.
        viewModel.errorData.observe(viewLifecycleOwner) {
            srlHomeTab.finishRefresh()
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun initListeners() {
        super.initListeners()
        rvList.layoutManager = GridLayoutManager(context, 2)
        rvList.adapter = adapter
    }

    override fun initData() {
        super.initData()
        srlHomeTab.setOnRefreshListener {
            page = 1
            loadData()
        }
        adapter.setOnItemClickListener { _, view, position ->
            val item = adapter.getItem(position) as? MaterialBean ?: return@setOnItemClickListener
            // Only type-0 items open the preview; other types do nothing.
            when (item.itemType) {
                0 -> {
                    context?.let {
                        MixVideoImgPresenter.openPreview(
                            it,
                            createPreviewParams(item),
                            MixVideoImgPresenter.Params(FunctionScene.MIX_VIDEO_IMG)
                        )
                    }
                }
            }
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

    override fun loadData() {
        super.loadData()
        // page is read at call time, so the refresh listener must reset it before calling
        // loadData.
        viewModel.loadList(category, page, pageSize)
    }

    override fun getLayoutId(): Int {
        return R.layout.nature_layout_fragment_mix_video_img
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
