/*
 * Declares a property type whose setter is both an accessor and a function returning Unit.
 */
package unnamed

import kotlin.reflect.KFunction
import kotlin.reflect.KProperty

public interface RangeSetterHolder<V> : KProperty<V> {
    val setter: Setter<V>

    interface Setter<V> : KProperty.Accessor<V>, KFunction<Unit>
}
