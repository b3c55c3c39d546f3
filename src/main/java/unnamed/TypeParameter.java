package unnamed;

/** A type parameter of a generic declaration. */
public interface TypeParameter {
}
