/*
 * Static forwarders calling IterableSource's asIterable and toIterable on the given receiver.
 */
package unnamed;

public final class IterableBridgeKt {
   public static Iterable asIterable(IterableSource _this, Object o) {
      return _this.asIterable(o);
   }

   public static Iterable toIterable(IterableSource _this, Object o) {
      return _this.toIterable(o);
   }
}
