/*
 * Shows surname-avatar categories fetched by the view model, picking the layout from how many
 * categories come back. An empty list shows nothing, a single category fills the fragment
 * container directly with the tab bar hidden, and two or more build a ViewPager2 with a TabLayout
 * of pill-shaped custom tabs. initData starts the fetch, and the LiveData observer set up in
 * initViews then reacts to the result. Tab views and their backgrounds come from private companion
 * helpers, so a tab's look can change by swapping only its background drawable.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.list

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.dalritro.pipi.wallpaper.databinding.ActivityLastNameAvatarListBinding
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.ColorParser
import unnamed.DensityUtils3
import unnamed.StringDecoder

/**
 * 姓氏头像分类列表Activity
 *
 * 多个分类时：TabLayout(分类tab) + ViewPager2(内容区)
 * 只有一个分类时：隐藏Tab栏，直接在容器中添加对应的 Fragment
 */
class LastNameAvatarListActivity : BaseNatureActivity<ActivityLastNameAvatarListBinding, LastNameAvatarListActVM>() {

    /**
     * Set only on the multi-category path and stays null when a single category is shown.
     */
    private var adapter: LastNameAvatarListAdapter? = null

    override fun initViews(savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener { finish() }

        // Observing is tied to this activity's lifecycle, so results arriving after it is
        // destroyed are dropped.
        viewModel.getCategoryList().observe(this) { list ->
            if (list.isNotEmpty()) {
                // For example, a list of 3 gives three tabs and three pages, while a list of 1
                // gives one full-screen fragment.
                if (list.size > 1) {
                    setupTabs(list)
                } else {
                    // 只有一个分类，直接显示，不显示TabLayout
                    showSingleCategory(list.first())
                }
            }
        }
    }

    override fun initData() {
        viewModel.fetchTabList()
    }

    override fun isStatusBarLightMode(): Boolean = false

    /**
     * 配置 TabLayout + ViewPager2
     */
    private fun setupTabs(list: List<CategoryBean>) {
        adapter = LastNameAvatarListAdapter(this, list)
        binding.viewPager.adapter = adapter

        // Only BLTextView custom views are restyled; a tab with no custom view or another view
        // type keeps its look.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    if (it is BLTextView) {
                        it.background = getTabBackground(this@LastNameAvatarListActivity, isSelected = true)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    if (it is BLTextView) {
                        it.background = getTabBackground(this@LastNameAvatarListActivity, isSelected = false)
                    }
                }
            }

            // Reselecting leaves the background unchanged, since the tab is already drawn as
            // selected.
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Position 0 starts with the selected background to match the pager's starting page; later
        // changes come only through the listener above. A null category name shows as an empty
        // label.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val isSelected = position == 0
            tab.customView = createTabView(this@LastNameAvatarListActivity, list[position].categoryName ?: "", isSelected)
        }.attach()
    }

    /**
     * 只有一个分类时，直接显示内容，不显示TabLayout
     */
    private fun showSingleCategory(category: CategoryBean) {
        // The tab bar and pager area are replaced by the plain container, which is otherwise not
        // used.
        binding.tabBar.visibility = View.GONE
        binding.fragmentContainer.visibility = View.VISIBLE

        // replace() rather than add() means a repeated call swaps the fragment instead of stacking
        // a second one.
        supportFragmentManager.beginTransaction()
            .replace(
                binding.fragmentContainer.id,
                LastNameAvatarListFragment.newInstance(category.categoryCode ?: "", category.categoryName ?: "")
            )
            .commit()
    }

    companion object Launcher {
        /**
         * 启动 Activity（无额外参数）
         */
        fun launch(context: Context) {
            context.startActivity(
                Intent(context, LastNameAvatarListActivity::class.java)
            )
        }

        /**
         * 创建Tab自定义View
         */
        private fun createTabView(activity: LastNameAvatarListActivity, text: String, isSelected: Boolean): BLTextView {
            // Each tab is 26 dp tall with 16 dp horizontal and 5 dp vertical padding, and its text
            // is centred in white at 14sp.
            return BLTextView(activity).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils3.dpToPx(26, context)
                )
                setPadding(
                    DensityUtils3.dpToPx(16, context),
                    DensityUtils3.dpToPx(5, context),
                    DensityUtils3.dpToPx(16, context),
                    DensityUtils3.dpToPx(5, context)
                )
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSize = 14f
                setTextColor(Color.WHITE)
                this.text = text
                background = getTabBackground(activity, isSelected)
            }
        }

        /**
         * 获取Tab背景：选中为渐变填充，未选中为描边
         */
        private fun getTabBackground(activity: LastNameAvatarListActivity, isSelected: Boolean): Drawable {
            // A 100 dp corner radius is far more than half the 26 dp tab height, so both ends
            // round into a pill shape.
            val builder = DrawableCreator.Builder()
                .setCornersRadius(DensityUtils3.dpToPxFloat(100, activity))
            if (isSelected) {
                builder.setGradientColor(
                    ColorParser.parseColor(StringDecoder.decode("")),
                    ColorParser.parseColor(StringDecoder.decode(""))
                )
                // 45 degrees runs the gradient diagonally across the pill.
                builder.setGradientAngle(45)
            } else {
                builder.setStrokeColor(ColorParser.parseColor(StringDecoder.decode("")))
                // The unselected state has only a 2 dp outline and no fill.
                builder.setStrokeWidth(DensityUtils3.dpToPxFloat(2, activity))
            }
            return builder.build()
        }
    }

}
