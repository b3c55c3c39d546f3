/* Stand-in for drake Net's scope functions. */
package com.drake.net.utils

import com.drake.net.scope.AndroidScope
import com.drake.net.scope.NetCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

fun scope(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit): AndroidScope =
    AndroidScope(dispatcher = dispatcher).launch(block)

fun scopeNet(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit): NetCoroutineScope =
    NetCoroutineScope(dispatcher = dispatcher).launch(block) as NetCoroutineScope

/** A load of [PageRefreshLayout]'s page: a failure ends the refresh or the load-more as failed. */
fun com.drake.brv.PageRefreshLayout.scope(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope {
    val page = this
    return object : NetCoroutineScope() {
        override fun handleError(e: Throwable) {
            super.handleError(e)
            page.finish(false)
        }
    }.launch(block) as NetCoroutineScope
}
