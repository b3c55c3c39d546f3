/*
 * Shows a two-column grid of avatar materials, pages them in through the view model on
 * pull-to-refresh and load-more, and opens the edit screen when an item is tapped. initView must
 * run first: it copies the arguments into the view model and sets up the list before initData's
 * refresh asks for the first page. Tracking events go out through reportEvent for the page view,
 * item clicks, scroll stops and each item that scrolls into view.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import com.drake.brv.utils.grid
import com.drake.net.utils.scope
import com.brimelor.wallpaper.base.BaseNatureFragment
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.FragmentLastNameAvatarListBinding
import com.dalritro.pipi.wallpaper.databinding.ItemFragmentLastNameAvatarListBinding
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.bean.LastNameAvatarMaterial
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.edit.LastNameAvatarEditActivity
import com.dalritro.pipi.wallpaper.home.ItemExposureOnScrollListener
import unnamed.DensityUtils3
import unnamed.EventTracker2
import unnamed.ImageLoaderUtils
import unnamed.StringDecoder

class LastNameAvatarListFragment : BaseNatureFragment<FragmentLastNameAvatarListBinding, LastNameAvatarListFragVM>() {

    companion object {
        private val KEY_ARG = StringDecoder.decode("")
        private val KEY_CATEGORY = StringDecoder.decode("")

        /**
         * Packs both strings into the arguments Bundle, so initView can read them back after the
         * fragment is recreated.
         */
        fun newInstance(arg: String, category: String): LastNameAvatarListFragment {
            val fragment = LastNameAvatarListFragment()
            val args = Bundle()
            args.putString(StringDecoder.decode(""), arg)
            args.putString(StringDecoder.decode(""), category)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Works out which grid items have become visible and reports each one's name through
     * reportEvent.
     */
    private val itemExposureOnScrollListener = object : ItemExposureOnScrollListener<String>() {
        override fun onItemExposed(position: Int, itemName: String) {
            try {
                reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), itemName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // If the model lookup throws, for example because the position is past the end of the
        // list, it returns false with an empty name so no item is reported.
        override fun getExposureInfo(position: Int): Pair<Boolean, String> {
            return try {
                val rv = getBinding().rv
                val model = rv.bindingAdapter.getModel<LastNameAvatarMaterial>(position)
                Pair(true, model.name)
            } catch (e: Exception) {
                Pair(false, "")
            }
        }

        // Returns 0 while the adapter has no models list yet.
        override fun getDataCount(): Int {
            val rv = getBinding().rv
            val list = rv.bindingAdapter.models
            return list?.size ?: 0
        }
    }

    private fun initList() {
        val rv = getBinding().rv
        // Two columns, with an 8 dp gap set separately for each divider orientation.
        rv.grid(2).divider {
            setDivider(DensityUtils3.dp2px(8, requireContext()))
            orientation = DividerOrientation.VERTICAL
        }.divider {
            setDivider(DensityUtils3.dp2px(8, requireContext()))
            orientation = DividerOrientation.HORIZONTAL
        }.setup {

            addType<LastNameAvatarMaterial>(R.layout.item_fragment_last_name_avatar_list)

            // The tap is reported before the edit screen opens with the tapped material.
            onClick(R.id.csl_item) {
                val model = getModel<LastNameAvatarMaterial>()
                reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), model.name)
                LastNameAvatarEditActivity.start(context, model)
            }

            onBind {
                val binding = ItemFragmentLastNameAvatarListBinding.bind(itemView)
                val model = getModel<LastNameAvatarMaterial>()
                ImageLoaderUtils.loadAdaptiveUrl(
                    binding.ivBg,
                    model.thumbUrl,
                    DensityUtils3.dp2px(12, requireContext())
                )
                // Only vipStatus 1 shows the tag; any other value hides it. Setting it on every
                // bind stops a recycled row from keeping the tag of an earlier item.
                val isVip = if (model.vipStatus == 1) true else false
                binding.clTag.isVisible = isVip
            }
        }

        val prl = getBinding().prl
        prl
            .onRefresh {
                // The refresh layout runs this block for both refresh and load-more, passing its
                // page index. result.first holds that page's items, and result.second says whether
                // more pages remain.
                scope {
                    val result = getViewModel().fetchList(index)
                    addData(result.first) { result.second }
                }
            }

        rv.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Reports one event each time scrolling comes to rest, not for every scroll
                    // step.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        this@LastNameAvatarListFragment.reportEvent(
                            eventAction = StringDecoder.decode("")
                        )
                    }
                }
            }
        )
        rv.addOnScrollListener(itemExposureOnScrollListener)
    }

    override fun initView() {
        // The page view is reported before the arguments are read.
        reportEvent(eventAction = StringDecoder.decode(""))
        arguments?.run {
            // Missing arguments fall back to empty strings, so the view model never sees null.
            getViewModel().keyword = getString(KEY_ARG) ?: ""
            getViewModel().category = getString(KEY_CATEGORY) ?: ""
        }
        initList()
    }

    /**
     * Starts the first load by running the onRefresh block set up in initList.
     */
    override fun initData() {
        getBinding().prl.refresh()
    }


    /**
     * Only eventAction is required; eventName and label default to blank.
     */
    private fun reportEvent(eventName: String = "", eventAction: String, label: String = "") {
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                StringDecoder.decode(""), StringDecoder.decode(""), eventName, eventAction, label = label
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Passes false as the last argument so the view is not attached here; the fragment manager
     * adds it to the container itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLastNameAvatarListBinding =
        FragmentLastNameAvatarListBinding.inflate(inflater, container, false)
}
