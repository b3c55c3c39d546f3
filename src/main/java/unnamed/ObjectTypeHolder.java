/*
 * Holds one shared anonymous TypeTokens.Token subclass for Object, created at class load and
 * returned by getTypeToken.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ObjectTypeHolder {

    @NotNull
    private static final TypeTokens.Token<Object> TYPE_TOKEN = new TypeTokens.Token<Object>() {
    };

    @NotNull
    public static final TypeTokens.Token<Object> getTypeToken() {
        return TYPE_TOKEN;
    }
}
