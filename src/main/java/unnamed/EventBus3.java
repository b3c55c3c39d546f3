/*
 * Process-wide facade for loader lookup and listener registration. getInstance returns the single
 * instance held by Holder. search delegates to AdLoaderSelector.buildLoaderList, and register and
 * unregister forward to the AdStatistics singleton. Each method times its delegate call with
 * System.currentTimeMillis and prints the elapsed milliseconds only when they exceed a fixed
 * threshold.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class EventBus3 {
    private final List<EventListener<LoaderItem>> listeners = new ArrayList<>();

    public EventBus3() {
    }

    /**
     * Goes through Holder, so the instance is created on the first call rather than when EventBus3
     * itself loads.
     */
    public static EventBus3 getInstance() {
        long start = System.currentTimeMillis();
        EventBus3 instance = EventBus3.Holder.getInstance();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1738832710542L) {
            System.out.println(cost + "ms)");
        }

        return instance;
    }

    /**
     * The list AdLoaderSelector builds for this position id and last loader is returned as is,
     * with no copy or filtering.
     */
    public List<LoaderItem> search(@NonNull String adPositionId, int lastLoader) {
        long start = System.currentTimeMillis();
        List<LoaderItem> loaders = AdLoaderSelector.buildLoaderList(adPositionId, lastLoader);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1738832710542L) {
            System.out.println(cost + "ms)");
        }

        return loaders;
    }

    public boolean register(EventListener<LoaderItem> listener) {
        long start = System.currentTimeMillis();
        // The boolean comes straight from AdStatistics.addListener, so its meaning, including for
        // a duplicate listener, is decided there.
        boolean registered = AdStatistics.getInstance().addListener(listener);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1738832710542L) {
            System.out.println(cost + "ms)");
        }

        return registered;
    }

    public void unregister(EventListener<LoaderItem> listener) {
        long start = System.currentTimeMillis();
        AdStatistics.getInstance().removeListener(listener);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1738832710542L) {
            System.out.println(cost + "ms)");
        }

    }

    public static final class Holder {
        /**
         * Built during Holder's class initialization, which the JVM runs once, so concurrent first
         * calls see the same instance.
         */
        private static final EventBus3 INSTANCE = new EventBus3();

        private Holder() {
        }

        public static EventBus3 getInstance() {
            long start = System.currentTimeMillis();
            EventBus3 instance = INSTANCE;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1738832710542L) {
                System.out.println(cost + "ms)");
            }

            return instance;
        }
    }
}
