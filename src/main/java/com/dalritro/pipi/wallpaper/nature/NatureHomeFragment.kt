/*
 * Shows a fixed list of four nature entries as a two-column grid and opens ArtFilterExecAct for
 * the tapped entry. The grid and adapter are wired in initListeners and the data and click handler
 * in initData. Each entry pairs a mipmap cover with a decoded title, and that title is what gets
 * passed on when the entry is tapped.
 */
package com.dalritro.pipi.wallpaper.nature

import androidx.recyclerview.widget.GridLayoutManager

import com.brimelor.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.art_filter.ArtFilterExecAct

import kotlinx.android.synthetic.main.layout_fragment_home_nature.*

import unnamed.HomeItem
import unnamed.StringDecoder

class NatureHomeFragment : BaseFragment() {

    /**
     * Built once per fragment instance, so the entries and their order stay the same across view
     * recreation.
     */
    private val items = arrayListOf<HomeItem>().apply {
        add(HomeItem(R.mipmap.img_nature_home_list_item_1, StringDecoder.decode("")))
        add(HomeItem(R.mipmap.img_nature_home_list_item_2, StringDecoder.decode("")))
        add(HomeItem(R.mipmap.img_nature_home_list_item_3, StringDecoder.decode("")))
        add(HomeItem(R.mipmap.img_nature_home_list_item_4, StringDecoder.decode("")))
    }

    private val adapter = HomeListAdapter()

    override fun initListeners() {
        super.initListeners()
        // Two columns, so the four entries form two rows of two.
        rvList.layoutManager = GridLayoutManager(context, 2)
        rvList.adapter = adapter
    }

    override fun initData() {
        super.initData()
        // The adapter receives this same list, so a click position indexes straight into items.
        adapter.setNewData(items)
        // Tapping position 2, for example, opens the art filter screen with the third entry's
        // decoded title.
        adapter.setOnItemClickListener { adapter, view, position ->

            ArtFilterExecAct.startWithPage(requireContext(), items[position].title)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_home_nature
    }
}
