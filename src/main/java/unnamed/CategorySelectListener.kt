package unnamed

/** Hears which category of the pop-up list was picked. */
interface CategorySelectListener {
    fun onSelect(position: Int)
}
