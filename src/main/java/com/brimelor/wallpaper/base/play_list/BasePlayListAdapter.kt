/*
 * Binding stores each item's play item under its layout position, and playSelected later reads
 * that map using the first fully visible position. Playback is started once after the first layout
 * and again each time scrolling settles. playingPosition prevents the same page from being started
 * twice.
 */
package com.brimelor.wallpaper.base.play_list

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VPlayerMgr
import unnamed.VideoPlayItem

/**
 * A vertical pager of items that each have a video: the item on screen plays its video (cached, in the item's
 * `surfaceView`), the others keep their covers. Subclasses make each item's [VideoPlayItem] and bind its views.
 */
abstract class BasePlayListAdapter<T>(layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {
    /**
     * An entry is replaced when another item binds at the same layout position, so a lookup
     * returns the item bound there most recently.
     */
    private val playItems = HashMap<Int, VideoPlayItem>()
    private var player: I2VPlayerMgr? = null
    private var playingPosition = -1

    abstract fun createPlayerItem(holder: BaseViewHolder, bean: T): VideoPlayItem

    abstract val currentBean: T?

    open fun bindItem(holder: BaseViewHolder, bean: T) {}

    open fun onPageSelected() {}

    open fun recordViewStart() {}

    open fun onPlayStarted() {}

    fun getPlayItemMap(): Map<Int, VideoPlayItem> = playItems

    fun getPlayContext(): Context = context

    fun getAttachedRecyclerView(): RecyclerView? = recyclerViewOrNull

    fun getBeanAt(position: Int): T? = getItemOrNull(position)

    /**
     * Gives -1 when no item is fully visible or when the layout manager is not a
     * LinearLayoutManager.
     */
    open fun getFirstVisiblePosition(): Int =
        (recyclerViewOrNull?.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: -1

    override fun convert(holder: BaseViewHolder, item: T) {
        playItems[holder.layoutPosition] = createPlayerItem(holder, item)
        bindItem(holder, item)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(list: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) playSelected()
            }
        })
        recyclerView.post { playSelected() }
    }

    /** Plays the video of the item now on screen. */
    private fun playSelected() {
        val position = getFirstVisiblePosition()
        val item = playItems[position] ?: return
        // Stops when the same page is still on screen, so a scroll that settles without changing
        // the page does not restart its video.
        if (position == playingPosition) return
        playingPosition = position
        onPageSelected()
        recordViewStart()
        // playingPosition and the page hooks are updated before this check, so with a context that
        // is not a ComponentActivity the hooks still run but nothing plays.
        val activity = context as? ComponentActivity ?: return
        // One player is created on first need and reused for every page; it is tied to the
        // activity's lifecycle.
        val player = player ?: I2VPlayerMgr(activity, activity.lifecycle).also { player = it }
        player.playVideo(item.holder.getView(R.id.surfaceView), item.playUrl)
        onPlayStarted()
    }
}
