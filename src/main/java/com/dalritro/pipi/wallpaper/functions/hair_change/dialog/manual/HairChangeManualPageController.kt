package com.dalritro.pipi.wallpaper.functions.hair_change.dialog.manual

/**
 * Pages through a list that [fetcher] loads a page at a time (pages from 1). A page shorter than [pageSize] is the
 * last one; pages already loaded are kept, so going back does not load again.
 */
class HairChangeManualPageController<T>(
    private val pageSize: Int,
    private val fetcher: suspend (page: Int) -> List<T>
) {
    private val pages = mutableMapOf<Int, List<T>>()
    private var current = 0
    private var lastPage = Int.MAX_VALUE

    private suspend fun load(page: Int): List<T> {
        val list = pages[page] ?: fetcher(page).also { pages[page] = it }
        if (list.size < pageSize) lastPage = page
        current = page
        return list
    }

    suspend fun loadFirstPage(): List<T> = load(1)

    suspend fun loadNextPage(): List<T> = if (hasNextPage()) load(current + 1) else pages[current].orEmpty()

    suspend fun loadPrevPage(): List<T> = if (hasPrevPage()) load(current - 1) else pages[current].orEmpty()

    fun hasNextPage(): Boolean = current in 1 until lastPage

    fun hasPrevPage(): Boolean = current > 1
}
