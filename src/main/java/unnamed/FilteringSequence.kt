/*
 * Lazily filters a sequence, keeping the items whose predicate result equals inverse, so the
 * default of true keeps matching items and false keeps the rest. Each iterator pulls from the
 * source only as far as the next kept item.
 */
package unnamed

import java.util.NoSuchElementException

class FilteringSequence<T>(
        private val sequence: Sequence<T>,
        private val inverse: Boolean = true,
        private val predicate: (T) -> Boolean
) : Sequence<T> {
    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            val sourceIterator: Iterator<T> = sequence.iterator()
            var nextItem: T? = null
            /** [-1] : not calculated, [0] : no next element, [1] : next element exists.  */
            var state = -1

            private fun calcNext() {
                while (sourceIterator.hasNext()) {
                    val item = sourceIterator.next()
                    if (predicate(item) == inverse) {
                        nextItem = item
                        state = 1
                        return
                    }
                }
                state = 0
            }

            override fun next(): T {
                if (state == -1)
                    calcNext()
                if (state == 0)
                    throw NoSuchElementException()
                val result = nextItem
                nextItem = null
                // Resetting to -1 makes the following hasNext or next scan forward for a new item.
                state = -1

                // The cast is needed because nextItem is nullable, and a kept null item comes back
                // as null.
                @Suppress("UNCHECKED_CAST")
                return result as T
            }

            override fun hasNext(): Boolean {
                if (state == -1)
                    calcNext()
                return state == 1
            }
        }
    }
}
