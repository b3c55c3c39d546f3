/*
 * A view of a ListMultimap limited to keys that pass keyPredicate. The filtering itself lives in
 * FilteredKeyMultimapBase. This class only narrows the return types to List by casting what the
 * base methods return. The casts depend on the delegate being a ListMultimap, which the
 * constructor enforces.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Predicate;
import com.google.common.collect.ListMultimap;

import java.util.List;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@GwtCompatible
public final class FilteredKeyListMultimap<K, V> extends FilteredKeyMultimapBase<K, V> implements ListMultimap<K, V> {
    /**
     * Accepting only a ListMultimap as the unfiltered source is what keeps the List casts in the
     * methods below valid.
     */
    public FilteredKeyListMultimap(ListMultimap<K, V> unfiltered, Predicate<? super K> keyPredicate) {
        super(unfiltered, keyPredicate);
    }

    @Override
    public ListMultimap<K, V> delegate() {
        return (ListMultimap<K, V>) super.delegate();
    }

    @Override
    public List<V> get(@ParametricNullness K key) {
        return (List<V>) super.get(key);
    }

    @Override
    public List<V> removeAll(@CheckForNull Object key) {
        return (List<V>) super.removeAll(key);
    }

    @Override
    public List<V> replaceValues(@ParametricNullness K key, Iterable<? extends V> values) {
        return (List<V>) super.replaceValues(key, values);
    }
}
