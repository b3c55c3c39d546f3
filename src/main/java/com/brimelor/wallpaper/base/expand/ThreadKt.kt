/*
 * Three lazily created executors behind posting helpers: main-thread work goes through a Handler
 * on the main looper, general background work through a cached pool, and downloads through their
 * own pool.
 */
package com.brimelor.wallpaper.base.expand

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

// region Executors

private val cachedExecutors: ExecutorService by lazy {
    Executors.newCachedThreadPool()
}

private val downloadExecutors: ThreadPoolExecutor by lazy {
    // The queue is unbounded, so at most 5 threads run and further tasks wait queued.
    ThreadPoolExecutor(5, 20, 60L, TimeUnit.SECONDS, LinkedBlockingQueue(), Executors.defaultThreadFactory())
}

private val mainExecutors: Handler by lazy {
    Handler(Looper.getMainLooper())
}

// endregion


fun postToMain(task: () -> Unit) {
    mainExecutors.post { task() }
}

fun executeCached(task: () -> Unit) {
    cachedExecutors.execute { task() }
}

fun executeDownload(task: () -> Unit) {
    downloadExecutors.execute { task() }
}
