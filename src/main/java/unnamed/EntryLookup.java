/*
 * Looks up a CacheEntry by string key and reports whether lookup is enabled.
 */
package unnamed;



import com.google.common.annotations.GwtIncompatible;

@ElementTypesAreNonnullByDefault
@GwtIncompatible
public interface EntryLookup {
  CacheEntry getEntry(String key);

  boolean isEnabled();
}
