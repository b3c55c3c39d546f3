/*
 * Shows one fixed category of materials in a two-column grid and opens a preview of them on tap.
 * loadData asks the repository for the current page. Results come back through the MaterialView
 * callbacks below, which replace or append rows and decide whether more pages exist. The page
 * counter is shared by refresh, load-more and those callbacks, so it has to stay consistent across
 * them. A tap on a material converts the list's materials into the preview module's bean type and
 * passes them with the tapped index.
 */
package com.oblato.photo.nature

import androidx.recyclerview.widget.GridLayoutManager

import com.oblato.photo.R
import com.pridario.show.mixvideo.bean.CategoryBean
import com.pridario.show.mixvideo.mix_video_img.presenter.MixVideoImgPresenter
import com.brimelor.wallpaper.base.BaseFragment
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.scwang.smart.refresh.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.home.bean.HomeBannerBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean

import kotlinx.android.synthetic.main.cuteduck_fragment_mix_video_img.*

import unnamed.ExecutableItem
import unnamed.MaterialView
import unnamed.PreviewParams
import unnamed.StringDecoder
import unnamed.WallpaperRepository

class OblaToMixVideoImgFragment : BaseFragment(), MaterialView {

    /**
     * One-based page counter. Refresh resets it to 1, and it only advances after a full page
     * arrives.
     */
    private var page = 1
    private val pageSize = 10
    /**
     * The category is used twice: it is copied into the repository request and also handed to the
     * preview through PreviewParams.
     */
    private val category = CategoryBean().apply {
        categoryCode = StringDecoder.decode("")
        modelCode = StringDecoder.decode("")
    }
    /**
     * The repository is created lazily with this fragment as its view, on first use.
     */
    private val presenter by lazy { WallpaperRepository(this) }
    private val adapter = OblaToMixVideoImgListAdapter()

    override fun getLayoutId(): Int = R.layout.oblato_fragment_mix_video_img

    override fun initViews() {
        super.initViews()
        srlHomeTab.setRefreshHeader(ClassicsHeader(context))

        rvList.layoutManager = GridLayoutManager(context, 2)
        rvList.adapter = adapter
        // Using the page size as the preload count makes load-more fire when the user scrolls
        // within ten items of the end.
        adapter.loadMoreModule.preLoadNumber = pageSize
    }

    override fun loadData() {
        super.loadData()
        // The repository expects the home module's CategoryBean, so the four fields are copied
        // across one by one.
        val bean = com.dalritro.pipi.wallpaper.home.bean.CategoryBean().apply {
            categoryCode = category.categoryCode
            modelCode = category.modelCode
            categoryName = category.categoryName
            sort = category.sort
        }
        presenter.loadMaterialsByCategory(bean, page, pageSize)
    }

    override fun initData() {
        super.initData()
        srlHomeTab.setOnRefreshListener {
            // Resetting to 1 makes execHomeItemList replace the list instead of appending to it.
            page = 1
            loadData()
        }

        adapter.setOnItemClickListener { _, _, position ->
            val material = adapter.getItem(position) as? MaterialBean ?: return@setOnItemClickListener
            // Only itemType 0 opens the preview. Any other type is ignored, and a row that is not
            // a MaterialBean returns early.
            if (material.itemType == 0) {
                context?.let {
                    val bean = com.pridario.show.mixvideo.bean.MaterialBean(
                        gender = material.gender,
                        materialId = material.materialId,
                        name = material.name,
                        thumbUrl = material.thumbUrl,
                        videoNo = material.videoNo,
                        videoUrl = material.videoUrl,
                        vipStatus = material.vipStatus,
                        isClick = material.isClick,
                        layoutInfos = material.layoutInfos.map { layout ->
                            com.pridario.show.mixvideo.bean.ImgStickerLayout(
                                index = layout.index,
                                type = layout.type,
                                url = layout.url,
                                bitmap = layout.bitmap
                            )
                        }
                    )
                    val params = MixVideoImgPresenter.Params(FunctionScene.MIX_VIDEO_IMG)
                    // buildPlayList supplies the whole playable list together with the tapped
                    // entry's index.
                    MixVideoImgPresenter.openPreview(it, buildPlayList(bean), params)
                }
            }
        }

        // Load-more calls loadData with the current page, which has already been advanced past the
        // last full page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

    /**
     * Banners are not shown on this screen, so the list is ignored.
     */
    override fun execHomeBannerList(bannerList: List<HomeBannerBean>?) {
    }

    override fun execHomeItemList(list: List<ExecutableItem>) {
        // Page 1 means a first load or a refresh, so the refresh header is closed and the rows are
        // replaced.
        if (page == 1) {
            srlHomeTab.finishRefresh()
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }
        // Example with a page size of 10: a list of 10 completes the load and moves to page 2. A
        // list of 7 ends load-more and leaves the page unchanged.
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onNetworkError(requestType: Int) {
        // Both indicators are stopped, and the page is not advanced, so the next attempt requests
        // the same page again.
        srlHomeTab.finishRefresh()
        adapter.loadMoreModule.loadMoreComplete()
    }

    // Converts the listed materials for the preview, flagging the clicked one so its index can be found.
    private fun buildPlayList(clicked: com.pridario.show.mixvideo.bean.MaterialBean): PreviewParams {
        // The clicked copy is flagged, and the list entry whose materialId matches takes that
        // flag. If several entries share the id, indexOfFirst selects the first one.
        clicked.isClick = true
        val data = ArrayList<com.pridario.show.mixvideo.bean.MaterialBean>()
        // Only itemType 0 materials are kept. For example, rows A(0), B(1), C(0) with C tapped
        // give the playlist [A, C] and a selectPosition of 1.
        data.addAll(
            adapter.data
                .filterIsInstance<MaterialBean>()
                .filter { it.itemType == 0 }
                .map { old ->
                    com.pridario.show.mixvideo.bean.MaterialBean(
                        gender = old.gender,
                        materialId = old.materialId,
                        name = old.name,
                        thumbUrl = old.thumbUrl,
                        videoNo = old.videoNo,
                        videoUrl = old.videoUrl,
                        vipStatus = old.vipStatus,
                        isClick = if (old.materialId == clicked.materialId) clicked.isClick else old.isClick,
                        layoutInfos = old.layoutInfos.map { layout ->
                            com.pridario.show.mixvideo.bean.ImgStickerLayout(
                                index = layout.index,
                                type = layout.type,
                                url = layout.url,
                                bitmap = layout.bitmap
                            )
                        }
                    )
                }
        )
        val selectPosition = data.indexOfFirst { it.isClick }
        // The flag is cleared again, so the clicked copy carries no leftover selection.
        clicked.isClick = false
        return PreviewParams(category, data, selectPosition)
    }
}
