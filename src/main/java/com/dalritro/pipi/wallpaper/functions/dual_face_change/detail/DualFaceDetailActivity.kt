/*
 * Shows a vertical, page-snapping list of materials passed in through an intent extra, with each
 * row previewing an image. start() stores a MaterialListBean in the intent, and initData() reads
 * it back, binds its dataList and scrolls to its pos. Tapping a row's set button opens
 * DualFaceSelectingDialog for that row's MaterialBean. reportEvent sends analytics on entry, on a
 * set tap, when scrolling settles and on back, taking its category from EffectsDetailAct rather
 * than from the intent.
 */
package com.dalritro.pipi.wallpaper.functions.dual_face_change.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.ActivityDualFaceDetailBinding
import com.dalritro.pipi.wallpaper.databinding.ItemDualFaceDetailBinding
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.functions.dual_face_change.selecting.DualFaceSelectingDialog
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialListBean
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.ImageLoaderUtils
import unnamed.SceneMapper
import unnamed.StringDecoder

/**
 * 两面换预览详情界面
 */
class DualFaceDetailActivity : BaseNatureActivity<ActivityDualFaceDetailBinding, DualFaceDetailVM>() {

    companion object {

        /**
         * Extra key shared by start() when writing the list and initData() when reading it, so
         * both sides must use this same constant.
         */
        private val EXTRA_MATERIAL_LIST = StringDecoder.decode("")

        fun start(context: Context, list: MaterialListBean, params: EffectsDetailAct.Params) {
            val intent = Intent(context, DualFaceDetailActivity::class.java)
            // The list travels as a Serializable extra and is cast back to MaterialListBean in
            // initData().
            intent.putExtra(EXTRA_MATERIAL_LIST, list)
            context.startActivity(intent)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener { onBackPressed() }
        reportEvent("", subPage = StringDecoder.decode(""))
        initListView()
    }

    private fun initListView() {
        binding.recyclerView.linear(RecyclerView.VERTICAL).setup {
            addType<MaterialBean>(R.layout.item_dual_face_detail)
            // getModel returns the MaterialBean bound to the clicked row, so the dialog receives
            // exactly that item.
            onClick(R.id.tv_btn_set) {
                reportEvent(StringDecoder.decode(""), subPage = StringDecoder.decode(""))
                DualFaceSelectingDialog.show(this@DualFaceDetailActivity, getModel<MaterialBean>())
            }
            onBind {
                val vb = ItemDualFaceDetailBinding.bind(itemView)
                // The preview prefers thumbUrl and falls back to videoUrl, passing an empty string
                // only when both are null.
                ImageLoaderUtils.loadAdaptiveUrl(
                    vb.ivPreview,
                    getModel<MaterialBean>().thumbUrl ?: getModel<MaterialBean>().videoUrl ?: "",
                    0
                )
            }
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reporting only on SCROLL_STATE_IDLE sends one event per settled scroll instead
                // of one per scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportEvent("", subPage = StringDecoder.decode(""))
                }
            }
        })
        // The snap helper makes each fling stop on a single item, so the vertical list behaves
        // like a pager and each idle event follows a landing on one page.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
    }

    /**
     * Reports an analytics event for this page, tagged with the current category and scene.
     */
    private fun reportEvent(
        tsp: String,
        curPage: String = StringDecoder.decode(""),
        subPage: String = StringDecoder.decode(""),
        declaration: String = "",
        subject: String = "",
        actionValue: String = ""
    ) {
        // Category comes from EffectsDetailAct's list, not this activity's intent; if that list or
        // its category is null, the category is empty.
        val materialBean = EffectsDetailAct.getMaterialList()
        val category = materialBean?.category?.categoryName ?: ""
        val sceneId = SceneMapper.getSceneId(FunctionScene.DUAL_FACE_IMG)
        val channelType = AppStateManager.getChannel()
        val actionType = SceneMapper.getSceneType(FunctionScene.DUAL_FACE_IMG)
        EventTracker2.track(
            eventName = StringDecoder.decode(""),
            params = EventTracker2.buildParams(
                StringDecoder.decode(""),
                curPage,
                tsp,
                subPage,
                category,
                declaration,
                channelType,
                subject,
                sceneId,
                action = actionValue,
                action_type = actionType
            )
        )
    }

    override fun onBackPressed() {
        // The base back handling runs first, so this event is reported after the activity has
        // begun finishing.
        super.onBackPressed()
        reportEvent(StringDecoder.decode(""), subPage = StringDecoder.decode(""))
    }

    override fun initData() {
        // A missing extra leaves the list empty; otherwise scrollToPosition jumps to list.pos
        // without animating.
        intent.getSerializableExtra(EXTRA_MATERIAL_LIST)?.let {
            val list = it as MaterialListBean
            binding.recyclerView.models = list.dataList
            binding.recyclerView.scrollToPosition(list.pos)
        }
    }
}
