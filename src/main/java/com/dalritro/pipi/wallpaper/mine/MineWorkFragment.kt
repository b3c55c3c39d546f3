/*
 * Shows the user's saved works in a three-column grid and lets them delete selected works after
 * confirming in a dialog. The fragment asks the presenter for pages of works, and the presenter
 * calls back into showWorkList, onDeleteFinished and onDeleteResult. The page and pageSize fields
 * drive both the request and the decision to stop loading more, and a finished delete starts again
 * from page 1. Clicks and screen entry are tracked with the current scene.
 */
package com.dalritro.pipi.wallpaper.mine

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimelor.wallpaper.base.BaseFragment
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment
import com.dalritro.pipi.wallpaper.mine.adapter.MineWorkAdapter
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBeanWrapper
import com.dalritro.pipi.wallpaper.mine.dialog.MineWorkDeleteDialog
import kotlinx.android.synthetic.main.fragment_mine_work.*
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.ConfigKeys
import unnamed.EventTracker2
import unnamed.FragmentSwitchEvent
import unnamed.MineWorkPresenter
import unnamed.MineWorkView
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder

class MineWorkFragment : BaseFragment(), MineWorkView {
    private val adapter: MineWorkAdapter = MineWorkAdapter()
    /**
     * Created on first use with this fragment as its view, so the presenter's results come back
     * through the MineWorkView overrides below.
     */
    private val minePresenter: MineWorkPresenter by lazy { MineWorkPresenter(this) }
    /**
     * The 1-based page to request next; it moves forward only when showWorkList receives a full
     * page, and reloadData and onDeleteFinished reset it to 1.
     */
    private var page = 1
    /**
     * Serves both as the request size and as the end test: a response with fewer than 12 items is
     * treated as the last page.
     */
    private val pageSize = 12
    var scene: FunctionScene = FunctionScene.UNKNOWN
        set(value) {
            field = value
            // Forwards the scene to the adapter so both use the same value.
            adapter.scene = value
        }

    override fun initViews() {
        rvWork.layoutManager = GridLayoutManager(requireContext(), 3)
        rvWork.adapter = adapter
    }

    override fun initOnce() {
        // Sets the adapter's pre-load distance to one page size.
        adapter.loadMoreModule.preLoadNumber = pageSize
    }

    override fun initEvents() {
        super.initEvents()
        EventTracker2.trackEvent(
            StringDecoder.decode(""),
            EventTracker2.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                actionType = StringDecoder.decode(""),
                scene = SceneMapper.getSceneName(scene)
            )
        )
    }

    override fun initData() {
        // Posts the switch to MainFragment with the current scene before finishing the hosting
        // activity.
        tvEmpty.setOnClickListener {
            EventTracker2.trackEvent(
                StringDecoder.decode(""),
                EventTracker2.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    scene = SceneMapper.getSceneName(scene)
                )
            )
            EventBus.getDefault().post(
                FragmentSwitchEvent(
                    MainFragment::class.java.name,
                    scene
                )
            )
            requireActivity().finish()
        }
        // The 500 ms debounce keeps rapid taps from opening more than one confirmation dialog.
        ClickUtils.applySingleDebouncing(tvDelete, 500L) {
            EventTracker2.trackEvent(
                StringDecoder.decode(""),
                EventTracker2.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    scene = SceneMapper.getSceneName(scene)
                )
            )
            val selectedWorks = adapter.getSelectedWorks()
            // With nothing selected, no dialog is shown.
            if (selectedWorks.isEmpty()) {
                return@applySingleDebouncing
            }
            MineWorkDeleteDialog(
                requireContext(),
                PageTag(StringDecoder.decode("")),
                object : Callback2<Int> {
                    override fun call(type: Int) {
                        // Only result 0 starts the delete. The button stays disabled until
                        // onDeleteFinished or result 200 in onDeleteResult enables it again, which
                        // blocks a second request meanwhile.
                        when ((type as Number).toInt()) {
                            0 -> {
                                tvDelete.isEnabled = false
                                minePresenter.deleteWorks(selectedWorks)
                            }
                        }
                    }
                }
            ).let {
                PopupBuilder.Builder(requireContext())
                    .asCustom(it)
                    .show()
            }
        }
        // Requests the current page, which showWorkList has already advanced past the last full
        // page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

    override fun loadData() {
        super.loadData()
        // The face-change scene has its own key, and every other scene uses the default one.
        val apiType =
            if (scene == FunctionScene.IMG_FACE_CHANGE) ConfigKeys.Names.faceChangeKey() else ConfigKeys.Names.defaultKey()
        minePresenter.loadWorks(apiType, page, pageSize)
    }

    fun setDeleteMode(isDeleteMode: Boolean) {
        if (isDeleteMode) {
            adapter.deleteMode = false
            tvDelete.visibility = View.GONE
        } else {
            adapter.deleteMode = true
            tvDelete.visibility = View.VISIBLE
        }
    }

    override fun showWorkList(workList: ArrayList<MineWorkBeanWrapper>) {
        // The first page replaces the list and shows the empty view when nothing came back, while
        // later pages are appended. For example, 12 items on page 1 mark loading complete and set
        // page to 2, and then 5 items on page 2 end loading with page left at 2.
        if (page == 1) {
            clEmpty.visibility = if (workList.isEmpty()) View.VISIBLE else View.GONE
            adapter.setList(workList)
        } else {
            adapter.addData(workList)
        }
        if (workList.size < pageSize) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
            page += 1
        }
    }

    fun isDeleteMode() = adapter.deleteMode

    /** Loads the works again from their first page. */
    fun reloadData() {
        page = 1
        loadData()
    }

    override fun onDeleteFinished() {
        tvDelete.isEnabled = true
        // Starts again from the first page so the list no longer holds the deleted works.
        page = 1
        loadData()
    }

    override fun onDeleteResult(resultCode: Int) {
        // Returns once the fragment has no view, because the view references below need one.
        if (view == null) return
        ToastUtils.showShort(StringDecoder.decode(""))
        // 100 shows the empty state on the first page, 200 re-enables deleting
        when (resultCode) {
            100 -> {
                if (page == 1) {
                    clEmpty.visibility = View.VISIBLE
                }
            }
            200 -> {
                tvDelete.isEnabled = true
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_mine_work

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
