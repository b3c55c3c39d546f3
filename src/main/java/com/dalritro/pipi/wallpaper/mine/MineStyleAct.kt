/*
 * Shows the user's works in a three-column paged grid and lets them select and delete works in an
 * edit mode. initListeners asks the presenter for the page held in `page`. Results come back
 * through the MineStyleView callbacks showList, onResultCode and onDeleteSuccess. showList
 * advances `page` only after a full page, and onDeleteSuccess resets it to 1 and reloads. Deletion
 * waits for confirmation in a popup dialog before the presenter is called.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.fragment.HomeFragment
import com.dalritro.pipi.wallpaper.mine.adapter.MineStyleAdapter
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBeanWrapper
import com.dalritro.pipi.wallpaper.mine.dialog.MineWorkDeleteDialog
import kotlinx.android.synthetic.main.activity_mine_style.*
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.EventTracker2
import unnamed.FragmentSwitchEvent
import unnamed.MineStylePresenter
import unnamed.MineStyleView
import unnamed.PopupBuilder
import unnamed.StringDecoder
import unnamed.ToastHelper
import unnamed.setLoadMoreEnabled

/**
 * @desc   : 风格
 */
class MineStyleAct : BaseActivity(), MineStyleView {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MineStyleAct::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Created on first use, which is the first initListeners call, with this activity as its view.
     */
    private val presenter: MineStylePresenter by lazy { MineStylePresenter(this@MineStyleAct) }

    private val adapter: MineStyleAdapter = MineStyleAdapter()

    /**
     * Next page to request, starting at 1; showList and onDeleteSuccess are the only places that
     * change it.
     */
    private var page: Int = 1
    /**
     * A reply with fewer items than this is treated as the last page.
     */
    private val pageSize: Int = 12

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_style
    }

    override fun initView() {
        super.initView()

        // Uses the page size as the look-ahead count, so the next page is requested before the
        // list's end is reached.
        adapter.loadMoreModule.preLoadNumber = pageSize

        trackEvent(
            action = "",
            label = StringDecoder.decode("")
        )

    }

    override fun initData() {
        super.initData()

        tvTitle.text = StringDecoder.decode("")

        val layoutManager = GridLayoutManager(this@MineStyleAct, 3)
        rvWork.layoutManager = layoutManager
        rvWork.adapter = adapter

    }

    override fun onBackPressed() {
        super.onBackPressed()

        trackEvent(StringDecoder.decode(""))
    }

    override fun initListeners() {
        super.initListeners()

        // Also used as "load the current page" by onDeleteSuccess and the load-more listener.
        presenter.loadData(StringDecoder.decode(""), page, pageSize)
    }

    /**
     * Code 100 shows the empty view only on page 1, so later pages keep what is already listed.
     * Code 200 re-enables the delete button that the confirm callback disabled.
     */
    override fun onResultCode(code: Int) {
        when(code) {
            100 -> {
                if (page == 1) {
                    clEmpty.visibility = View.VISIBLE
                }
            }

            200 -> {
                tvDelete.setEnabled(true)
                ToastHelper.show(this@MineStyleAct, StringDecoder.decode(""))
            }
        }
    }

    /**
     * Resets to page 1 and reloads, so the grid reflects the removed works.
     */
    override fun onDeleteSuccess() {
        tvDelete.setEnabled(true)
        page = 1
        initListeners()
    }

    /**
     * Page 1 replaces the list and updates the empty view and edit button; later pages are
     * appended. For example, 12 items mark the load complete and move page 1 to 2, while 5 items
     * call setLoadMoreEnabled and leave page unchanged.
     */
    override fun showList(list: ArrayList<MineWorkBeanWrapper>) {
        if (page == 1) {
            clEmpty.setVisibility(if (list.isEmpty()) View.VISIBLE else View.GONE)
            tvEdit.setVisibility(if (list.isEmpty()) View.GONE else View.VISIBLE)
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }

        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.setLoadMoreEnabled()
        }
    }

    override fun initObservers() {
        super.initObservers()

        ivClose.setOnClickListener {
            onBackPressed()
        }

        // Posts a switch to HomeFragment and closes this screen.
        tvEmpty.setOnClickListener {
            trackEvent(StringDecoder.decode(""))

            EventBus.getDefault().post(FragmentSwitchEvent(HomeFragment::class.java.name))

            finish()
        }

        // Toggles the adapter's delete mode and shows the delete button only while it is on.
        tvEdit.setOnClickListener {
            if (adapter.deleteMode) {
                trackEvent(StringDecoder.decode(""))

                tvEdit.text = StringDecoder.decode("")
                adapter.deleteMode = false
                tvDelete.setVisibility(View.GONE)
            } else {
                trackEvent(StringDecoder.decode(""))

                tvEdit.text = StringDecoder.decode("")
                adapter.deleteMode = true
                tvDelete.setVisibility(View.VISIBLE)
            }
        }

        // Debounced to 500 ms. An empty selection does nothing, and the selection is captured now,
        // so the dialog deletes this snapshot.
        ClickUtils.applySingleDebouncing(tvDelete, 500) {
            val selectedWorks = adapter.getSelectedWorks()
            if (selectedWorks.isEmpty()) {
                return@applySingleDebouncing
            }
            PopupBuilder(this@MineStyleAct)
                .asCustom(
                    MineWorkDeleteDialog(
                        this@MineStyleAct,
                        PageTag(StringDecoder.decode("")),
                        object : Callback2<Int> {
                            // Only type 0 acts. The button stays disabled until onDeleteSuccess or
                            // code 200 re-enables it.
                            override fun call(type: Int) {
                                // 0 means the deletion was confirmed
                                when(type) {
                                    0 -> {
                                        tvDelete.setEnabled(false)
                                        presenter.deleteWorks(selectedWorks)
                                    }
                                }
                            }
                        }
                    )
                )
                .show()
        }

        // Requests the current `page`, which showList has already advanced.
        adapter.loadMoreModule.setOnLoadMoreListener {
            initListeners()
        }

    }

    /**
     * Builds an event from the given action and the default or passed name and label, then reports
     * it.
     */
    private fun trackEvent(
        action: String,
        event_name: String = StringDecoder.decode(""),
        label: String = StringDecoder.decode(""),
    ) {
        EventTracker2.report(
            StringDecoder.decode(""),
            EventTracker2.buildEvent(
                StringDecoder.decode(""),
                event_name,
                action,
                label,
            )
        )
    }

}
