/*
 * Adds nothing to BaseCallback and only gives extraction callbacks their own type.
 */
package unnamed;

public interface ExtractionCallback extends BaseCallback {
}
