package unnamed

/** A value with its position in the sequence it came from. */
data class WrappedValue<out T>(val index: Int, val value: T)

/** Hands out the values of [iterator] with their positions. */
class IteratorWrapper<out T>(private val iterator: Iterator<T>) : Iterator<WrappedValue<T>> {
    private var index = 0

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): WrappedValue<T> = WrappedValue(index++, iterator.next())
}
