package unnamed;

/** A declaration with type parameters, of declaration type T. */
public interface Generic<T> {
}
