/*
 * Supplies ViewPager2 with pages taken from an internal fragment list. Either secondary
 * constructor builds it, and setFragments or addFragment fill it, each returning the adapter so
 * calls can be chained.
 */
package com.brimelor.wallpaper.base

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * FragmentStateAdapter backed by a mutable list of fragments.
 */
class ViewPagerFragmentAdapter(
    fragmentManager: FragmentManager, lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Pages belong to the host fragment's child manager and follow that fragment's lifecycle.
     */
    constructor(fragment: Fragment) : this(fragment.childFragmentManager, fragment.lifecycle)

    constructor(activity: FragmentActivity) : this(activity.supportFragmentManager, activity.lifecycle)

    private val homeTabFragmentList: MutableList<Fragment> = mutableListOf()

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance itself, so a position past the list's end throws
        // IndexOutOfBoundsException.
        return homeTabFragmentList[position]
    }

    override fun getItemCount(): Int {
        return homeTabFragmentList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFragments(list: List<Fragment>): ViewPagerFragmentAdapter {
        // Clearing first makes the list match the given one instead of appending to it.
        homeTabFragmentList.clear()
        homeTabFragmentList.addAll(list)
        return this
    }

    fun addFragment(fragment: Fragment): ViewPagerFragmentAdapter {
        homeTabFragmentList.add(fragment)
        return this
    }

}
