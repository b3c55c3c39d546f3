/*
 * Maps a non-null HTTP request to a replacement request, or null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RequestTransformer {
    @Nullable
    HttpRequest transform(@NotNull HttpRequest request);
}
