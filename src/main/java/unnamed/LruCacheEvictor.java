/*
 * Keeps cache spans sorted by last touch time and removes the least recently touched ones through
 * the cache until the tracked size plus the needed space fits maxBytes; the cache's callbacks keep
 * the set and currentSize in step.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.cache.CacheEvictor;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.cache.Cache;

import java.util.TreeSet;

/**
 * Evicts least recently used {@link CacheSpan}s from the {@link Cache} until there is enough space
 * for a newly added span.
 */
public final class LruCacheEvictor implements CacheEvictor {

  private final TreeSet<CacheSpan> lruSpans;
  private final long maxBytes;

  private long currentSize;

  /**
   * @param maxBytes The maximum size of the cache in bytes.
   */
  public LruCacheEvictor(long maxBytes) {
    this.maxBytes = maxBytes;
    lruSpans =
        new TreeSet<>(
            (lhs, rhs) -> {
              long lastTouchTimestampDelta = lhs.lastTouchTimestamp - rhs.lastTouchTimestamp;
              // Equal timestamps fall back to the spans' own order, so distinct spans are not
              // dropped as TreeSet duplicates.
              return lastTouchTimestampDelta == 0 ? lhs.compareTo(rhs)
                  : lhs.lastTouchTimestamp < rhs.lastTouchTimestamp ? -1 : 1;
            });
  }

  @Override
  public boolean requiresCacheSpanTouches() {
    return true;
  }

  // CacheEvictor implementation.

  @Override
  public void onCacheInitialized() {
    // Do nothing.
  }

  @Override
  public void onStartFile(Cache cache, String key, long position, long length) {
    // An unknown length reserves nothing here; onSpanAdded still evicts once the span arrives.
    if (length != C.LENGTH_UNSET) {
      evictUntil(cache, length);
    }
  }

  @Override
  public void onSpanAdded(Cache cache, CacheSpan span) {
    lruSpans.add(span);
    currentSize += span.length;
    evictUntil(cache, 0);
  }

  @Override
  public void onSpanRemoved(Cache cache, CacheSpan span) {
    lruSpans.remove(span);
    currentSize -= span.length;
  }

  @Override
  public void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan) {
    // Removing then re-adding re-sorts the span under its new touch time.
    onSpanRemoved(cache, oldSpan);
    onSpanAdded(cache, newSpan);
  }

  // Internal methods.

  private void evictUntil(Cache cache, long requiredSpace) {
    // The loop ends only because removeSpan calls back onSpanRemoved; e.g. maxBytes 100, size 80,
    // 30 needed: evict oldest until size is 70 or less.
    while (currentSize + requiredSpace > maxBytes && !lruSpans.isEmpty()) {
      cache.removeSpan(lruSpans.first());
    }
  }
}
