/*
 * Skeletal mutable map over java.util.AbstractMap: subclasses must supply entries and put, while
 * size, keys and values come from superclass views built on entries.
 */
package unnamed

import kotlin.SinceKotlin

@SinceKotlin("1.1")
abstract class AbstractPageMap<K, V> internal constructor() : java.util.AbstractMap<K, V>(), MutableMap<K, V> {
    override val size: Int get() = super.size

    override abstract val entries: MutableSet<MutableMap.MutableEntry<K, V>>

    override abstract fun put(key: K, value: V): V?

    override val keys: MutableSet<K> get() = super.keys as MutableSet<K>
    override val values: MutableCollection<V> get() = super.values as MutableCollection<V>
}
