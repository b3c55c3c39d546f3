/*
 * Drives a paged list of effect videos in which each item binds a cover image, a player surface
 * and a set button, and the base play-list adapter creates a player item per holder. Cover
 * visibility is toggled around paging: selecting a page shows its neighbours' covers, and starting
 * playback hides the current page's cover and stamps start times. Those timestamps become
 * whole-second durations that are sent through reportEvent when the set button is tapped or
 * reportPlayDuration is called. The current item is always taken from the first completely visible
 * position.
 */
package com.dalritro.pipi.wallpaper.detail.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import kotlinx.android.synthetic.main.item_detail_face_change_video.view.*
import unnamed.AppStateManager
import unnamed.EventTracker2
import unnamed.MaterialActionHandler
import unnamed.SceneMapper
import unnamed.StringDecoder
import unnamed.VideoPlayItem
import unnamed.loadWithPlaceholders

class EffectsDetailAdapter(mActivity: AppCompatActivity, var scene: FunctionScene) :
    BaseDetailAdapter(mActivity, R.layout.item_detail_face_change_video), MaterialActionHandler {

    /**
     * Activity handed to preparePlayback when the set button is tapped.
     */
    var hostActivity: AppCompatActivity = mActivity

    /**
     * Pairs the holder with the video URL, or an empty string when it is null, and a cache
     * location derived from the play context and the bean.
     */
    override fun createPlayerItem(holder: BaseViewHolder, bean: MaterialBean): VideoPlayItem {
        val cachePath = SpecialEffectsModuleHelper.getMaterialCachePath(getPlayContext(), bean)
        return VideoPlayItem(holder, bean.videoUrl.orEmpty(), cachePath)
    }

    /**
     * Restores the covers one position before and after the first completely visible item; for
     * example, at position 3 the map entries 2 and 4 get imgCover shown, and positions without a
     * player item are skipped.
     */
    override fun onPageSelected() {
        val firstItemPosition = getFirstVisiblePosition()
        val playItemMap = getPlayItemMap()
        // 显示前一个视频的封面
        if (playItemMap.containsKey(firstItemPosition - 1)) {
            val youTubePlayerItem = playItemMap.get(firstItemPosition - 1)
            youTubePlayerItem?.holder?.itemView?.run {
                findViewById<ImageView>(R.id.imgCover)?.visibility = View.VISIBLE
            }
        }
        // 显示后一个视频的封面
        if (playItemMap.containsKey(firstItemPosition + 1)) {
            val youTubePlayerItem = playItemMap.get(firstItemPosition + 1)
            youTubePlayerItem?.holder?.itemView?.run {
                findViewById<ImageView>(R.id.imgCover)?.visibility = View.VISIBLE
            }
        }

        // A selection event is reported only when currentBean is non-null.
        currentBean?.run {
            reportEvent(objectId = StringDecoder.decode(""), eventType = StringDecoder.decode(""),
                unlockDes = unlockType().des,
                videoNo = videoNo.orEmpty(),materialName = name.orEmpty())
        }
    }

    /**
     * Merges the arguments with context read at call time: the material list's category name from
     * EffectsDetailAct (empty if missing), this adapter's scene mapped to a key, and the current
     * gender code. unlockDes is sent as controlName and videoNo as script_name.
     */
    private fun reportEvent(
        objectId: String,
        activityEnter: String = StringDecoder.decode(""),
        eventType: String = StringDecoder.decode(""),
        unlockDes: String = "",
        videoNo: String = "",
        duration: String = "",
        materialName:String = ""
    ) {
        EventTracker2.track(
            StringDecoder.decode(""),
            EventTracker2.buildParams(
                activityEnter = activityEnter,
                objectId = objectId,
                eventType = eventType,
                module = EffectsDetailAct.getMaterialListBean()?.category?.categoryName.orEmpty(),
                controlName = unlockDes,
                scene = SceneMapper.sceneKey(this.scene),
                gender = AppStateManager.getGender().code,
                script_name = videoNo,
                methodName = StringDecoder.decode(""),
                duration= duration,
                materialName = materialName
            )
        )
    }

    /**
     * Set together in onPlayStarted; until then playingBean is null and reportPlayDuration does
     * nothing.
     */
    private var playingBean: MaterialBean? = null
    private var playStartTime: Long = 0L

    override fun preparePlayback(activity: Activity, bean: MaterialBean, scene: FunctionScene) {
        super.preparePlayback(activity, bean, scene)
    }

    override fun startPlayback(activity: Activity, bean: MaterialBean, scene: FunctionScene, position: Int) {
        super.startPlayback(activity, bean, scene, position)
    }

    fun reportPlayDuration() {
        // Elapsed time is truncated to whole seconds, so a start at 10000 ms and a current time of
        // 12999 ms gives "2". Nothing is sent if the start is still 0 or the clock has not moved
        // forward. The start is not reset here, so a second call measures from the same start, and
        // materialName keeps its default.
        val lianVideo = playingBean ?: return
        val currentTime = System.currentTimeMillis()
        if (playStartTime != 0L && currentTime > playStartTime) {
            val duration = (currentTime - playStartTime) / 1000  // 转换为秒
            reportEvent(
                objectId = StringDecoder.decode(""),
                unlockDes = lianVideo.unlockType().des,
                videoNo = lianVideo.videoNo.orEmpty(),
                duration = duration.toString()
            )
        }
    }

    /**
     * A value of 0 means it was never stamped, which suppresses reportViewTime.
     */
    private var viewStartTime: Long = 0L

    // 记录查看开始时间
    override fun recordViewStart() {
        viewStartTime = System.currentTimeMillis()
    }

    /**
     * Acts only when the first completely visible position has a player item; it then hides that
     * cover, stamps both start times and makes the current bean the playingBean.
     */
    override fun onPlayStarted() {
        val firstItemPosition = getFirstVisiblePosition()
        val playItemMap = getPlayItemMap()

        if (playItemMap.containsKey(firstItemPosition)) {
            val youTubePlayerItem = playItemMap.get(firstItemPosition)
            if (youTubePlayerItem != null) {
                youTubePlayerItem.holder.itemView.imgCover?.visibility = View.GONE

                currentBean?.run {
                    // 开始播放时记录时间
                    viewStartTime = System.currentTimeMillis()
                    playStartTime = System.currentTimeMillis()
                    playingBean = this
                }
            }
        }
    }

    // 上报查看时长
    private fun reportViewTime(bean: MaterialBean) {
        // Uses the same truncation as reportPlayDuration but measures from viewStartTime and adds
        // the material name; for example, 65400 ms elapsed gives "65".
        val currentTime = System.currentTimeMillis()
        if (viewStartTime != 0L && currentTime > viewStartTime) {
            val duration = (currentTime - viewStartTime) / 1000  // 转换为秒

            reportEvent(
                objectId = StringDecoder.decode(""),
                unlockDes = bean.unlockType().des,
                videoNo = bean.videoNo.orEmpty(),
                duration = duration.toString(),
                materialName = bean.name.orEmpty()
            )
        }
    }

    /**
     * Recomputed on every read, so it follows scrolling instead of being cached.
     */
    override val currentBean: MaterialBean?
        get() = getBeanAt(getFirstVisiblePosition())

    override fun bindItem(holder: BaseViewHolder, bean: MaterialBean) {
        super.bindItem(holder, bean)
        // The flat colour replaces a recycled holder's old image straight away, while the
        // thumbnail loads.
        holder.itemView.imgCover.setImageResource(R.color.color_888888)

        holder.itemView.imgCover.loadWithPlaceholders(
            bean.thumbUrl.orEmpty(),
            R.color.color_888888,
            R.color.color_888888
        )
        // Zoom mode crops the video to fill the item instead of letterboxing it, and disabling the
        // controller keeps taps from showing playback controls.
        holder.itemView.surfaceView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        holder.itemView.surfaceView.useController = false

        // Debounced so that rapid taps run the handler once; each run reports view time for this
        // bound bean before preparing playback.
        ClickUtils.applySingleDebouncing(holder.itemView.tvSet) {
            reportViewTime(bean)
            preparePlayback(hostActivity, bean, scene)
        }
    }

    /**
     * Returns -1 when no RecyclerView is attached and 0 for a layout manager that is not a
     * LinearLayoutManager. Otherwise it returns findFirstCompletelyVisibleItemPosition, which is
     * itself RecyclerView.NO_POSITION (-1) when no item is fully visible, such as mid-swipe.
     */
    override fun getFirstVisiblePosition(): Int {
        val recyclerView = getAttachedRecyclerView()
        return if (recyclerView == null) -1 else {
            var itemPosition = 0
            when (recyclerView.layoutManager) {
                is LinearLayoutManager -> {
                    itemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                }
            }
            itemPosition
        }
    }
}
