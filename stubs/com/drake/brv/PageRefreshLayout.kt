/*
 * Stand-in for drake BRV's PageRefreshLayout (not served): a SmartRefreshLayout around a list that loads it page by page;
 * [index] is the page being loaded (from 1), [addData] adds a loaded page to the list's BindingAdapter.
 */
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

open class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {
    var index = 1
    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null

    init {
        setOnRefreshListener { index = 1; onRefresh?.invoke(this) }
        setOnLoadMoreListener { index++; onRefresh?.invoke(this) }
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout = apply { onRefresh = block }

    /** Loads the first page again. */
    fun refresh() {
        index = 1
        onRefresh?.invoke(this)
    }

    fun addData(data: List<Any?>?, hasMore: BindingAdapter.() -> Boolean = { true }) {
        val adapter = findList()?.bindingAdapter ?: return
        adapter.models = if (index == 1) data.orEmpty() else adapter.models.orEmpty() + data.orEmpty()
        finish(true, adapter.hasMore())
    }

    fun finish(success: Boolean, hasMore: Boolean = true) {
        if (index == 1) finishRefresh(success) else finishLoadMore(success)
        setEnableLoadMore(hasMore)
    }

    private fun findList(): RecyclerView? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { it is RecyclerView } as RecyclerView?
}
