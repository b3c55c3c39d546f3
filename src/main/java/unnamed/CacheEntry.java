package unnamed;

/** An entry of a cache, as an entry lookup finds it. */
public interface CacheEntry {
}
