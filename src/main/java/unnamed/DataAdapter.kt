package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A list whose shown items are reported (`ListDataEventHelper`): its view, and the id of the item at a position. */
interface DataAdapter {
    fun getRecyclerView(): RecyclerView?
    fun getBeanId(position: Int): String?
}
