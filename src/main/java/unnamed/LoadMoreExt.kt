package unnamed

import com.chad.library.adapter.base.module.BaseLoadMoreModule

/** Marks a list's last page loaded: no more pages are asked for. */
fun BaseLoadMoreModule.setLoadMoreEnabled() = loadMoreEnd()
