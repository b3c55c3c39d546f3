/*
 * Combines a read-write value and a value provider, and adds a caller-defined check for whether
 * two values count as the same.
 */
package unnamed

public interface ValueHolder2<T> : ReadWriteValue<T>, ValueProvider<T> {
    override var value: T

    public fun isSameValue(t1: T, t2: T): Boolean
}
