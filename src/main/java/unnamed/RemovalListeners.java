/*
 * Wraps a CacheRemovalListener so that each removal notification is handed to an Executor and
 * delivered on whatever thread that executor uses, not on the thread that caused the removal. Both
 * arguments are checked for null when the wrapper is built.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.cache.RemovalNotification;

import java.util.concurrent.Executor;

@ElementTypesAreNonnullByDefault
@GwtIncompatible
public final class RemovalListeners {
  private RemovalListeners() {}
  public static <K, V> CacheRemovalListener<K, V> asyncRemovalListener(
       CacheRemovalListener<K, V> listener, Executor executor) {
    // checkNotNull throws NullPointerException here, when the wrapper is built, instead of at the
    // first removal.
    Preconditions.checkNotNull(listener);
    Preconditions.checkNotNull(executor);
    return new CacheRemovalListener<K, V>() {
      @Override
      public void onRemoval( RemovalNotification<K, V> notification) {
        // Each notification becomes its own Runnable, so delivery order and any exception thrown
        // by the listener depend on the executor, not on the caller.
        executor.execute(
            new Runnable() {
              @Override
              public void run() {
                listener.onRemoval(notification);
              }
            });
      }
    };
  }
}
