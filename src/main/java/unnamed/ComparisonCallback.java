/*
 * Callback contract deciding a boolean result from an old and new item.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ComparisonCallback {
	boolean compare(@NotNull Item oldItem, @NotNull Item newItem);
}
