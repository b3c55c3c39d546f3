package unnamed;

/** A declaration that has a scope of members. */
public interface Scoped {
}
