/*
 * Tree node contract adding a nullable parent, a non-null copy and visitor dispatch with data.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TreeVisitable extends TreeNode, Traversable {
   @Nullable
   TreeVisitable getParent();

   @NotNull
   TreeVisitable copy();

   <R, D> R accept(Visitor<R, D> visitor, D data);
}
