package unnamed;

/** A request that a request transformer rewrites. */
public interface HttpRequest {
}
