/*
 * Tracks which list items have been fully shown in a RecyclerView that uses a LinearLayoutManager,
 * and reports each key once. On every scroll, or after scheduleRefresh, it walks the visible
 * position range. It keeps only positions below the subclass's data count whose view is entirely
 * on screen, then asks the subclass for an exposure flag and key. Unseen keys go to onItemExposed
 * and into a shared set that only clearExposedItems empties.
 */
package com.dalritro.pipi.wallpaper.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表 item 曝光（展示通知）统一工具
 *
 * @param T 用于维护曝光状态的唯一键类型（如数据对象本身、id 等）
 */
abstract class ItemExposureOnScrollListener<T> : RecyclerView.OnScrollListener() {

    /**
     * Keys already reported. HashSet uses T's equals/hashCode, so equal keys at different
     * positions are reported only once.
     */
    private val exposedItems = HashSet<T>()

    /**
     * 数据总条数（用于边界校验）
     */
    abstract fun getDataCount(): Int

    /**
     * 返回当前位置是否“有效且可曝光”，以及对应的唯一键
     */
    abstract fun getExposureInfo(position: Int): Pair<Boolean, T?>

    /**
     * 扫描到新的可被曝光的 item 时触发（达到 100%）
     */
    abstract fun onItemExposed(position: Int, item: T)

    /**
     * 可选钩子：任何可见项，无论是否曝光，都会触发
     */
    open fun onItemScanned(position: Int) {}

    /**
     * 主动触发一次刷新（延迟 16ms 执行）
     */
    fun scheduleRefresh(view: RecyclerView) {
        // Runs the scan after work already queued on the view. This covers cases where no scroll
        // event arrives, such as newly loaded data.
        view.postDelayed({
            refreshItemExposure(view)
        }, 16)
    }

    /**
     * 清空已曝光记录
     */
    fun clearExposedItems() {
        exposedItems.clear()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        refreshItemExposure(recyclerView)
    }

    /**
     * 针对 LayoutManager 获取可见范围，逐个 item 判断
     */
    private fun refreshItemExposure(recyclerView: RecyclerView) {
        // With any other layout manager the scan ends silently and nothing is reported.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            ?: return
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        (firstVisible..lastVisible)
            .asSequence()
            .filter { it < getDataCount() }
            .filter { isItemVisibleAt(it, recyclerView, layoutManager) }
            .forEach { position ->
                val (isExposureItem, itemKey) = getExposureInfo(position)
                onItemScanned(position)
                // Example: scanning positions 3..5, where position 4's key was already seen,
                // reports only 3 and 5. A null key or a false flag is scanned but never recorded.
                if (isExposureItem && itemKey != null && !exposedItems.contains(itemKey)) {
                    onItemExposed(position, itemKey)
                    exposedItems.add(itemKey)
                }
            }
    }

    /**
     * item 完全可见（globalVisibleRect 高度不小于 item 实际高度）才判定为曝光
     */
    private fun isItemVisibleAt(
        position: Int,
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager
    ): Boolean {
        val itemView = layoutManager.findViewByPosition(position) ?: return false
        val rect = Rect()
        // A 300px item with 100px clipped has a 200px visible rect, which fails this check.
        return itemView.getGlobalVisibleRect(rect) && rect.height() >= itemView.height
    }
}
