/*
 * Lets callers get a type's default MessageInstance and ask whether this object is initialized.
 */
package unnamed;

public interface TypedMessage {
    MessageInstance getDefaultInstanceForType();

    boolean isInitialized();
}
