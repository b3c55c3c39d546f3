/*
 * Supplies ViewPager2 with one fragment per category, in list order. Null category codes or names
 * are passed on as empty strings.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

/**
 * 姓氏头像分类列表Adapter
 * 用于ViewPager2的FragmentStateAdapter
 */
class LastNameAvatarListAdapter(
    activity: FragmentActivity,
    private val tabList: List<CategoryBean>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = tabList.size

    override fun createFragment(position: Int): Fragment {
        return LastNameAvatarListFragment.newInstance(
            tabList[position].categoryCode ?: "",
            tabList[position].categoryName ?: ""
        )
    }
}
