package unnamed;

/** Where a chunk source reports loading errors. */
public interface ErrorThrower {
}
