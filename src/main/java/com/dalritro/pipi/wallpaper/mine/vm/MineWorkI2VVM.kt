/*
 * Keeps the ids of works marked for deletion in a set and deletes them through I2VRepository in
 * viewModelScope. The outcome is reported through deleteResult. Pages of works are fetched by the
 * caller's coroutine through loadPage.
 */
package com.dalritro.pipi.wallpaper.mine.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VWorkItem
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VRepository
import kotlinx.coroutines.launch

/** The user's image-to-video works: loaded page by page, and the ones selected for deleting. */
class MineWorkI2VVM : ViewModel() {
    private val selected = mutableSetOf<Int>()
    private val deleteResult = MutableLiveData<Boolean>()

    fun deleteResult(): LiveData<Boolean> = deleteResult

    fun hasSelected() = selected.isNotEmpty()

    fun isSelected(id: Int) = id in selected

    fun toggleSelected(id: Int) {
        // remove returns false when the id was absent, so one call adds the id and the next call
        // removes it.
        if (!selected.remove(id)) selected.add(id)
    }

    fun clearSelected() = selected.clear()

    fun deleteSelected() {
        // Copies the ids first, so toggles made while the request runs don't change what is sent.
        val ids = selected.toList()
        viewModelScope.launch {
            // The delete counts as done when the answer carries data. An exception counts as
            // failure and keeps the selection.
            val deleted = runCatching { I2VRepository.deleteWorks(ids).data != null }.getOrDefault(false)
            if (deleted) selected.clear()
            deleteResult.value = deleted
        }
    }

    /** A page of works, and whether more pages follow. */
    suspend fun loadPage(index: Int): Pair<List<I2VWorkItem>, Boolean> {
        val works = I2VRepository.getWorks(index, PAGE_SIZE).data.orEmpty()
        // A full page means more may follow: 12 works gives true, and 7 gives false. If the total
        // is a multiple of 12, one more request returns an empty page and false.
        return works to (works.size >= PAGE_SIZE)
    }

    companion object {
        private const val PAGE_SIZE = 12
    }
}
