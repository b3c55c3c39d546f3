/*
 * Shows face-change materials as a list of cover images, each with a set button, and reports how
 * long the user stayed before tapping it. Another component calls markShown to stamp the display
 * time, which lastShownTime keeps. A tap then computes the stay from that stamp and sends a
 * tracking event carrying the current category, gender and the fixed IMG_FACE_CHANGE scene. Only
 * after that does it pass the bean on through onSceneResult. getCurrentItem lets callers ask which
 * bean is fully on screen.
 */
package com.dalritro.pipi.wallpaper.detail.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean

import unnamed.EventTracker2
import unnamed.ImageLoaderUtils
import unnamed.SceneCallback
import unnamed.SceneMapper
import unnamed.StringDecoder
import unnamed.AppStateManager

/**
 * 描述：换脸详情列表使用的adapter
 */
class ImgChangeFaceDetailAdapter(
    var mActivity: AppCompatActivity
) : BaseQuickAdapter<MaterialBean, BaseViewHolder>(R.layout.item_detail_face_change_video), SceneCallback {

    /**
     * Returns null when the position is -1 or otherwise outside the data, because getItemOrNull
     * does not throw on a bad index.
     */
    override fun getCurrentItem(): MaterialBean? {
        return getItemOrNull(findFirstVisiblePosition())
    }

    override fun markShown() {
        lastShownTime = System.currentTimeMillis()
    }

    /**
     * Zero means markShown has not run yet, and reportStayDuration then sends nothing.
     */
    private var lastShownTime: Long = 0

    public override fun convert(holder: BaseViewHolder, bean: MaterialBean) {
        // Resets the cover to the grey color first, so a recycled holder does not keep showing the
        // previous bean's image.
        holder.itemView.findViewById<ImageView>(R.id.imgCover).setImageResource(R.color.color_888888)
        ImageLoaderUtils.loadWithPlaceholders(
            holder.itemView.findViewById(R.id.imgCover), // 目标 ImageView
            bean.thumbUrl ?: "",
            R.color.color_888888,
            R.color.color_888888
        )

        // Debounced so that a burst of taps gives one report and one scene result. The report goes
        // first so the stay is measured at the tap.
        ClickUtils.applySingleDebouncing(holder.itemView.findViewById<TextView>(R.id.tvSet)) {
            reportStayDuration(bean)
            onSceneResult(mActivity, bean, FunctionScene.IMG_FACE_CHANGE)
        }
    }

    private fun findFirstVisiblePosition(): Int {
        val recyclerView = recyclerViewOrNull ?: return -1
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // Gives -1 when no item is completely visible, for example while a page is mid-scroll.
            return layoutManager.findFirstCompletelyVisibleItemPosition()
        }
        // Any other layout manager falls back to the first item.
        return 0
    }

    // 上报从展示到点击之间停留的秒数
    private fun reportStayDuration(bean: MaterialBean) {
        val now = System.currentTimeMillis()
        // Skips the report if no show time was stamped or the clock has not moved forward, so the
        // duration is never negative.
        if (lastShownTime == 0L || now <= lastShownTime) return
        // Whole seconds, truncated: shown at 10 000 ms and tapped at 14 500 ms gives 4.
        val stayDurationMs = (now - lastShownTime) / 1000
        sendReport(
            activityName = StringDecoder.decode(""),
            unlockType = bean.unlockType().des,
            materialNo = bean.videoNo ?: "",
            stayDuration = stayDurationMs.toString(),
            materialName = bean.name ?: ""
        )
    }

    private fun sendReport(
        activityName: String,
        activityState: String = StringDecoder.decode(""),
        sourceName: String = StringDecoder.decode(""),
        unlockType: String = "",
        materialNo: String = "",
        stayDuration: String = "",
        materialName: String = ""
    ) {
        // Empty when the detail activity holds no material list or category.
        val categoryName = EffectsDetailAct.getMaterialListBean()?.category?.categoryName ?: ""
        val scene = FunctionScene.IMG_FACE_CHANGE
        val params = EventTracker2.buildEvent(
            token = StringDecoder.decode(""),
            activityState = activityState,
            activityName = activityName,
            sourceName = sourceName,
            objectId = categoryName,
            unlockType = unlockType,
            gender = AppStateManager.getGender().code,
            activityEnter = materialNo,
            modelType = SceneMapper.toKey(scene),
            stayDuration = stayDuration,
            materialName = materialName,
            functionType = SceneMapper.toCode(scene)
        )
        EventTracker2.report(StringDecoder.decode(""), params)
    }
}
