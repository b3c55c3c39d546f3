/*
 * Shows the user's works as a grid of Glide-loaded covers, with a browse mode and a batch-delete
 * mode. The click listener set in init checks deleteMode on each click. In delete mode it flips
 * that item's delete flag and redraws the list. Otherwise it sends a tracking event tagged with
 * the current scene and opens MakeResultAct for the clicked work. The scene field is read by both
 * tracking and launching at click time, so it should be set before clicks arrive; getSelectedWorks
 * collects the flagged works.
 */
package com.dalritro.pipi.wallpaper.mine.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.activity.MakeResultAct
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBean
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBeanWrapper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import unnamed.EventTracker2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.SceneMapper
import unnamed.StringDecoder

/**
 * 我的作品列表适配器
 *
 * 支持：
 * - 普通浏览模式：点击进入结果页
 * - 删除模式：批量选择删除
 */
@SuppressLint("NotifyDataSetChanged")
class MineWorkAdapter :
    BaseQuickAdapter<MineWorkBeanWrapper, BaseViewHolder>(R.layout.item_mine_work_list),
    LoadMoreModule {

    /**
     * Registers the click listener at construction, before any item is bound.
     */
    init {
        setupItemClick()
    }

    /**  功能场景  */
    var scene: FunctionScene = FunctionScene.VIDEO_FACE_CHANGE

    // ==================== 删除模式 ====================
    var deleteMode: Boolean = false
        set(value) {
            // Turning delete mode on clears all earlier selections, while turning it off leaves
            // them; the full rebind makes every marker follow the new mode.
            if (value) data.forEach { it.delete = false }
            notifyDataSetChanged()
            field = value
        }

    /**
     * 分发埋点事件
     */
    private fun dispatchAction(
        action: String,
        extra: String = StringDecoder.decode(""),
        execCover: String = StringDecoder.decode("")
    ) {

        // The scene is converted through SceneMapper on each call, so events sent after a scene
        // change carry the new value.
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                StringDecoder.decode(""),
                extra,
                action,
                execCover,
                scene = SceneMapper.toExecScene(scene)
            )
        )
    }

    private fun setupItemClick() {
        setOnItemClickListener { _, _, position ->
            if (deleteMode) {
                // Toggles only the clicked item, then rebinds the list so its marker icon switches
                // between selected and unselected.
                data[position].run {
                    delete = !delete
                    notifyDataSetChanged()
                }
            } else {
                dispatchAction(StringDecoder.decode(""))
                val itemSource = data[position]
                // A work with no URL is tracked but not opened, because the listener returns
                // early.
                val image = itemSource.mineWorkBean.worksUrl ?: return@setOnItemClickListener
                // Passes the work inside a ResultSource, together with its URL and the scene
                // current at click time.
                MakeResultAct.launch(
                    context,
                    MakeResultAct.ResultSource().apply { item = itemSource.mineWorkBean },
                    image,
                    scene
                )
            }
        }
    }

    /**
     * The cover and the marker are both refreshed on every bind, so recycled views show the
     * current item's state.
     */
    public override fun convert(helper: BaseViewHolder, item: MineWorkBeanWrapper) {
        setupViewData(helper, item.mineWorkBean)
        setupDeleteView(helper, item)
    }

    private fun setupViewData(helper: BaseViewHolder, item: MineWorkBean) {
        val ivCover = helper.getView<ImageView>(com.oblato.photo.R.id.ivCover)
        // Each bind applies a fixed timeout, center crop, one placeholder for both loading and
        // error, and full disk caching; a null URL is loaded as an empty string.
        Glide.with(context)
            .applyDefaultRequestOptions(
                RequestOptions()
                    .timeout(2000000)
                    .centerCrop()
                    .placeholder(R.mipmap.img_defalut_item_placeholder)
                    .error(R.mipmap.img_defalut_item_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            )
            .load(item.worksUrl ?: "")
            .into(ivCover)
    }

    private fun setupDeleteView(helper: BaseViewHolder, item: MineWorkBeanWrapper) {
        helper.run {
            val ivDelete = getView<ImageView>(R.id.ivDelete)
            // The marker shows only in delete mode, and its icon reflects this item's delete flag.
            ivDelete.visibility = if (deleteMode) View.VISIBLE else View.GONE
            ivDelete.setImageResource(
                if (item.delete) R.mipmap.ic_mine_work_delete_s
                else R.mipmap.ic_mine_work_delete
            )
        }
    }

    /**
     * Returns the flagged works in list order, or an empty list when none are selected.
     */
    fun getSelectedWorks(): List<MineWorkBean> =
        this.data.filter { it.delete }.map { it.mineWorkBean }
}
