package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.ElementTypesAreNonnullByDefault;

@ElementTypesAreNonnullByDefault
@GwtIncompatible
public interface EntryLookup {
  CacheEntry getEntry(String key);

  boolean isEnabled();
}
