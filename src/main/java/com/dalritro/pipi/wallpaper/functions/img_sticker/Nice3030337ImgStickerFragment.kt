/*
 * Asks the server for the sticker categories, parses the list out of the answer with Gson, and
 * gives each category one page in the ViewPager2 and one tab titled with its name. Pages are made
 * through the open createPage, so a subclass can choose what each page holds while loading and tab
 * wiring stay here. The categories reach the view only from the network callback, which can come
 * after the view is gone.
 */
package com.dalritro.pipi.wallpaper.functions.img_sticker

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.GsonUtils
import com.brimelor.wallpaper.base.BaseFragment
import com.brimelor.wallpaper.base.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.json.JSONObject
import unnamed.JsonCallback
import unnamed.StringDecoder
import unnamed.WallpaperApi

/** The image sticker tab: the sticker categories as tabs, each a list of its stickers ([createPage]). */
open class Nice3030337ImgStickerFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_img_sticker_home

    override fun loadData() {
        val body = JSONObject().put(StringDecoder.decode(""), StringDecoder.decode(""))
        WallpaperApi.fetchCategories(body, object : JsonCallback.ResponseListener {
            override fun onSuccess(json: JSONObject?) {
                // A null answer, or a parse that gives null, becomes an empty list, and that
                // leaves the pager with no pages and no tabs.
                val categories = json?.let {
                    GsonUtils.fromJson<ArrayList<CategoryBean>>(
                        it.optString(StringDecoder.decode("")), GsonUtils.getListType(CategoryBean::class.java)
                    )
                }.orEmpty()
                showCategories(categories)
            }

            override fun onFailure(json: JSONObject?) {}
        })
    }

    /** A category's page: the list of its stickers. */
    protected open fun createPage(category: CategoryBean): Fragment = ImgStickerItemFragment().also { it.category = category }

    private fun showCategories(categories: List<CategoryBean>) {
        // The answer can arrive after the fragment's view is destroyed. Then there is nothing to
        // fill, and the categories are dropped.
        val root = view ?: return
        val pager = root.findViewById<ViewPager2>(R.id.vpSticker)
        // Pages are built in the order of the categories list.
        pager.adapter = ViewPagerFragmentAdapter(this)
            .setFragments(categories.map { createPage(it) })
        // The mediator titles tab i with categories[i], the same list and order the pages were
        // built from, so each tab stays paired with its page. It is attached only after the
        // adapter is set.
        TabLayoutMediator(root.findViewById<TabLayout>(R.id.tbSticker), pager) { tab, position ->
            tab.text = categories[position].categoryName
        }.attach()
    }
}
