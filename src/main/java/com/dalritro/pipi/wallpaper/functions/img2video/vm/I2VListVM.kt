package com.dalritro.pipi.wallpaper.functions.img2video.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.drake.net.Post
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.RequestParams
import unnamed.StringDecoder

class I2VListVM: ViewModel() {

    val path = StringDecoder.decode("")

    companion object {
        private const val pageSize = 10
    }

    // Loads one page; the Boolean says whether a full page came back (more may follow).
    // Any failure yields an empty list and false.
    suspend fun fetchList(page: Int): Pair<List<I2VListItem>, Boolean> = suspendCoroutine { cont ->
        scopeNetLife {
            val lists: List<I2VListItem> = Post<List<I2VListItem>>(StringDecoder.decode("")) {
                setBody(
                    RequestParams(
                        StringDecoder.decode("") to page,
                        StringDecoder.decode("") to pageSize
                    )
                )
            }.await()
            cont.resume(lists to (lists.size >= pageSize))
        }.catch {
            cont.resume(emptyList<I2VListItem>() to false)
        }
    }
}
