/*
 * Shows wallpaper categories as tabs over a ViewPager2, with one HomeItemFragment per category,
 * all in the portrait driver scene. loadData passes a shared config key to WallpaperRepository,
 * which is built with this fragment as its CategoryListView. showCategories then rebuilds the
 * category and page lists, hands the pages to the adapter and attaches the TabLayoutMediator that
 * builds the custom tab views. Selecting a tab updates selectedCategory, the tab styles and the
 * static position, and forwards initEvents and initAdapter to the visible page. EventBus is
 * registered in initOnce and unregistered in onDestroy, and it keeps the VIP badge in step with
 * the VIP state.
 */
package com.dalritro.pipi.wallpaper.functions.portrait_driver

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ClickUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brimelor.base.message.DevicesLoginMessage
import com.brimelor.wallpaper.base.BaseFragment
import com.brimelor.wallpaper.base.ViewPagerFragmentAdapter
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.home.fragment.HomeItemFragment
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CategoryListView
import unnamed.CategorySelectListener
import unnamed.AppStateManager
import unnamed.ConfigSource
import unnamed.FragmentCallback
import com.bumptech.glide.Glide
import unnamed.PlaybackManager
import unnamed.WallpaperRepository

class PortraitDriverFragment : BaseFragment(), CategoryListView {
    private var tabLayoutMediator: TabLayoutMediator? = null
    var selectedCategory: CategoryBean? = null
    /**
     * Every HomeItemFragment created in showCategories is given this scene.
     */
    private var scene: FunctionScene = FunctionScene.PORTRAIT_DRIVER

    /**
     * The index in this list matches both the tab position and the index in fragments, because
     * showCategories fills them together in the same order.
     */
    private var categories = arrayListOf<CategoryBean>()

    // 懒加载创建ViewPager适配器
    private val adapterLazy = lazy { ViewPagerFragmentAdapter(this) }

    private val adapter
        get() = adapterLazy.value

    /**
     * 懒加载创建homePresenter
     */
    private val homePresenterLazy = lazy { WallpaperRepository(this) }

    private val homePresenter: WallpaperRepository
        get() = homePresenterLazy.value

    /**
     * This same list instance is handed to the adapter, so clearing or filling it changes the
     * pages the adapter sees.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()

    companion object {

        // This lives in the companion object, so every instance of this fragment class shares it.
        // It holds the last selected tab position, which onMoreClick uses to preselect the
        // category popup.
        private var currentPosition = 0


        fun setCurrentPosition(current: Int) {
            currentPosition = current
        }

        fun getCurrentPosition(): Int {
            return currentPosition
        }
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<ViewPager2>(R.id.vpHome).apply {
            adapter = this@PortraitDriverFragment.adapter
            // ViewPager2 keeps up to two pages on each side of the visible one alive.
            offscreenPageLimit = 2
        }

        // The mediator is only built here; showCategories attaches it. A TabLayoutMediator throws
        // if attach is called while it is already attached, so onNoNetClick detaches it before
        // reloading.
        tabLayoutMediator = TabLayoutMediator(
            requireView().findViewById<MinAbleTabLayout>(R.id.tbHome),
            requireView().findViewById<ViewPager2>(R.id.vpHome)
        ) { tab, position ->
            if (position >= categories.size || context == null) {
                return@TabLayoutMediator
            }
            // 创建布局映射到v_tab
            val v_tab = LayoutInflater.from(context!!).inflate(R.layout.tab_item_home_category, null)
            // 如果v_tab存在
            if (v_tab != null) {
                val category = categories.get(position)
                val title = v_tab?.findViewById<TextView>(R.id.tvTabItem)

                title?.text = category.categoryName
                // onTabSelected reads this position back to pick the selected category.
                v_tab?.tag = position
                // Only the first tab gets the prefix icon.
                if (position == 0) {
                    v_tab.findViewById<ImageView>(R.id.ivPrefix)?.apply {
                        visibility = View.VISIBLE
                    }
                    v_tab.findViewById<ImageView>(R.id.ivPrefix)?.setImageResource(R.mipmap.ic_home_tab_hot)
                }
            }
            // 将布局映射到tab的自定义视图
            tab.customView = v_tab
            // 如果是第一个tab，则设置为选中状态
            setTabSelected(tab, position == 0)
        }
        requireView().findViewById<ImageView>(R.id.imgGrantVip).apply {
            // The badge is visible only for users who are not VIP; onVipStateChange updates it
            // later.
            visibility = if (!AppStateManager.isVip()) View.VISIBLE else View.GONE
        }
        Glide.with(this)
            .asDrawable()
            .load(R.mipmap.img_home_tab_vip_tag)
            .into(requireView().findViewById<ImageView>(R.id.imgGrantVip))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStateChange(message: DevicesLoginMessage) {
        if (AppStateManager.isVip()) {
            requireView().findViewById<ImageView>(R.id.imgGrantVip).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.imgGrantVip).visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_portrait_driver
    }

    /**
     * Runs again on every tab selection, so the page that is visible at that moment gets its
     * events set up.
     */
    override fun initEvents() {
        // 获取当前页面的Fragment
        val currentFragment = getCurrentHomeFragment()
        // 如果Fragment不为空，则初始化事件
        if (currentFragment != null) {
            currentFragment.initEvents()
        }
    }

    override fun loadData() {
        super.loadData()
        requestCategories()
    }

    override fun initListeners() {
        super.initListeners()
        // 设置更多按钮的点击事件
        requireView().findViewById<ImageView>(R.id.imgHomeMore).setOnClickListener {
            onMoreClick(it)
        }
    }

    override fun initData() {
        super.initData()
        // 设置返回按钮的点击事件
        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            // 当点击返回按钮时，执行返回操作
            onBackClick(it)
        }

        // 设置分类上的点击事件
        requireView().findViewById<CategoryPopLayout>(R.id.categoryPopLayout)?.apply {
            withSelectListener(object : CategorySelectListener {
                override fun onSelect(position: Int) {
                    requireView().findViewById<MinAbleTabLayout>(R.id.tbHome)
                        .selectTab(requireView().findViewById<MinAbleTabLayout>(R.id.tbHome).getTabAt(position))
                }
            })
        }
        requireView().findViewById<MinAbleTabLayout>(R.id.tbHome)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (tab.customView == null) {
                        return
                    }
                    // 尝试获取category
                    try {
                        // If the tag is missing or not an Int, the exception is swallowed and
                        // selectedCategory keeps its previous value.
                        val position = tab.customView?.tag as Int
                        selectedCategory = if (position < categories.size) {
                            categories[position]
                        } else {
                            null
                        }
                    } catch (ex: Exception) {

                    }
                    initEvents()
                    setTabSelected(tab, true)
                    // For example, selecting the fourth tab stores 3, so the More popup later
                    // opens at index 3.
                    setCurrentPosition(tab.position)
                    initAdapter()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    setTabSelected(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }

            })

        requireView().findViewById<ImageView>(R.id.imgGrantVip).setOnClickListener {
            onVipClick(it)
        }
        // Debouncing stops a burst of taps on the no-network layer from starting several reloads.
        ClickUtils.applySingleDebouncing(requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot)) {
            onNoNetClick(it)
        }
    }


    /**
     * The only effect is to call logClassName on the visible page.
     */
    override fun initAdapter() {
        // 获取当前页面的Fragment
        val currentFragment = getCurrentHomeFragment()
        // 如果Fragment不为空，则通知该Fragment
        if (currentFragment != null) {
            currentFragment.logClassName()
        }
    }

    override fun onNetworkError(error: Int) {
        // Only the no-network layer is shown; the existing tabs and pages are left as they are.
        view?.findViewById<ViewGroup>(R.id.clNoNetRoot)?.let {
            it.visibility = View.VISIBLE
        }
    }

    override fun showCategories(list: ArrayList<CategoryBean>) {
        view?.findViewById<ViewGroup>(R.id.clNoNetRoot)?.let {
            it.visibility = View.GONE
        }
        // For example, a list of 5 categories makes selectedCategory the first one, builds 5
        // pages, and lets attach create 5 tabs. An empty list leaves selectedCategory unchanged
        // and produces no pages.
        categories.clear()
        categories.addAll(list)
        if (categories.isNotEmpty()) {
            selectedCategory = categories[0]
        }
        view?.findViewById<CategoryPopLayout>(R.id.categoryPopLayout)?.setTabs(list)
        fragments.clear()
        categories.forEach {
            fragments.add(HomeItemFragment().withCategory(it).withScene(scene))
        }
        // The adapter receives the same list instance again, then notifyDataSetChanged refreshes
        // the pager before the tabs are attached.
        adapter.setFragments(fragments).notifyDataSetChanged()
        tabLayoutMediator?.attach()
    }

    override fun initOnce() {
        super.initOnce()
        EventBus.getDefault().register(this)

        // Gives the adapter the list while it is still empty, before any categories arrive.
        adapter.setFragments(fragments)
    }

    private fun getCurrentHomeFragment(): BaseFragment? {
        try {
            // selectedTabPosition is -1 when no tab is selected. Indexing with it throws, and the
            // catch below turns that into null.
            val currentPage = requireView().findViewById<MinAbleTabLayout>(R.id.tbHome).selectedTabPosition
            if (currentPage >= fragments.size) {
                return null
            }
            val currentFragment = fragments[currentPage]
            // Pages that are not a BaseFragment also give null, so callers skip them.
            return if (currentFragment is BaseFragment) {
                currentFragment
            } else {
                null
            }
        } catch (ex: Exception) {
            return null
        }
    }

    private fun requestCategories() {
        // The key comes from shared config, so every load asks the repository for the same
        // category set.
        val categoryKey = ConfigSource.Shared.getCategoryKey()
        homePresenter.loadCategories(categoryKey)
    }


    private fun onBackClick(view: View) {
       requireActivity().onBackPressed()
    }

    private fun onNoNetClick(view: View) {
        // Detaching first lets showCategories attach the mediator again without throwing.
        tabLayoutMediator?.detach()
        loadData()
    }

    private fun onMoreClick(view: View) {
        // Opens the category popup with the last stored tab position preselected.
        requireView().findViewById<CategoryPopLayout>(R.id.categoryPopLayout)!!.selectTab(getCurrentPosition()).show()
    }

    private fun onVipClick(view: View) {
        showVipDialog()
    }


    /**
     * 设置Tab的选中样式
     */
    private fun setTabSelected(tab: TabLayout.Tab, isSelect: Boolean) {
        // 获取tab的自定义视图
        val v = tab.customView ?: return

        // The selected and unselected styles differ only in background drawable.
        if (isSelect) {
            // 设置选中背景
            v.setBackgroundResource(R.drawable.bg_4768ff_fb53aa_c39)
        } else {
            // 设置未选中背景
            v.setBackgroundResource(R.drawable.bg_transparent_c39_26ffffff_s2)
        }
    }

    /**
     * Opens the grant dialog tagged with the portrait driver entry scene, passing a callback that
     * overrides nothing.
     */
    private fun showVipDialog() {
        PlaybackManager.showGrantDialog(
            requireActivity(), VipViewCommon.Params(
                VipViewCommon.GrantScene.PORTRAIT_DRIVER_ENTRY
            ), object : FragmentCallback {}
        )
    }
}
