package unnamed;

/** Hears the cached ad of a kind that a fetch found, or null when the cache holds none. */
public interface FetchCallback {
    void onResult(CachedAd cachedAd);
}
