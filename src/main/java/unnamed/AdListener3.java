package unnamed;

/** Listens to an ad SDK part. */
public interface AdListener3 {
}
