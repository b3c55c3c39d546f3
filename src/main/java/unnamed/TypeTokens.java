package unnamed;

/** Type tokens: an anonymous subclass of {@link Token} keeps its type argument at run time. */
public final class TypeTokens {
    private TypeTokens() {
    }

    public abstract static class Token<T> {
        public java.lang.reflect.Type getType() {
            return ((java.lang.reflect.ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
    }
}
