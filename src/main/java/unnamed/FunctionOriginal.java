package unnamed;

/** The original declaration of a function, before substitution. */
public interface FunctionOriginal {
}
