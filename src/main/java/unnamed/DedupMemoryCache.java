/*
 * Memory cache wrapper that delegates every operation to another cache, except that `put` first
 * removes one stored key that the supplied comparator treats as equal to the new key. Reads,
 * removals, key listing and clearing pass straight through. Deduplication therefore depends
 * entirely on how the comparator defines equality.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.Collection;
import java.util.Comparator;

public class DedupMemoryCache implements MemoryCache {

    private final MemoryCache delegate;
    private final Comparator<String> keyComparator;

    public DedupMemoryCache(MemoryCache delegate, Comparator<String> keyComparator) {
        this.delegate = delegate;
        this.keyComparator = keyComparator;
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public Bitmap get(String key) {
        return delegate.get(key);
    }

    @Override
    public Collection<String> keys() {
        return delegate.keys();
    }

    @Override
    public Bitmap remove(String key) {
        return delegate.remove(key);
    }

    /**
     * Scans the delegate's keys under a lock on the delegate and removes the first key comparing
     * as 0. For example, if the comparator returns 0 for "a" against stored "b", then "b" is
     * evicted and "a" is inserted. The final insert runs after the lock is released, and its
     * result is the delegate's return value.
     */
    @Override
    public boolean put(String key, Bitmap value) {
        synchronized (delegate) {
            String existingKey = null;
            for (String tempKey : delegate.keys()) {
                if (keyComparator.compare(key, tempKey) == 0) {
                    existingKey = tempKey;
                    break;
                }
            }
            if (existingKey != null) {
                delegate.remove(existingKey);
            }
        }
        return delegate.put(key, value);
    }
}
