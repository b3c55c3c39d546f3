/*
 * Shows one tab and one pager page per category for the scene set by withScene. initOnce registers
 * for events and gives the adapter the fragments list. loadData picks a key by scene and asks
 * homePresenter for categories. showCategories then rebuilds categories and fragments, attaches
 * the mediator, which builds the custom tab views, and posts restoreSelectedTab. A sticky
 * SelectHomeListCategoryMessage can arrive before or after the categories, so it waits in
 * pendingCategoryMessage until a matching page exists. isVisibleToUser, currentItem2 and the
 * shared sharedTabIndex decide when the current page reloads.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ClickUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brimelor.base.message.SelectHomeListCategoryMessage
import com.brimelor.wallpaper.base.BaseFragment
import com.brimelor.wallpaper.base.ViewPagerFragmentAdapter
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import kotlinx.android.synthetic.main.layout_fragment_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdEvent2
import unnamed.CategoryListView
import unnamed.CategorySelectListener
import unnamed.ErrorMessages
import unnamed.StringDecoder
import unnamed.WallpaperRepository

/**
 * 首页 Fragment.
 * 实现 CategoryListView 接口，用于展示加载到的分类列表。
 * 包含分类Tab栏和各个分类的列表页。
 */
class HomeFragment : BaseFragment(),
    CategoryListView {
    /**
     * Stays -1 until withPagePosition is called; initEvents compares it with
     * MainFragment.tabPosition.
     */
    private var pagePosition: Int = -1
    /**
     * With UNKNOWN, requestHomeList falls back to the video key and onMessageEvent uses a null
     * modelCode, so withScene must run before loadData.
     */
    private var functionScene: FunctionScene = FunctionScene.UNKNOWN
    /**
     * Lazy, so the repository is built on the first loadData.
     */
    private val homePresenter by lazy { WallpaperRepository(this) }  // 加载分类的 presenter
    /**
     * Set to the first category in showCategories and replaced in onTabSelected from the tab
     * view's tag.
     */
    private var selectedCategory: CategoryBean? = null
    fun setSelectedCategory(category:CategoryBean?) {
        this.selectedCategory = category
    }
    fun getSelectedCategory():CategoryBean? {
        return selectedCategory
    }

    /**
     * 布局文件 ID
     */
    override fun getLayoutId() = R.layout.layout_fragment_home

    /**
     * 在 onDestroy 时注销 EventBus
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 监听选择首页分类的消息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: SelectHomeListCategoryMessage) {
        // Removing the sticky copy means the message is handled once and is not delivered again on
        // a later register.
        EventBus.getDefault().removeStickyEvent(msg)
        Tag.log(StringDecoder.decode(""))
        // Only the two face-change scenes have a code; every other scene gets null.
        val modelCode = when (functionScene) {
            FunctionScene.VIDEO_FACE_CHANGE -> StringDecoder.decode("")
            FunctionScene.IMG_FACE_CHANGE -> StringDecoder.decode("")
            else -> null
        }
        // 消息指定的场景与当前场景不符时不处理
        if (msg.modelCode != null && msg.modelCode != modelCode) {
            // A message with null modelCode is accepted in every scene; in a scene whose local
            // code is null, any message with a code is dropped.
            return
        }
        // Stored before the lookup so that, when categories are still empty (index -1),
        // restoreSelectedTab can apply it after showCategories.
        pendingCategoryMessage = msg
        var curIndex = categories.indexOfFirst { category -> category.categoryCode == msg.categoryCode }
        if (curIndex != -1) {
            // Posted so the page switch runs after pending layout; the message is cleared only
            // once the switch has happened.
            vpHome?.post {
                vpHome.setCurrentItem(curIndex, false)
                pendingCategoryMessage = null
            }
        }
    }


    /**
     * 控件初始化，初始化ViewPager2绑定TabLayout
     */
    override fun initViews() {
        super.initViews()

        vpHome.adapter = adapter
        // Keeps two pages on each side of the current one alive.
        vpHome.offscreenPageLimit = 2

        // Built here but only attached in showCategories once fragments exist, and detached before
        // a retry.
        tabLayoutMediator = TabLayoutMediator(
            tbHome,
            vpHome
        ) { tab, position ->

            if (position < categories.size && context != null) {
                // Inflated with no parent, so the layout is used without parent layout params.
                val item =
                    LayoutInflater.from(context)
                        .inflate(R.layout.tab_item_home_category, null)
                if (item != null) {
                    val category = categories[position]
                    item.findViewById<TextView>(R.id.tvTabItem)?.text = category.categoryName
                    // The position tag is read back in onTabSelected to pick the category.
                    item.tag = position

                    // Only the first tab gets the prefix icon.
                    if (position == 0) {
                        item.findViewById<ImageView>(R.id.ivPrefix)?.visibility = View.VISIBLE
                        item.findViewById<ImageView>(R.id.ivPrefix)?.setImageResource(R.mipmap.ic_home_tab_hot)
                    }

                }
                tab.customView = item

                // The first tab starts highlighted, matching restoreSelectedTab's default page 0.
                updateTabStyle(tab, position == 0)
            }
        }

    }

    /**
     * 本页是当前选中的页面时，通知选中的分类页
     */
    override fun initEvents() {
        // Forwards only when this page is MainFragment's selected page.
        if (MainFragment.tabPosition == pagePosition) {
            getSelectedFragment()?.initEvents()
        }
    }

    /**
     * Maps the tab bar's selected index to the fragments list. A missing selection (-1) throws
     * inside the try, and the exception is swallowed, so the result is null, as it is for an index
     * past the end or a non-BaseFragment.
     */
    private fun getSelectedFragment():BaseFragment? {
        try {
            val selectedTabPosition =
                tbHome.selectedTabPosition
            if (selectedTabPosition >= fragments.size) {
                return null
            } else {
                var f = fragments[selectedTabPosition]
                if (f is BaseFragment) {
                   return f
                }
            }
        } catch (ex: Exception) {

        }
        return null
    }

    /**
     * 加载分类数据
     */
    override fun loadData() {
        super.loadData()
        requestHomeList()
    }

    private fun requestHomeList() {
        // The else branch uses the same key as VIDEO_FACE_CHANGE.
        val cacheKey = when (functionScene) {
            FunctionScene.VIDEO_FACE_CHANGE -> {
                ErrorMessages.ErrorListener.instance.getVideoFaceChangeCode()
            }
            FunctionScene.IMG_FACE_CHANGE -> {
                ErrorMessages.ErrorListener.instance.getImgFaceChangeCode()
            }
            FunctionScene.MIX_VIDEO_IMG -> {
                ErrorMessages.ErrorListener.instance.getMixVideoImgCode()
            }
            else -> {
                ErrorMessages.ErrorListener.instance.getVideoFaceChangeCode()
            }
        }
        homePresenter.loadCategories(cacheKey)
    }

    /**
     * 无网时显示（点击重新加载）
     */
    override fun showNoNetView(errorCode: Int) {
        // Only shows the view; the retry click is wired in initData.
        clNoNetRoot?.visibility = View.VISIBLE
    }

    /**
     * 点击更多按钮时弹出分类选择
     */
    override fun initListeners() {
        super.initListeners()
        imgHomeMore.setOnClickListener {
            // Opens the popup with the current tab marked; sharedTabIndex is updated on every
            // custom tab selection.
            categoryPopLayout.selectTab(sharedTabIndex).show()
        }
    }

    /**
     * 页面初始化，这里处理了分类选择、Tab 切换及ViewPager滑动监听
     */

    override fun initData() {
        super.initData()
        categoryPopLayout?.let { clp ->
            clp.withSelectListener(object : CategorySelectListener {
                override fun onSelect(position: Int) {
                    // getTabAt gives null for a position past the last tab.
                    tbHome.selectTab(
                        tbHome.getTabAt(position)
                    )
                }
            })
        }
        tbHome
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    updateTabStyle(tab, false)
                }
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tabs without a custom view leave selectedCategory, the style and
                    // sharedTabIndex untouched.
                    if (tab.customView == null) {
                        return
                    }
                    try {
                        // If the tag is not an Int, the exception is swallowed and
                        // selectedCategory keeps its old value.
                        val tagPosition = tab.customView?.tag as Int

                        selectedCategory=if (tagPosition < categories.size) {
                            categories[tagPosition]
                        } else {
                            null

                        }

                    } catch (_: Exception) {
                    }
                    // getSelectedFragment reads tbHome.selectedTabPosition, which already points
                    // at the new tab here.
                    initEvents()
                    updateTabStyle(tab,true)
                    // Stored in the companion, so all HomeFragment instances share one index.
                    sharedTabIndex = tab.position
                    // initAdapter only logs the selected fragment's class name.
                    initAdapter()
                }
            })
        vpHome
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Comparing with currentItem2 loads once per real page change. For example, a
                    // swipe from 0 to 1 fires several state changes: the first sees 1 != 0, loads
                    // if visible and records 1, and the rest skip. currentItem2 is updated even
                    // when hidden.
                    if (vpHome.currentItem != currentItem2) {
                        if (isVisibleToUser) {
                            loadCurrentFragmentData()
                        }
                        currentItem2 =
                            vpHome.currentItem
                    }
                }
            })
        // 无网时点击重新加载
        ClickUtils.applySingleDebouncing(clNoNetRoot) {
            // Detaching first lets the attach in showCategories rebuild tabs from the new list;
            // debouncing drops rapid repeat clicks.
            tabLayoutMediator?.detach()
            loadData()
        }
    }


    /**
     * 分类数据加载完成后回调，处理分类列表和分类项 fragment
     */
    override fun showCategories(list: ArrayList<CategoryBean>) {
        // 隐藏无网页提示
        clNoNetRoot?.visibility = View.GONE
        // 根据不同分类动态生成 fragment
        categories.clear()
        // An empty list leaves selectedCategory unchanged and produces no pages.
        categories.addAll(list)
        if (list.isNotEmpty()){
            selectedCategory=list[0]
        }
        categoryPopLayout?.let { pl ->
            pl.setTabs(list)
        }

        // Rebuilt so index i of fragments matches index i of categories.
        fragments.clear()
        val length = list.size
        for (i in 0 until length) {
            val homeItemFragment = HomeItemFragment()
                .withCategory(list[i])
                .withScene(functionScene)
                .withShowHeader(i == 0)

            fragments.add(homeItemFragment)
        }
        // Notified before attach so the mediator creates one tab per adapter item.
        adapter.setFragments(fragments).notifyDataSetChanged()
        tabLayoutMediator?.attach()
        vpHome.post {
            // Posted so selection runs after the adapter and tabs have updated.
            restoreSelectedTab(list)
        }

    }

    /**
     * 数据加载后根据待处理的分类消息选中 tab，并在可见时刷新当前 tab 数据
     */
    private fun restoreSelectedTab(list: ArrayList<CategoryBean>) {
        // When a match is found, currentItem2 is set too, so the page callback does not load the
        // same page again.
        pendingCategoryMessage?.let { message ->
            val targetIndex = list.indexOfFirst { it.categoryCode == message.categoryCode }
            if (targetIndex != -1) {
                vpHome
                    .setCurrentItem(targetIndex, false)
                currentItem2 = targetIndex
            }
        }

        // With a pending message that matches nothing, the page is left as it is, and the message
        // stays pending for the next load.
        if (pendingCategoryMessage == null) {
            vpHome.setCurrentItem(0, false)
            currentItem2 = 0
        }

        if (isVisibleToUser) {
            loadCurrentFragmentData()
        }
    }

    /**
     * 加载 viewPage 当前选中的 fragment 的数据
     */
    private fun loadCurrentFragmentData() {
        try {
            // vpHome is null when the view has been destroyed; the bound check guards an empty
            // adapter.
            if (vpHome == null || vpHome.currentItem >= adapter.getItemCount()
            ) {
                return
            }
            // Takes the fragment the adapter returns for the current index; only a
            // HomeItemFragment gets initEvents.
            val fragment = adapter.createFragment(
                vpHome.currentItem
            )
            if (fragment !is HomeItemFragment) {
                return
            }
            fragment.initEvents()
        } catch (ee: Exception) {
            ee.printStackTrace()
        }
    }

    /**
     * 初始化，注册 EventBus
     */
    override fun initOnce() {
        super.initOnce()
        // Registering delivers any sticky category message at once, often before categories exist,
        // hence the pending field.
        EventBus.getDefault().register(this)
        // Gives the adapter the same list that showCategories later refills.
        adapter.setFragments(fragments)
    }

    override fun initAdapter() {
        getSelectedFragment()?.logClassName()
    }

    fun resetTabs() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private var pendingCategoryMessage: SelectHomeListCategoryMessage? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdEvent2) {

    }

    /**
     * Only onHiddenChanged changes this, so loads driven by visibility are skipped until the first
     * show.
     */
    private var isVisibleToUser = false
    /**
     * Fragment 可见状态改变，加载可见 fragment 数据
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden.not()) { // 变为可见
            isVisibleToUser = true
            loadCurrentFragmentData()
        } else {
            isVisibleToUser = false
        }
    }

    /**
     * tab 切换时的 tab 样式更新
     */
    private fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean) {
        // Tabs without a custom view keep their style.
        val customView = tab.customView ?: return
        customView.setBackgroundResource(
            if (selected) {

                R.drawable.bg_4768ff_fb53aa_c39
            } else {
                R.drawable.bg_transparent_c39_26ffffff_s2
            }
        )
    }

    /**
     * ViewPager2 页面适配器，用于管理 fragments
     */
    private val adapter: ViewPagerFragmentAdapter by lazy {
        ViewPagerFragmentAdapter(this)
    }

    /**
     * 分类数据及对应的 fragment 列表
     */
    private val categories = ArrayList<CategoryBean>()
    /**
     * Kept in the same order as categories.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Starts at -1 so the first comparison in the page callback differs from any page.
     */
    private var currentItem2: Int = -1

    /**
     * 设置当前页面位置
     */
    fun withPagePosition(position: Int): HomeFragment {
        pagePosition = position
        return this
    }

    /**
     * 获取当前页面位置
     */
    fun getPagePosition(): Int {
        return pagePosition
    }

    /**
     * 设置功能场景
     */
    fun withScene(functionScene: FunctionScene): HomeFragment {
        this.functionScene = functionScene
        return this
    }

    /**
     * 获取当前功能场景
     */
    fun getFunctionScene(): FunctionScene {
        return functionScene
    }

    companion object {
        /**
         * isFirstTab reports whether this shared index is 0.
         */
        var sharedTabIndex: Int = 0

        fun isFirstTab(): Boolean {
            return sharedTabIndex == 0
        }
    }

}
