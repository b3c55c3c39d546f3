package unnamed

/** Hears what the picture selector hands back. */
interface SelectResultListener<T> {
    fun onResult(list: ArrayList<T>?)
    fun onCancel()
}
