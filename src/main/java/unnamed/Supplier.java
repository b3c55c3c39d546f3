package unnamed;

/** A provider of one value (the dependency-injection providers of the app implement it). */
public interface Supplier {
    Object get();
}
