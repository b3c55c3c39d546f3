/* Stand-in for drake BRV's RecyclerView helpers (not served). */
package com.drake.brv.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.annotaion.DividerOrientation

val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter ?: throw IllegalStateException("no BindingAdapter set up")

var RecyclerView.models: List<Any?>?
    get() = (adapter as? BindingAdapter)?.models
    set(value) {
        bindingAdapter.models = value
    }

fun RecyclerView.linear(orientation: Int = RecyclerView.VERTICAL): RecyclerView = apply {
    layoutManager = LinearLayoutManager(context, orientation, false)
}

fun RecyclerView.grid(spanCount: Int = 1): RecyclerView = apply {
    layoutManager = GridLayoutManager(context, spanCount)
}

fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter =
    BindingAdapter().also { block(it, this); adapter = it }

fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView = apply {
    addItemDecoration(DefaultDecoration().apply(block))
}

/** Space of [size] pixels between items, in the given [orientation]. */
class DefaultDecoration : RecyclerView.ItemDecoration() {
    var orientation = DividerOrientation.HORIZONTAL
    private var size = 0

    /** Whether space is also left before the first item. */
    var includeVisible = false

    fun setDivider(size: Int) {
        this.size = size
    }

    /**
     * Only offsets are set and nothing is drawn, unlike BRV's DefaultDecoration, which also paints
     * the divider in the gap it leaves.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0 && !includeVisible) return
        when (orientation) {
            DividerOrientation.HORIZONTAL -> outRect.left = size
            DividerOrientation.VERTICAL -> outRect.top = size
            DividerOrientation.GRID -> { outRect.left = size; outRect.top = size }
        }
    }
}
