package unnamed;

/** The base URLs a chunk source has excluded after failures. */
public interface UrlExclusionList {
}
