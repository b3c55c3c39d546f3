/*
 * Loads one page of mix video materials for a category through WallpaperRepository, which reports
 * back through this class's MaterialView methods. Materials and error codes are posted to LiveData
 * with postValue, so those calls may come from any thread. Banner results are ignored.
 */
package com.pridario.show.mixvideo.mix_video_img.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalritro.pipi.wallpaper.home.bean.HomeBannerBean
import com.pridario.show.mixvideo.bean.CategoryBean
import unnamed.ExecutableItem
import unnamed.MaterialView
import unnamed.WallpaperRepository

/** The mix video list's materials, a page at a time from the server ([listData]), or the failure ([errorData]). */
class MixVideoImgVM : ViewModel(), MaterialView {
    val listData = MutableLiveData<List<ExecutableItem>>()
    val errorData = MutableLiveData<Int>()
    /**
     * The repository gets this view model as its MaterialView, and its results come back through
     * the overrides below.
     */
    private val repository = WallpaperRepository(this)

    fun loadList(category: CategoryBean, page: Int, pageSize: Int) =
        repository.loadMaterialsByCategory(category, page, pageSize)

    /**
     * postValue keeps only the latest value until the main thread runs it, so two pages posted
     * quickly can reach observers as the second one only.
     */
    override fun execHomeItemList(materials: List<ExecutableItem>) = listData.postValue(materials)

    override fun execHomeBannerList(banners: List<HomeBannerBean>?) {}

    override fun onNetworkError(error: Int) = errorData.postValue(error)
}
