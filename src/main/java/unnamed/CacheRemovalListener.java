/*
 * Callback that gets a RemovalNotification whenever an entry with key type K and value type V is
 * removed.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.cache.RemovalNotification;

@ElementTypesAreNonnullByDefault
@GwtCompatible
public interface CacheRemovalListener<K, V> {
	void onRemoval(RemovalNotification<K, V> notification);
}
