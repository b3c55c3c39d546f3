/*
 * Adds to BaseValue a getter for a held value, which may be null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface ValueHolder extends BaseValue {
    @Nullable
    Object getValue();
}
