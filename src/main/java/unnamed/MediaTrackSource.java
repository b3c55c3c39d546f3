/*
 * A TypedMessage subtype that declares no members of its own.
 */
package unnamed;

public interface MediaTrackSource extends TypedMessage {

}
