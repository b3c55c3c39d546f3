/*
 * Adds a non-null content type and enabled and visible flags to AdSettingsProvider.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TypedItem extends AdSettingsProvider {

    @NotNull
    ContentType getType();

    boolean isEnabled();

    boolean isVisible();
}
