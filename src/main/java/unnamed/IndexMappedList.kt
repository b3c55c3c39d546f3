package unnamed

/**
 * Mutable view of a list that maps each index before delegating to it.
 */
class IndexMappedList<T>(
  private val delegate: MutableList<T>
) : AbstractMappedList<T>() {

  override fun add(index: Int, element: T) =
    delegate.add(mapIndexForAdd(index), element)

  override fun clear() {
    delegate.clear()
  }

  override fun get(index: Int) =
    delegate[mapIndex(index)]

  override val size
    get() = delegate.size

  override fun removeAt(index: Int) =
    delegate.removeAt(mapIndex(index))

  override fun set(index: Int, element: T) =
    delegate.set(mapIndex(index), element)
}
