/*
 * Fetches one page of surname-avatar materials by POSTing the current keyword, page number and
 * page size, and returns the list paired with a flag saying whether another page may exist. Set
 * keyword before calling fetchList, because it is read when the request is built.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.drake.net.Post
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.bean.LastNameAvatarMaterial
import unnamed.RequestParams
import unnamed.StringDecoder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 姓氏头像素材列表 VM：按页拉取素材列表，
 * 返回 (列表, 是否可能还有下一页)。
 */
class LastNameAvatarListFragVM : ViewModel() {

    companion object {
        /**
         * Used both as the requested page size and as the full-page threshold: 10 items returned
         * gives true, 7 gives false.
         */
        private const val PAGE_SIZE = 10
        private val DEFAULT_TEXT = StringDecoder.decode("")
    }

    var keyword: String = ""
    var category: String = ""

    suspend fun fetchList(page: Int): Pair<List<LastNameAvatarMaterial>, Boolean> {
        // Wraps the network scope in a suspension; on any failure it resumes with an empty list
        // and false, so paging stops.
        return suspendCoroutine { cont ->
            scopeNetLife {
                val list = Post<List<LastNameAvatarMaterial>>(StringDecoder.decode("")) {
                    body = RequestParams(
                        StringDecoder.decode("") to keyword,
                        StringDecoder.decode("") to "",
                        StringDecoder.decode("") to 0,
                        StringDecoder.decode("") to StringDecoder.decode(""),
                        StringDecoder.decode("") to page,
                        StringDecoder.decode("") to PAGE_SIZE
                    )
                }.await()
                // 满一页时认为还有下一页
                cont.resume(list to (list.size >= PAGE_SIZE))
            }.catch { cont.resume(emptyList<LastNameAvatarMaterial>() to false) }
        }
    }
}
