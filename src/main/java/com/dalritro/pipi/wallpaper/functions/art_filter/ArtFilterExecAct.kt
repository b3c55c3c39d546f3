/*
 * Shows a picked media item and lets the user apply art filters chosen from a horizontal strip
 * that is grouped under category tabs. initData sets up the strip and shows the unfiltered image,
 * and initListeners asks the presenter for filters. The ArtFilterView callbacks then fill the
 * strip, build tabs bound to the strip, and swap the preview when a result arrives. A tapped row
 * goes to the presenter together with the media, and Save hands off to the presenter. The Launcher
 * either opens the screen with a media item or first runs the media picker and forwards a tab
 * name.
 */
package com.dalritro.pipi.wallpaper.functions.art_filter

import com.brimelor.wallpaper.base.enum_class.FunctionScene
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.bean.PageTag
import com.pphappy.show.shelf.widget.tablayoutmediator2.TabLayoutMediator2
import com.dalritro.pipi.wallpaper.R
import kotlinx.android.synthetic.main.act_art_filter.*
import unnamed.ArtFilterItem
import unnamed.ArtFilterTab
import unnamed.ArtFilterView
import com.bumptech.glide.Glide
import unnamed.MediaPickHelper
import unnamed.MediaSelectCallback
import unnamed.StringDecoder

class ArtFilterExecAct : BaseActivity(), ArtFilterView {
    override fun getLayoutId(): Int = R.layout.act_art_filter

    /**
     * Created lazily and attached to this activity on first use; onDestroy detaches it.
     */
    private val presenter by lazy {
        ArtFilterPresenter().apply {
            attachView(this@ArtFilterExecAct)
        }
    }

    private val adapter = ArtFilterListAdapter()

    /**
     * Null when the intent lacks the extra; then taps on rows are ignored and loadPreview fails
     * inside its catch.
     */
    private val media by lazy {
        intent.getParcelableExtra<LocalMedia>(StringDecoder.decode(""))
    }

    override fun initData() {
        super.initData()
        rvFilter.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvFilter.adapter = adapter
        // Shows the source image before any filter is picked, so the preview is never blank on
        // entry.
        loadPreview()
    }

    override fun initListeners() {
        super.initListeners()
        presenter.showFilters()
    }

    override fun initObservers() {
        super.initObservers()


        // The adapter position is passed as the filter index; nothing happens without media.
        adapter.setOnItemClickListener { _, _, position ->
            media?.run {
                presenter.selectFilter(this@ArtFilterExecAct, this, position)
            }
        }
        tlCategory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab is ignored so applyTabState always gets a real tab.
                tab ?: return
                applyTabState(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab ?: return
                applyTabState(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        ivClose.setOnClickListener {
            finish()
        }
        btSave.setOnClickListener {
            presenter.saveResultImage(this)
        }

    }

    override fun showFilters(list: List<ArtFilterItem>) {
        // The items are copied into a fresh ArrayList, so the adapter does not share the caller's
        // list.
        adapter.setList(
            ArrayList<ArtFilterItem>().apply {
                addAll(list)
            }
        )
    }

    override fun showTabs(list: List<ArtFilterTab>) {
        // The mediator links tlCategory with rvFilter and creates one tab per entry. Each tab is
        // configured through onConfigureTab, which returns that tab's color in an array.
        TabLayoutMediator2(
            tlCategory,
            rvFilter,
            list.size,
            offset = 0,
            smoothScroll = false,
            onConfigureTab = object : TabLayoutMediator2.TabConfigurator {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int): IntArray {
                    val p = list[position]
                    tab.customView = LayoutInflater
                        .from(this@ArtFilterExecAct)
                        .inflate(R.layout.layout_art_filter_tab, null, false)
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                        ?.text = p.name
                    // At first only tab 0 is styled as selected; the tab listener restyles tabs
                    // once the selection changes.
                    applyTabState(tab, position == 0)
                    return intArrayOf(
                        p.color
                    )
                }
            }
        ).attach()

        // Preselect the tab whose name was passed in; fall back to the first tab
        var defIndex = list.indexOfFirst {
            // The intent extra is read again for each element while searching.
            it.name == intent.getStringExtra(StringDecoder.decode(""))
        }
        if (defIndex < 0) {
            defIndex = 0
        }
        // Posting delays the selection until the tabs built by attach() exist and the current
        // layout pass is done.
        tlCategory.post {
            val tab = tlCategory.getTabAt(defIndex)
            tlCategory.selectTab(tab)
        }
    }

    override fun showResult(selection: ArtFilterPresenter.FilterSelection) {
        // A locked filter keeps the original image in view, but its row is still marked as
        // selected below.
        if (selection.locked) {
            loadPreview()
        } else {
            Glide.with(this)
                .load(selection.filter.result?.resultUrl ?: "")
                .into(imgPreView)
        }
        // A full refresh rebinds every row, so the mark moves off the previously selected row.
        adapter.selectedPosition = selection.position
        adapter.notifyDataSetChanged()
    }

    //region UI


    private fun loadPreview() {
        // A missing path or a bad URI is caught and printed, and the preview keeps whatever it
        // showed before.
        try {
            val uriPath = media?.path
            val uri = Uri.parse(uriPath)
            Glide.with(this@ArtFilterExecAct)
                .load(uri)
                .into(imgPreView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyTabState(tab: TabLayout.Tab, selected: Boolean) {
        // Tabs without a custom view have nothing to restyle.
        tab.customView ?: return
        // The text color depends on the selection state, one color string for each state.
        tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
            Color.parseColor(
                StringDecoder.decode(
                    if (selected) {
                        ""
                    } else {
                        ""
                    }
                )
            ))
        // The indicator view is shown only on the selected tab.
        tab.customView?.findViewById<View>(R.id.vTabItem)?.visibility =
            if (selected) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    //endregion

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }


    companion object Launcher {
        /**
         * Opens the screen without a tab name, so showTabs falls back to the first tab.
         */
        fun startWithMedia(
            context: Context,
            media: LocalMedia
        ) {
            context.startActivity(
                Intent(context, ArtFilterExecAct::class.java).apply {
                    putExtra(StringDecoder.decode(""), media)
                }
            )
        }

        fun startWithPage(
            context: Context,
            tabName: String,
            scene: String = StringDecoder.decode("")
        ) {
            // The picker needs an Activity; any other context makes this call do nothing.
            if (context !is Activity) {
                return
            }
            // The scene string is matched against the FunctionScene names, and an unmatched string
            // becomes UNKNOWN.
            MediaPickHelper.pickMediaWithPermission(
                context,
                MediaPickHelper.PickParams(
                    fromPage = PageTag(StringDecoder.decode("")),
                    openScene = FunctionScene.entries.firstOrNull { it.name == scene } ?: FunctionScene.UNKNOWN
                ),
                object : MediaSelectCallback {
                    // Opens the screen with the chosen media and the requested tab name.
                    override fun onMediaSelected(media: LocalMedia) {
                        context.startActivity(
                            Intent(context, ArtFilterExecAct::class.java).apply {
                                putExtra(StringDecoder.decode(""), media)
                                putExtra(StringDecoder.decode(""), tabName)
                            }
                        )
                    }

                    // Cancelling the picker leaves the user where they were.
                    override fun cancel() {
                    }

                }
            )

        }
    }
}
