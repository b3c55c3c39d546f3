package unnamed;

/** A resource a {@link WrappedSupplier} provides; its users read nothing of it. */
public final class Resource {
}
