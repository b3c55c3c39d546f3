package unnamed

public interface RangeSetterHolder<V> : ReadableProperty<V> {
    val setter: Setter<V>

    interface Setter<V> : ReadableProperty.Setter<V>, SetterBase<UnitValue>
}
