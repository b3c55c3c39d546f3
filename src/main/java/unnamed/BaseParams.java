package unnamed;

/** The common supertype of the pieces that extend it. */
public interface BaseParams {
}
