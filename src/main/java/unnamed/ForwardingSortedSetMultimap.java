/*
 * Guava-style forwarding base for a SortedSetMultimap. Subclasses supply delegate(), and each
 * method here passes its call straight to it, narrowing collection results to SortedSet. A
 * subclass can override single methods to change behavior while the rest keep forwarding.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ForwardingSetMultimap;
import com.google.common.collect.SortedSetMultimap;

import java.util.Comparator;
import java.util.SortedSet;

import javax.annotation.CheckForNull;

@GwtCompatible
@ElementTypesAreNonnullByDefault
public abstract class ForwardingSortedSetMultimap<K, V> extends ForwardingSetMultimap<K, V>
    implements SortedSetMultimap<K, V> {
  @Override
  public abstract SortedSetMultimap<K, V> delegate();

  @Override
  @CheckForNull
  public Comparator<? super V> valueComparator() {
    // Null passes through, as CheckForNull marks, when the delegate reports no comparator.
    return delegate().valueComparator();
  }

  @Override
  public SortedSet<V> get(@ParametricNullness final K key) {
    return delegate().get(key);
  }

  @Override
  public SortedSet<V> removeAll(
      @CheckForNull final Object object) {
    return delegate().removeAll(object);
  }

  @Override
  public SortedSet<V> replaceValues(@ParametricNullness final K key, final Iterable<? extends V> values) {
    return delegate().replaceValues(key, values);
  }
}
