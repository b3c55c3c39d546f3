package unnamed;

/** What the cache tells of an ad it holds: its kind, its price and how long it stays valid. */
public class CachedAd {
    public final int typeId;
    public final double ecpm;
    public final long remainingMillis;

    public CachedAd(int typeId, double ecpm, long remainingMillis) {
        this.typeId = typeId;
        this.ecpm = ecpm;
        this.remainingMillis = remainingMillis;
    }
}
