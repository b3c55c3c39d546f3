/*
 * Shows the user's saved works on three swipeable pages, with a TabLayout bound to a ViewPager2
 * through TabLayoutMediator. initView fills the fragment list, and initData hands that list to the
 * adapter and builds a custom view for each tab. Selecting a tab or returning to the screen
 * reloads the current page and may log a page view. The edit button switches a page between normal
 * and management states: it shows or hides a cover, locks or unlocks swiping and tells the page
 * which mode to use. Close and back leave the screen, opening MainActivity when the launch intent
 * asks for it.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.ViewPagerFragmentAdapter
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.main.MainActivity
import kotlinx.android.synthetic.main.activity_mine_work.*
import kotlinx.android.synthetic.main.tab_item_mine_work.view.*
import unnamed.EventTracker2
import unnamed.IntentChecker
import unnamed.SceneMapper
import unnamed.StringDecoder

class MineWorkAct : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_mine_work

    /**
     * Created on first use in initData and given the fragments list as its pages.
     */
    private val adapter by lazy {
        ViewPagerFragmentAdapter(this)
    }

    /**
     * Tab labels indexed by tab position, so their order must match the order of fragments.
     */
    private val tabs by lazy {
        listOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
    }

    /**
     * Page order sets tab positions: 0 is the video scene page, 1 is the image scene page and 2 is
     * the I2V page.
     */
    private var fragments = mutableListOf<Fragment>()

    override fun initData() {
        super.initData()
        adapter.setFragments(fragments)
        viewPager.adapter = adapter
        // With three pages, a limit of 2 keeps every page created while the user swipes between
        // them.
        viewPager.offscreenPageLimit = 2
        // The mediator calls this once for each adapter position to build that tab's custom view.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            if (position < tabs.size) {
                var itemView =
                    LayoutInflater.from(this).inflate(R.layout.tab_item_mine_work, null)
                if (itemView != null) {
                    val text = tabs[position]
                    //设置tab的文本
                    itemView.rootView.tvTabItem.text = text
                    itemView.tag = position
                    // Tab 0 is styled as selected from the start because the selection listener
                    // only restyles tabs on later selection changes.
                    if (position == 0) {
                        itemView.rootView.tvTabItem.setTextColor(ContextCompat.getColor(this, com.dalritro.pipi.wallpaper.R.color.white))
                        itemView.rootView.viewSel.visibility = View.VISIBLE
                    } else {
                        itemView.rootView.tvTabItem.setTextColor(Color.parseColor(StringDecoder.decode("")))
                        itemView.rootView.viewSel.visibility = View.GONE
                    }
                }
                // The custom view is what onTabSelected and onTabUnselected restyle, so those
                // listeners return early when it is null.
                tab.customView = itemView
            }
        }.attach()

    }

    override fun initView() {
        super.initView()
        // The order of these adds fixes each page's tab position, so it must stay in step with
        // tabs.
        fragments.add(
            MineWorkFragment().apply {
                scene = FunctionScene.VIDEO_FACE_CHANGE
            }
        )
        fragments.add(
            MineWorkFragment().apply {
                scene = FunctionScene.IMG_FACE_CHANGE
            }
        )
        fragments.add(MineWorkI2VFragment())
    }

    override fun initObservers() {
        super.initObservers()
        ivClose.setOnClickListener {
            val currentFragment = findCurrentFragment()
            // Falls back to UNKNOWN when the selected tab does not hold a MineWorkFragment, and
            // the event then sends a decoded fallback scene name instead of a mapped one.
            val scene = currentFragment?.scene ?: FunctionScene.UNKNOWN

            EventTracker2.track(
                StringDecoder.decode(""),
                EventTracker2.buildParams(
                    pageName = StringDecoder.decode(""),
                    moduleName = StringDecoder.decode(""),
                    elementName = StringDecoder.decode(""),
                    actionType = StringDecoder.decode(""),
                    sceneName = if (scene == FunctionScene.UNKNOWN) StringDecoder.decode("")
                    else SceneMapper.getSceneName(scene)
                )
            )

            // 执行返回操作
            onBackPressed()
        }
        // vCover is made visible in management mode, and tapping it shows a short toast.
        vCover.setOnClickListener {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
        tvEdit.setOnClickListener {
            // Runs before the MineWorkFragment lookup so the I2V page, which that lookup does not
            // return, still gets its edit handling.
            updateEditState()
            val currentFragment = findCurrentFragment() ?: return@setOnClickListener
            val scene = currentFragment.scene
            // When isDeleteMode is true, this hides the cover, turns swiping back on and calls
            // setDeleteMode(true); otherwise it shows the cover, locks swiping and calls
            // setDeleteMode(false).
            if (currentFragment.isDeleteMode()) {
                // 取消管理
                EventTracker2.track(
                    StringDecoder.decode(""),
                    EventTracker2.buildParams(
                        pageName = StringDecoder.decode(""),
                        moduleName = StringDecoder.decode(""),
                        elementName = StringDecoder.decode(""),
                        actionType = StringDecoder.decode(""),
                        sceneName = SceneMapper.getSceneName(scene)
                    )
                )

                vCover.visibility = View.GONE
                viewPager.isUserInputEnabled = true
                tvEdit.text = StringDecoder.decode("")
                currentFragment.setDeleteMode(true)
            } else {
                // 开始管理
                EventTracker2.track(
                    StringDecoder.decode(""),
                    EventTracker2.buildParams(
                        pageName = StringDecoder.decode(""),
                        moduleName = StringDecoder.decode(""),
                        elementName = StringDecoder.decode(""),
                        actionType = StringDecoder.decode(""),
                        sceneName = SceneMapper.getSceneName(scene)
                    )
                )

                vCover.visibility = View.VISIBLE
                // Swiping stays locked so the page can't change while management mode is active.
                viewPager.isUserInputEnabled = false
                tvEdit.text = StringDecoder.decode("")
                currentFragment.setDeleteMode(false)
            }
        }

        tabLayout.addOnTabSelectedListener(object : com.google.android.material.tabs.TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab) {
            }

            // Puts the tab back to its unselected look: indicator hidden and the decoded text
            // color.
            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.let { itemView ->
                    itemView.viewSel.visibility = View.GONE
                    itemView.tvTabItem.setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
            }

            // Highlights the new tab, logs a page view (only on the I2V tab) and reloads the page,
            // if it is a MineWorkFragment.
            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.let { itemView ->
                    itemView.viewSel.visibility = View.VISIBLE
                    itemView.tvTabItem.setTextColor(ContextCompat.getColor(this@MineWorkAct, com.dalritro.pipi.wallpaper.R.color.white))
                }
                trackPageView()
                findCurrentFragment()?.reloadData()
            }

        })
    }

    /**
     * Reloads on every return to the foreground, so changes made on other screens show up here.
     */
    override fun onStart() {
        super.onStart()
        findCurrentFragment()?.reloadData()
        trackPageView()
    }

    /**
     * Returns null when the selected page is not a MineWorkFragment or the position is out of
     * range. If no tab is selected, the position is -1, the list lookup throws and the catch
     * returns null.
     */
    private fun findCurrentFragment() : MineWorkFragment? {
        return try {
            val currentPosition = tabLayout.selectedTabPosition
            // Only guards the upper bound; a position of -1 reaches the lookup and is handled by
            // the catch.
            if (currentPosition >= fragments.size) return null
            fragments[currentPosition] as? MineWorkFragment
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Has no try of its own, so a position of -1 throws here; both callers wrap it in try/catch.
     */
    private fun isI2VTabSelected() : Boolean {
        val currentPosition = tabLayout.selectedTabPosition
        if (currentPosition >= fragments.size) return false
        val currentFragment = fragments[currentPosition]
        return currentFragment is MineWorkI2VFragment
    }

    /**
     * Only acts on the I2V tab. An empty list leaves the cover hidden and swiping on, a non-empty
     * one shows the cover and locks swiping. Each branch sets its own label and event before
     * refreshData runs.
     */
    private fun updateEditState() {
        try {
            if(!isI2VTabSelected()) return
            // The cast cannot fail here because isI2VTabSelected just confirmed the page type.
            val currentFragment = fragments[tabLayout.selectedTabPosition] as MineWorkI2VFragment
            if (currentFragment.isListEmpty()) {
                vCover.visibility = View.GONE
                viewPager.isUserInputEnabled = true
                tvEdit.text = StringDecoder.decode("")
                EventTracker2.track(
                    StringDecoder.decode(""),
                    EventTracker2.buildParams(
                        pageName = StringDecoder.decode(""),
                        moduleName = StringDecoder.decode(""),
                        elementName = StringDecoder.decode(""),
                        actionType = StringDecoder.decode(""),
                        sceneName = StringDecoder.decode("")
                    )
                )
            } else {
                vCover.visibility = View.VISIBLE
                viewPager.isUserInputEnabled = false
                tvEdit.text = StringDecoder.decode("")
                EventTracker2.track(
                    StringDecoder.decode(""),
                    EventTracker2.buildParams(
                        pageName = StringDecoder.decode(""),
                        moduleName = StringDecoder.decode(""),
                        elementName = StringDecoder.decode(""),
                        actionType = StringDecoder.decode(""),
                        sceneName = StringDecoder.decode("")
                    )
                )
            }
            currentFragment.refreshData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Public so other code can show the edit button; nothing shown here hides it again.
     */
    fun showEditButton() {
        tvEdit.visibility = View.VISIBLE
    }

    /**
     * Logs a page view only while the I2V tab is selected; exceptions are printed and not
     * rethrown.
     */
    private fun trackPageView() {
        try {
            if (!isI2VTabSelected()) {
                return
            }
            EventTracker2.track(
                StringDecoder.decode(""),
                EventTracker2.buildParams(
                    pageName = StringDecoder.decode(""),
                    moduleName = StringDecoder.decode(""),
                    actionType = StringDecoder.decode(""),
                    sceneName = StringDecoder.decode("")
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // super runs first, so this screen is already closing when MainActivity is started.
        super.onBackPressed()
        if (IntentChecker.shouldOpenMain(intent)) {
            MainActivity.start(this)
        }
    }

    companion object {
        /**
         * Starts the screen with a plain intent carrying no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MineWorkAct::class.java))
        }
    }

}
