/*
 * Wraps a Guava key-filtered view of another multimap and forwards each call to that view, so
 * reads and writes pass through the filter to the unfiltered map.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.ForwardingMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;

/** A multimap seen through a key filter (Guava's Multimaps.filterKeys); FilteredKeyListMultimap's base. */
@ElementTypesAreNonnullByDefault
public class FilteredKeyMultimapBase<K, V> extends ForwardingMultimap<K, V> {
    private final Multimap<K, V> filtered;

    public FilteredKeyMultimapBase(Multimap<K, V> unfiltered, Predicate<? super K> keyPredicate) {
        // A ListMultimap takes the list overload, so the view stays a ListMultimap that keeps
        // value order and duplicates.
        filtered = unfiltered instanceof com.google.common.collect.ListMultimap
                ? Multimaps.filterKeys((com.google.common.collect.ListMultimap<K, V>) unfiltered, keyPredicate)
                : Multimaps.filterKeys(unfiltered, keyPredicate);
    }

    @Override
    public Multimap<K, V> delegate() {
        return filtered;
    }
}
