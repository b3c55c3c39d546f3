/*
 * Hosts a two-page pager under a tab strip with custom tab views. initOnce creates the pager
 * adapter, initViews attaches it and builds the tab mediator, and loadData fills the pages and
 * attaches that mediator. The tab listener restyles tabs, records the chosen index in the shared
 * selectedTab and tells that page it is shown. Tapping the no-network area detaches the mediator
 * and repeats the load.
 */
package com.dalritro.pipi.wallpaper.nature

import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brimelor.wallpaper.base.BaseFragment
import com.brimelor.wallpaper.base.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.img_sticker.ImgStickerDetailAct
import com.dalritro.pipi.wallpaper.functions.img_sticker.Nice3030337ImgStickerFragment
import com.dalritro.pipi.wallpaper.vip.VipViewCommon

import kotlinx.android.synthetic.main.nature_layout_fragment_main.*

import unnamed.FragmentCallback
import unnamed.StringDecoder
import unnamed.PlaybackManager

class NatureMainFragment : BaseFragment() {

    companion object {
        /**
         * Kept in the companion object, so every instance shares it and it outlives view
         * recreation; onTabSelectedChanged and refreshTabs both read it.
         */
        var selectedTab = 0
    }

    /**
     * Set in initOnce and read in initViews, so initOnce has to run first or the lateinit access
     * throws.
     */
    lateinit var pagerAdapter: ViewPagerFragmentAdapter
    /**
     * Created in initViews; setupPager attaches it and the retry click detaches it.
     */
    lateinit var tabMediator: TabLayoutMediator
    /**
     * One title per page; the mediator callback skips any position past this list.
     */
    private var tabTitles = arrayListOf(StringDecoder.decode(""), StringDecoder.decode(""))
    /**
     * Handed to pagerAdapter by setupPager, cleared and refilled on every load, and indexed by
     * selectedTab.
     */
    private var fragments = mutableListOf<Fragment>()


    private fun showVipDialog() = PlaybackManager.showVipDialog(
        requireActivity(),
        VipViewCommon.Params(VipViewCommon.GrantScene.HOME_ENTRY),
        object : FragmentCallback {}
    )

    /**
     * Page 0 is the sticker fragment and page 1 the routed fragment. The mediator is attached last
     * so it creates one tab for each page the adapter reports.
     */
    private fun setupPager() {
        fragments.clear()
        fragments.add(Nice3030337ImgStickerFragment())
        fragments.add(createRouteFragment())

        pagerAdapter.setFragments(fragments)
        pagerAdapter.notifyDataSetChanged()

        tabMediator.attach()
    }

    private fun createRouteFragment(): Fragment {
        // If the route yields no Fragment, an empty Fragment is used instead, so the pager still
        // has two pages.
        return ARouter.getInstance().build(StringDecoder.decode("")).navigation().let {
            if (it is Fragment) it else Fragment()
        }
    }

    override fun initViews() {
        super.initViews()
        vpHome.adapter = pagerAdapter
        // With two pages, a limit of 2 keeps the page that is not shown alive.
        vpHome.offscreenPageLimit = 2

        // Runs once per tab when the mediator attaches, replacing the default tab look with the
        // custom layout.
        tabMediator = TabLayoutMediator(tbHome, vpHome) { tab, pos ->
            if (pos >= tabTitles.size) return@TabLayoutMediator
            if (context == null) return@TabLayoutMediator
            val tabView = LayoutInflater.from(requireContext()).inflate(R.layout.nature_tab_item_main, null)
            val tvTabItem = tabView.findViewById<TextView>(R.id.tvTabItem)
            tabView.findViewById<View>(R.id.viewSel)
            val text = tabTitles[pos]
            tvTabItem.text = text
            tabView.tag = pos
            tab.customView = tabView
            // Tab 0 starts in the selected style, matching the first page being shown after
            // attach.
            if (pos == 0) {
                tvTabItem.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                tvTabItem.setBackgroundResource(R.drawable.nature_bg_tab_main)
            } else {
                tvTabItem.setTextColor(Color.parseColor(StringDecoder.decode("")))
                tvTabItem.setBackgroundResource(R.color.transparent)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        setupPager()
    }

    override fun initListeners() {
        super.initListeners()
        tbHome.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a custom view are ignored, so only mediator-built tabs are
                // restyled.
                tab.customView ?: return
                selectedTab = tab.position
                tab.customView?.let {
                    it.findViewById<TextView>(R.id.tvTabItem).setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                    it.findViewById<TextView>(R.id.tvTabItem).setBackgroundResource(R.drawable.nature_bg_tab_main)
                }
                onTabSelectedChanged()
                refreshTabs()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView ?: return
                tab.customView?.let {
                    it.findViewById<TextView>(R.id.tvTabItem).setTextColor(Color.parseColor(StringDecoder.decode("")))
                    it.findViewById<TextView>(R.id.tvTabItem).setBackgroundResource(R.color.transparent)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Detaching comes before loadData because setupPager attaches again, and TabLayoutMediator
        // throws IllegalStateException if it is attached twice.
        clNoNetRoot.setOnClickListener {
            tabMediator.detach()
            loadData()
        }
        ivBanner.setOnClickListener {
            ImgStickerDetailAct.start(requireContext())
        }
    }

    /** Tells the page of the selected tab that it is shown. */
    private fun onTabSelectedChanged() {
        (fragments.getOrNull(selectedTab) as? BaseFragment)?.onSelected()
    }

    /** Marks each tab's label selected or not. */
    private fun refreshTabs() {
        // With selectedTab 1, for example, tab 0's label gets isSelected false and tab 1's gets
        // true.
        for (i in 0 until tbHome.tabCount) {
            tbHome.getTabAt(i)?.customView?.findViewById<TextView>(R.id.tvTabItem)?.isSelected = i == selectedTab
        }
    }

    override fun initOnce() {
        super.initOnce()
        // Made once for the fragment rather than per view, then assigned to vpHome in initViews.
        pagerAdapter = ViewPagerFragmentAdapter(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.nature_layout_fragment_main
    }
}
