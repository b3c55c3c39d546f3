package unnamed;

/** The view holder an ad view factory makes. */
public interface AdLoaderListener {
    /** Draws {@code ad} in the holder's views and puts them in its container. */
    void bind(BaseNativeAd<?> ad);
}
