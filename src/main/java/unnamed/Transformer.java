/*
 * Generic one-argument function from F to T whose result callers may ignore; nullness follows the
 * type parameters.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.annotation.CheckForNull;

@GwtCompatible
@ElementTypesAreNonnullByDefault
public interface Transformer<F, T> {
  @CanIgnoreReturnValue
  @ParametricNullness
  T apply(@ParametricNullness F input);

  @Override
  boolean equals(@CheckForNull Object obj);
}
