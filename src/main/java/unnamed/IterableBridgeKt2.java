/*
 * Static helpers that pass a value to a GraphBase and return the Iterable from its iterableFor or
 * secondaryIterableFor method.
 */
package unnamed;

public final class IterableBridgeKt2 {
  public static Iterable asIterable(GraphBase base, Object value) { return base.iterableFor(value); }
  public static Iterable asIterableSecondary(GraphBase base, Object value) { return base.secondaryIterableFor(value); }
}
