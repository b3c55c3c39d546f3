package unnamed;

/** Told the outcome of an ad load. */
public interface LoadCallback {
}
