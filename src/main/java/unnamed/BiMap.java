/*
 * Extends Map with forcePut and inverse, and narrows values() to a Set.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@GwtCompatible
public interface BiMap<K, V> extends Map<K, V> {
    @Override
    @CheckForNull
    @CanIgnoreReturnValue
    V put(@ParametricNullness K key, @ParametricNullness V value);

    @CheckForNull
    @CanIgnoreReturnValue
    V forcePut(@ParametricNullness K key, @ParametricNullness V value);

    @Override
    void putAll(Map<? extends K, ? extends V> map);

    @Override
    Set<V> values();

    /**
     * Gives a BiMap with the key and value types swapped.
     */
    BiMap<V, K> inverse();
}
