/*
 * Each call to iterator() gets a fresh iterator from the factory and wraps it in IteratorWrapper.
 */
package unnamed

class IteratorFactoryIterable<T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<WrappedValue<T>> {
    override fun iterator(): Iterator<WrappedValue<T>> {
        return IteratorWrapper(iteratorFactory())
    }
}
