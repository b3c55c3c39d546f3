package unnamed;

/** Limits how often an entry may happen: entries are recorded, evaluated and released. */
public interface RateLimiter {
    void recordEntry(String first, String second, String kind);

    int evaluate(String name, String kind, String detail, boolean bypass, boolean flag);

    void releaseEntry(String first, String second, String kind, int code, String detail);
}
