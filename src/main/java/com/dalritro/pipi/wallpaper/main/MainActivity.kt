/*
 * Hosts the app's bottom-tab shell, with each tab built from MainTabHelper's list and paired with
 * a page in a ViewPager2 that can't be swiped. Tab selection moves the pager, records
 * selectedTabIndex, calls onSelected and loadData on BaseFragment pages and restyles the tab's
 * custom view, which is tagged with its MainTabBean2 bean. EventBus messages reach pages by
 * selecting tabs or moving the pager directly, and scheduleSelectedTabShow does the same for the
 * MainFragment tab. One tab position can be intercepted so that a click on it opens another screen
 * or a media picker instead of switching pages. The activity registers with EventBus in initView
 * and unregisters in onDestroy, and companion flags expose whether it is active or started and
 * which tab is selected.
 */
package com.dalritro.pipi.wallpaper.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.message.ModelCateSwitchMessage
import com.brimelor.base.message.SelectHomeListCategory4MainMessage
import com.brimelor.base.message.SelectHomeListCategoryMessage
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.BaseFragment
import com.brimelor.wallpaper.base.ViewPagerFragmentAdapter
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.MainPopHelper
import com.dalritro.pipi.wallpaper.databinding.ActivityMainBinding
import com.dalritro.pipi.wallpaper.databinding.MainTabItemBinding
import com.dalritro.pipi.wallpaper.functions.hair_change.HairChangeDetailAct
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VHelper
import com.dalritro.pipi.wallpaper.home.fragment.HomeFragment
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment
import com.dalritro.pipi.wallpaper.mine.MineFragment
import com.dalritro.pipi.wallpaper.vip.PayManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppStateManager
import unnamed.ColorParser
import unnamed.DeviceConfig
import unnamed.EventTracker2
import unnamed.KeyProvider
import unnamed.MainTabBean2
import unnamed.FragmentSwitchEvent
import unnamed.MediaPickHelper
import unnamed.MediaSelectCallback
import unnamed.StringDecoder

class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding

    /**
     * Holds one entry per tab in tab order, with a plain Fragment placeholder when a bean has
     * none, so pager positions line up with tab positions.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()

    private val popHelper = MainPopHelper(this)

    /**
     * Cached on first access, but initTabAndPages builds the tabs from its own getTabs() call, so
     * index lookups here match tab positions only when both calls yield the same order.
     */
    private val tabBeanList: ArrayList<MainTabBean2> by lazy { MainTabHelper.instance.getTabs() }

    private fun getTabBeans(): ArrayList<MainTabBean2> = tabBeanList

    /**
     * Back never reaches super here, so the activity is not finished by this method; popHelper
     * decides what happens instead.
     */
    override fun onBackPressed() {
        popHelper.showPop(this)
    }

    companion object {
        /**
         * Kept in the companion object, so the value outlives any single activity instance;
         * onTabSelected updates it, and it starts at 0, so isFirstTab is true before any
         * selection.
         */
        var selectedTabIndex = 0
        val isFirstTab: Boolean
            get() = selectedTabIndex == 0

        /**
         * True between onStart and onStop.
         */
        var isStarted: Boolean = false
        /**
         * The default lambda builds an explicit intent for this activity, and callers can pass
         * their own builder to add extras or flags.
         */
        fun start(context: Context, createIntent: () -> Intent = { Intent(context, MainActivity::class.java) }) {
            context.startActivity(createIntent())
        }

        /**
         * Set in initView.
         */
        var isActive: Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Logs before super.onCreate, so it runs ahead of any creation work in BaseActivity.
        Tag.instance.logAndToast(StringDecoder.decode(""))
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so a destroyed activity no longer receives
        // messages.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FragmentSwitchEvent) {
        // Matches the first tab whose fragment's class name equals the event's and skips beans
        // without a fragment. The pager is moved directly rather than through the TabLayout, so
        // tab styling and selectedTabIndex stay as they were.
        val index = getTabBeans().indexOfFirst {
            val fragment = it.fragment
            fragment != null && event.className() == fragment.javaClass.name
        }
        // A miss gives -1, and the event is then ignored.
        if (index >= 0) {
            (findCachedView(R.id.viewPager) as ViewPager2).setCurrentItem(index, false)
            (getTabBeans()[index].fragment as? MainFragment)?.selectScene(event.scene())
        }
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
        // On every return to the foreground, the current page's loadData runs again and the VIP
        // status is reported.
        notifyCurrentFragmentShown()
        reportVipStatus()
        // binding must already be set by initData, because reading an unassigned lateinit property
        // throws.
        binding.tabLayout.run {
            val selectedTab = getTabAt(selectedTabPosition)
            val tabBean = selectedTab?.customView?.tag as? MainTabBean2
            // HomeFragment is told it is visible again, since the pager does not raise
            // onHiddenChanged itself.
            if (tabBean?.fragment is HomeFragment) {
                (tabBean.fragment as HomeFragment).onHiddenChanged(false)
            }
        }
    }

    /**
     * 启动去通知fragment显示了
     */
    private fun notifyCurrentFragmentShown() {
        // selectedTabIndex is static and may point past this instance's list, and the resulting
        // IndexOutOfBoundsException is caught and printed.
        try {
            val fragment = getTabBeans()[selectedTabIndex].fragment
            if (fragment != null) {
                dispatchFragmentShow(fragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun reportVipStatus() {
        // The VIP check picks one of two decoded values for the last tracking parameter.
        val vip = PayManager.isVip()
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(if (vip) "" else "")
            )
        )
    }

    override fun onStop() {
        super.onStop()
        isStarted = false
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Only focus gain is forwarded, and losing focus does nothing.
        if (hasFocus) {
            DeviceConfig.onFocusGained(this@MainActivity)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initData() {
        // Binds to the root view that is already inflated from getLayoutId(), and this has to
        // happen before initTabAndPages, which reads binding.
        binding = ActivityMainBinding.bind(findViewById(R.id.rootMain))
        initTabAndPages()
    }

    private fun selectDefaultTab() {
        val index = MainTabHelper.instance.findTabIndex(getTabBeans())
        Tag.instance.logAndToast(StringDecoder.decode("") + index)
        binding.tabLayout.getTabAt(index)?.select()
    }

    fun scheduleSelectedTabShow() {
        // Posting defers the work until pending layout has run, so the tabs exist. Selecting the
        // MainFragment tab fires onTabSelected only if it isn't already selected, and
        // resetHomePage runs either way.
        binding.tabLayout.post {
            val tabIndex = getTabBeans().indexOfFirst { it.fragment is MainFragment }
            if (tabIndex >= 0) {
                binding.tabLayout.getTabAt(tabIndex)?.select()
                val fragment = getTabBeans()[tabIndex].fragment
                (fragment as? MainFragment)?.resetHomePage()
            }
        }
    }

    override fun initView() {
        isActive = true
        I2VHelper.init()
        // Subscriber methods here run on the main thread because of ThreadMode.MAIN.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: SelectHomeListCategory4MainMessage) {
        // Finishes every activity above MainActivity in the stack and keeps MainActivity itself,
        // then routes to MainFragment through the FragmentSwitchEvent handler above.
        ActivityUtils.finishToActivity(MainActivity::class.java,false)
        EventBus.getDefault().post(
            FragmentSwitchEvent(
                className = MainFragment::class.java.name
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: ModelCateSwitchMessage) {
        // Both tab indices are found by decoded title, and -1 means no such tab, so no selection
        // is made for it.
        val beans = getTabBeans()
        val firstModelTabIndex = beans.indexOfFirst { it.title() == StringDecoder.decode("") }
        val secondModelTabIndex = beans.indexOfFirst { it.title() == StringDecoder.decode("") }
        when (message.modelCode) {
            StringDecoder.decode("") -> {
                if (secondModelTabIndex != -1) {
                    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(secondModelTabIndex))
                }
            }

            StringDecoder.decode("") -> {
                if (firstModelTabIndex != -1) {
                    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(firstModelTabIndex))
                }
            }
        }
        // The category message is forwarded whether or not a tab was selected.
        EventBus.getDefault().post(
            SelectHomeListCategoryMessage(
                message.modelCode, message.categoryId
            )
        )
    }

    fun getFragments(): List<Fragment> {
        return fragments
    }

    /**
     * Keyed by view id and filled lazily by findCachedView; clearViewCache empties it.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private fun initTabAndPages() {
        binding.tabLayout.setBackgroundColor(if (AppStateManager.isAgreementAccepted()) ColorUtils.getColor(R.color.nature_main_tab_background) else Color.BLACK)

        // Selected tabs get the selected icon and bold text. Text colour comes from resources once
        // the agreement is accepted, and otherwise it is white when selected or a decoded colour
        // when not.
        fun updateTabView(tabBean: MainTabBean2, binding: MainTabItemBinding, selected: Boolean) = binding.run {
            icon.setImageResource(if (selected) tabBean.selectedIcon() else tabBean.normalIcon())
            label.apply {
                text = tabBean.title()
                typeface = Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL)
                if (AppStateManager.isAgreementAccepted()) setTextColor(
                    ColorUtils.getColor(
                        if (selected) R.color.nature_main_tab_text_color_selected
                        else R.color.nature_main_tab_text_color_unselect
                    )
                )
                else {
                    setTextColor(if (selected) Color.WHITE else ColorParser.parseColor(StringDecoder.decode("")))
                }
            }
        }

        // -1 means no tab is intercepted, and because the loop overwrites it, the last matching
        // tab wins.
        var interceptIndex = -1

        MainTabHelper.instance.getTabs().forEachIndexed { index, tabBean ->
            // 记录需要拦截点击的 tab 位置
            if (tabBean.title() == StringDecoder.decode("")) interceptIndex = index

            if (AppStateManager.isAgreementAccepted()
                && KeyProvider.key() == StringDecoder.decode("")
                && tabBean.title() == StringDecoder.decode("")
            ) interceptIndex = index

            // The placeholder keeps the list the same length as the tabs.
            val fragment = tabBean.fragment ?: Fragment()
            fragments.add(fragment)
            val tab = binding.tabLayout.newTab()
            val itemBinding = MainTabItemBinding.inflate(LayoutInflater.from(this))
            // Tab 0 is styled as selected because TabLayout auto-selects the first tab added to
            // it, and that happens before the listener below is attached, so onTabSelected does
            // not run for it.
            updateTabView(tabBean, itemBinding, index == 0)
            // The tag links the view back to its bean for the listeners and onStart.
            itemBinding.root.tag = tabBean
            tab.customView = itemBinding.root
            binding.tabLayout.addTab(tab)
        }

        // 点击拦截逻辑
        binding.tabLayout.interceptTabClick = interceptTabClick@{ position ->
            if (position == interceptIndex) {
                // Without the agreement, a detail screen opens. With the agreement and a matching
                // key, the picker opens. In any other case the click is still swallowed.
                when {
                    !AppStateManager.isAgreementAccepted() -> {
                        HairChangeDetailAct.Launcher.start(this, PageTag(StringDecoder.decode("WVJV")))
                    }
                    KeyProvider.key() == StringDecoder.decode("HgMECAUDAA==") -> {
                        // 打开媒体选择器
                        launchMediaPicker(this)
                    }
                }
                // 拦截本次点击
                return@interceptTabClick true
            }
            // 其它 tab 不拦截
            false
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val view = tab.customView ?: return
                (findCachedView(R.id.viewPager) as ViewPager2).setCurrentItem(tab.position, false)
                selectedTabIndex = tab.position
                val tabBean = view.tag as MainTabBean2
                // onSelected runs before loadData for BaseFragment pages.
                tabBean.fragment?.apply {
                    if (this is BaseFragment) onSelected()
                    dispatchFragmentShow(this)
                }
                val itemBinding = MainTabItemBinding.bind(view)
                updateTabView(tabBean, itemBinding, true)
                // Pages live side by side in the pager rather than being hidden, so visibility is
                // signalled by hand to these two types.
                when (val f = tabBean.fragment) {
                    is HomeFragment, is MineFragment -> f?.onHiddenChanged(false)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val view = tab.customView ?: return
                val tabBean = view.tag as MainTabBean2
                // Resets the icon by view id, and updateTabView then sets it again through the
                // binding.
                tab.customView?.findViewById<ImageView>(R.id.main_iv_item_icon)
                    ?.setImageResource(tabBean.normalIcon())

                val itemBinding = MainTabItemBinding.bind(view)
                updateTabView(tabBean, itemBinding, false)
                when (val f = tabBean.fragment) {
                    is HomeFragment, is MineFragment -> f?.onHiddenChanged(true)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        binding.viewPager.apply {
            adapter = ViewPagerFragmentAdapter(this@MainActivity).setFragments(fragments)
            // Pages change only through tabs, and up to five pages on each side of the current one
            // stay alive, so their state survives tab switches.
            isUserInputEnabled = false
            offscreenPageLimit = 5
        }

        // Runs after the listener is attached, so selecting tab 1 fires onTabSelected, moves the
        // pager and updates selectedTabIndex.
        if (getTabBeans().first().title() == StringDecoder.decode("")) {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
        }
    }

    private fun launchMediaPicker(context: MainActivity) {
        // Permissions are handled by MediaPickHelper. A selected item is passed as a Parcelable to
        // an ARouter route, and cancelling does nothing.
        MediaPickHelper.pickMediaWithPermission(context, MediaPickHelper.PickParams(fromPage = PageTag(StringDecoder.decode(""))), object : MediaSelectCallback {
            override fun onMediaSelected(media: LocalMedia) {
                ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .withParcelable(StringDecoder.decode(""), media)
                    .navigation()
            }

            override fun cancel() {}
        })
    }


    private fun dispatchFragmentShow(fragment: Fragment) {
        // Only BaseFragment pages load data, and other fragments are left untouched.
        if (fragment is BaseFragment) fragment.loadData()
    }

    override fun findCachedView(id: Int): View? {
        // The non-local return skips caching when the id is not found, so a missing view is looked
        // up again on the next call instead of being stored as null.
        return viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

}
