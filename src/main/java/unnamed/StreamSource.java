/*
 * Marker interface: a TypedMessage subtype that adds no members.
 */
package unnamed;

public interface StreamSource extends TypedMessage {}
