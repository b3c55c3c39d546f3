package unnamed;

/** The view holder an ad view factory makes. */
public interface AdLoaderListener {
}
