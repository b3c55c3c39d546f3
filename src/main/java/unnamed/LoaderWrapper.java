package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** A loader in a sorted set of candidates: dearest first, then by priority, then the first added. */
public class LoaderWrapper implements Comparable<LoaderWrapper> {
    private static long sequence;
    public final AdLoader loader;
    private final long order;

    public LoaderWrapper(AdLoader loader) {
        this.loader = loader;
        synchronized (LoaderWrapper.class) {
            order = sequence++;
        }
    }

    @Override
    public int compareTo(LoaderWrapper other) {
        int byPrice = Double.compare(other.loader.getPrice(), loader.getPrice());
        if (byPrice != 0) {
            return byPrice;
        }
        int byPriority = Integer.compare(other.loader.getPriority(), loader.getPriority());
        return byPriority != 0 ? byPriority : Long.compare(order, other.order);
    }
}
