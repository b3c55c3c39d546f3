/*
 * Hosts the home screen, where a ViewPager2 shows two HomeFragment pages, one per FunctionScene,
 * and a TabLayout uses custom tab views for its tab strip. The base-class hooks must run in order:
 * initOnce creates pagerAdapter and registers for EventBus, initViews gives the pager that adapter
 * and builds tabMediator, and loadData fills the pages and then attaches the mediator. Tab
 * selection restyles the custom tab views, records the index in tabPosition and forwards
 * initAdapter and initEvents to the visible page. VIP state messages show or hide the grant icon,
 * and a tap on that icon opens the grant view.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.message.DevicesLoginMessage
import com.brimelor.wallpaper.base.BaseFragment
import com.brimelor.wallpaper.base.ViewPagerFragmentAdapter
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.vip.VipViewCommon

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppStateManager
import unnamed.FragmentCallback
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.PlaybackManager as VipGrantHelper

/**
 * 首页主页面Fragment
 */
class MainFragment : BaseFragment() {

    /**
     * Tab切换适配器
     */
    lateinit var pagerAdapter: ViewPagerFragmentAdapter

    /**
     * Holds one title per page, in page order; the mediator only sets a custom view for positions
     * below this size.
     */
    private var tabTitles = arrayListOf(StringDecoder.decode(""),StringDecoder.decode(""))

    /**
     * Attached in initPages and detached by the retry click before loading again, since
     * TabLayoutMediator.attach throws IllegalStateException if it is already attached.
     */
    lateinit var tabMediator: TabLayoutMediator

    /**
     * The list index equals the tab index, which getCurrentFragment and selectScene depend on.
     */
    private var fragments = mutableListOf<Fragment>()

    /**
     * 当前选中的图片
     */
    private var selectedMedia: LocalMedia? = null

    companion object{
        /**
         * Shared by all instances; written on every tab selection.
         */
        var tabPosition = 0
    }

    /**
     * 显示vip领取页面
     */
    private fun showVipGrant(){
        VipGrantHelper.showVipGrant(requireActivity(), VipViewCommon.Params(
            grantScene = VipViewCommon.GrantScene.HOME_ENTRY),
            object : FragmentCallback{}
        )
    }

    /**
     * 初始化所有页面
     */
    private fun initPages() {
        // Clearing first means a retry reload replaces the two pages instead of adding two more.
        fragments.clear()
        fragments.add(
            HomeFragment()
                .withScene(FunctionScene.VIDEO_FACE_CHANGE)
                .withPagePosition(0)
        )
        fragments.add(
            HomeFragment()
                .withScene(FunctionScene.IMG_FACE_CHANGE)
                .withPagePosition(1)
        )
        pagerAdapter.setFragments(fragments)
        pagerAdapter.notifyDataSetChanged()
        // Attached after the adapter has its pages, so the mediator makes one tab per page.
        tabMediator.attach()
    }

    /**
     * 获取当前展示的fragment
     */
    private fun getCurrentFragment(): BaseFragment?{
        // Any failure gives null; with no tab selected, selectedTabPosition is -1, fragments[-1]
        // throws, and the catch returns null.
        return try {
            val selectedTabPosition = requireView().findViewById<MinAbleTabLayout>(R.id.tbHome).selectedTabPosition
            if(selectedTabPosition >= fragments.size){
                null
            }else{
                fragments[selectedTabPosition] as? BaseFragment
            }
        } catch (e: Exception) {
            null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initOnce.
        EventBus.getDefault().unregister(this)
    }

    /**
     * EvenBus监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStateChange(message: DevicesLoginMessage) {
        // The message content is not read; the icon shows exactly when AppStateManager says the
        // user is not VIP.
        if(AppStateManager.isVip()){
            requireView().findViewById<ImageView>(R.id.imgGrantVip).isVisible = false
        }else{
            requireView().findViewById<ImageView>(R.id.imgGrantVip).isVisible = true
        }
    }

    /**
     * 初始化试图资源
     */
    override fun initViews() {
        super.initViews()
        requireView().findViewById<ViewPager2>(R.id.vpHome).adapter = pagerAdapter
        // A limit of 2 keeps both pages created while the other one is on screen.
        requireView().findViewById<ViewPager2>(R.id.vpHome).offscreenPageLimit = 2
        tabMediator = TabLayoutMediator(
            requireView().findViewById(R.id.tbHome),
            requireView().findViewById(R.id.vpHome)
        ) { tab: TabLayout.Tab, position: Int ->
            if (position < tabTitles.size) {
                // Set the tab title
                val context = context ?: return@TabLayoutMediator
                // Inflated with no parent; the tab takes this view as its customView.
                val tabLayout = LayoutInflater.from(context).inflate(R.layout.tab_item_main, null)
                val tvTabItem = tabLayout.findViewById<TextView>(R.id.tvTabItem)
                val llRootTab = tabLayout.findViewById<View>(R.id.viewSel)
                val text = tabTitles[position]
                tvTabItem.text = text
                tabLayout.tag = position
                tab.customView = tabLayout
                // Position 0 gets the selected style because it is the first page shown, and the
                // other positions get the same unselected style that onTabUnselected applies.
                if(position == 0){
                    llRootTab.isVisible = true
                    tvTabItem.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
                    tvTabItem.textSize = 20f
                }else{
                    llRootTab.isVisible = false
                    tvTabItem.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    tvTabItem.textSize = 16f
                }
            }
        }
        //vip领取
        requireView().findViewById<ImageView>(R.id.imgGrantVip).isVisible = !AppStateManager.isVip()
        // Plays the tag image as an animated GIF in the grant icon.
        Glide.with(this)
            .asGif()
            .load(R.mipmap.img_home_tab_vip_tag)
            .into(requireView().findViewById(R.id.imgGrantVip))
    }

    /**
     * 初始化每次显示或隐藏都要初始化的方法
     */
    override fun initEvents() {
        // Forwards to the visible page only while MainActivity reports its first tab as selected.
        if(MainActivity.selectedTabIndex != 0){
            return
        }
        getCurrentFragment()?.initEvents()
    }

    /**
     * 请求数据
     */
    override fun loadData() {
        super.loadData()
        initPages()
    }

    /**
     * 初始化监听
     */
    override fun initListeners() {
        super.initListeners()
        requireView().findViewById<MinAbleTabLayout>(R.id.tbHome)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tabs without a custom view are ignored, so there is no restyling and no
                    // forwarding.
                    if(tab.customView == null){
                        return
                    }
                    tabPosition = tab.position
                    tab.customView?.findViewById<View>(R.id.viewSel)?.isVisible = true
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.textSize = 20f
                    // Calls the visible page's initAdapter and then its initEvents, through this
                    // fragment's overrides.
                    initAdapter()
                    initEvents()

                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    if(tab.customView == null){
                        return
                    }
                    tab.customView?.findViewById<View>(R.id.viewSel)?.isVisible = false
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.textSize = 16f

                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })
        //重试
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            // Must come before loadData, because initPages attaches the mediator again.
            tabMediator.detach()
            loadData()
        }
        //vip领取
        requireView().findViewById<ImageView>(R.id.imgGrantVip).setOnClickListener {
            showVipGrant()
        }
    }

    fun selectScene(scene: FunctionScene) {
        var index = -1
        // The first page whose scene matches wins: IMG_FACE_CHANGE gives index 1, and a scene with
        // no page leaves index at -1, so the page does not change.
        fragments.withIndex().forEach {
            val preScene = (it.value as? HomeFragment)?.getFunctionScene()
            if(index < 0 && preScene == scene){
                index = it.index
                return@forEach
            }
        }
        if(index >= 0){
            // Jumps without animation; the mediator then selects the matching tab, which runs
            // onTabSelected.
            requireView().findViewById<ViewPager2>(R.id.vpHome).setCurrentItem(index, false)
        }
    }

    /**
     * 初始化用到的数据，可在初始化界面显示或隐藏时调用
     */
    override fun initOnce() {
        super.initOnce()
        EventBus.getDefault().register(this)
        // Page fragments are hosted by this fragment.
        pagerAdapter = ViewPagerFragmentAdapter(this)
    }


    /**
     * 适配器刷新
     */
    override fun initAdapter() {
        getCurrentFragment()?.initAdapter()
    }

    /**
     * 刷新首页
     */
    fun resetHomePage(){
        // Goes to page 0 without animation, then reloads that page only if it holds the video
        // scene.
        requireView().findViewById<ViewPager2>(R.id.vpHome).setCurrentItem(0, false)
        (fragments[0] as? HomeFragment)?.apply {
            if(getFunctionScene() == FunctionScene.VIDEO_FACE_CHANGE){
                loadData()
            }
        }
    }

    /**
     * 获取布局id
     */
    override fun getLayoutId(): Int = R.layout.layout_fragment_main

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
