package unnamed;

import com.google.common.annotations.GwtIncompatible;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * A static factory for producing atomic array and reference wrapper instances for {@link
 * AtomicReferenceArray} and {@link AtomicReference}.
 */
@ElementTypesAreNonnullByDefault
@GwtIncompatible
public final class AtomicFactory {
  public static <E> AtomicReferenceArray<E> newArrayOfLength(int length) {
    return new AtomicReferenceArray<>(length);
  }

  public static <E> AtomicReferenceArray<E> newArrayFrom(E[] array) {
    return new AtomicReferenceArray<E>(array);
  }

  public static <V> AtomicReference<V> newEmptyReference() {
    return new AtomicReference<V>();
  }

  public static <V> AtomicReference<V> newReference(
      @ParametricNullness V value) {
    return new AtomicReference<V>(value);
  }

  private AtomicFactory() {}
}
