package unnamed

/** A mutable list view whose indexes run backwards over the list it views: IndexMappedList's base. */
public abstract class AbstractMappedList<T> : AbstractMutableList<T>() {
    /** The viewed list's index of an element index of this view. */
    protected fun mapIndex(index: Int): Int {
        if (index !in 0 until size) throw IndexOutOfBoundsException("Element index $index must be in range [0, ${size - 1}].")
        return size - 1 - index
    }

    /** The viewed list's position of an insertion position of this view. */
    protected fun mapIndexForAdd(index: Int): Int {
        if (index !in 0..size) throw IndexOutOfBoundsException("Position index $index must be in range [0, $size].")
        return size - index
    }
}
