package unnamed;

/** Called back by an ad SDK part. */
public interface AdCallback2 {
}
