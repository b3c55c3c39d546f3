/*
 * Stand-in for the tab/list mediator widget (com.pphappy.show.shelf), which no registry serves: ties a TabLayout to a
 * RecyclerView. Each tab is configured by the caller, which answers the list positions the tab stands for; choosing a
 * tab scrolls the list to its first position (+ offset), and scrolling the list selects the tab of the first visible item.
 */
package com.pphappy.show.shelf.widget.tablayoutmediator2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout

class TabLayoutMediator2(
    private val tabLayout: TabLayout,
    private val recyclerView: RecyclerView,
    private val tabCount: Int,
    private val offset: Int = 0,
    private val smoothScroll: Boolean = true,
    private val onConfigureTab: TabConfigurator
) {
    interface TabConfigurator {
        /** Sets the tab up and answers the list positions it stands for. */
        fun onConfigureTab(tab: TabLayout.Tab, position: Int): IntArray
    }

    private val starts = IntArray(tabCount)
    private var scrolling = false

    fun attach(): TabLayoutMediator2 {
        tabLayout.removeAllTabs()
        for (i in 0 until tabCount) {
            val tab = tabLayout.newTab()
            starts[i] = onConfigureTab.onConfigureTab(tab, i).minOrNull() ?: 0
            tabLayout.addTab(tab, false)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (scrolling) return
                val target = starts[tab.position] + offset
                if (smoothScroll) recyclerView.smoothScrollToPosition(target) else recyclerView.scrollToPosition(target)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
                val index = starts.indices.lastOrNull { starts[it] + offset <= first } ?: return
                if (index != tabLayout.selectedTabPosition) {
                    scrolling = true
                    tabLayout.selectTab(tabLayout.getTabAt(index))
                    scrolling = false
                }
            }
        })
        return this
    }
}
