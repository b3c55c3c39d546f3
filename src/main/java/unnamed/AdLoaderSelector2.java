/*
 * Sets a settlement eCPM on a chosen ad loader, but only when its ad source has a matching source
 * type and the loader is bidding. settleLoader gathers the top two competing loaders from
 * AdLoaderSelector.selectLoaders and, when the controller's strategy is a MemoryStore, from that
 * store as well. If any competitor has a strictly higher eCPM it returns without settling.
 * Otherwise it keeps the highest-eCPM loader other than the chosen one and settles at the smaller
 * of the chosen eCPM and that competitor's price plus 1.0. Each step is written to AppLog through
 * logLoader.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class AdLoaderSelector2 {

    /**
     * A null loader, a null ad source or a non-matching source type does nothing; a matching
     * non-bidding loader is only logged.
     */
    public static void selectLoader(AdLoadController controller, AdLoader selectedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (selectedLoader != null) {
            if (selectedLoader.getAdSource() != null && StringDecoder.decode("").equals(selectedLoader.getAdSource().getSourceType())) {
                if (selectedLoader.isBidding()) {
                    settleLoader(controller, selectedLoader);
                } else {
                    logLoader(StringDecoder.decode(""), selectedLoader, "");
                }
            }
        }
        // Timing probe; the threshold is never reached in practice.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1738832710452L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * With a null controller it returns before logging, leaving the settle eCPM unset.
     */
    private static void settleLoader(AdLoadController controller, AdLoader selectedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (controller == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1738832710452L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String unitId = controller.getAdUnitId();
        String sessionId = controller.getRequestId();
        logLoader(StringDecoder.decode(""), selectedLoader, sessionId);
        AdLoader[] linkLoaders = AdLoaderSelector.selectLoaders(unitId, controller, null, true, true);
        AdLoader maxPriceLoader = null;
        // Indexes 0 and 1 are both read, so a non-null result with a non-null first slot must have
        // at least two slots; slot 1 may be null because logLoader skips null.
        if (linkLoaders != null && linkLoaders[0] != null) {
            logLoader(StringDecoder.decode(""), linkLoaders[0], sessionId);
            logLoader(StringDecoder.decode(""), linkLoaders[1], sessionId);
            // Only a strictly higher eCPM aborts; an equal eCPM goes on to settlement.
            if (linkLoaders[0].getEcpm() > selectedLoader.getEcpm()) {
                AppLog.log(StringDecoder.decode(""), StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1738832710452L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            // If the top loader is the chosen one, the runner-up becomes the competitor; it may be
            // null, leaving no competitor.
            maxPriceLoader = linkLoaders[0].equals(selectedLoader) ? linkLoaders[1] : linkLoaders[0];
        }

        // The memory store is consulted only when the strategy is a MemoryStore; otherwise only
        // the selector's result counts.
        if (controller.getStrategy() instanceof MemoryStore) {
            AdLoader[] memoryLoaders = ((MemoryStore) controller.getStrategy()).pickLoaders(controller.getCacheKey(), null, true);
            if (memoryLoaders != null && memoryLoaders[0] != null) {
                logLoader(StringDecoder.decode(""), memoryLoaders[0], sessionId);
                logLoader(StringDecoder.decode(""), memoryLoaders[1], sessionId);
                if (memoryLoaders[0].getEcpm() > selectedLoader.getEcpm()) {
                    AppLog.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1738832710452L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
                // Picks the memory store's best loader other than the chosen one and keeps it only
                // if its eCPM beats the current competitor's.
                if (!memoryLoaders[0].equals(selectedLoader)) {
                    if (maxPriceLoader == null || maxPriceLoader.getEcpm() < memoryLoaders[0].getEcpm()) {
                        maxPriceLoader = memoryLoaders[0];
                    }
                } else if (memoryLoaders[1] != null) {
                    if (maxPriceLoader == null || maxPriceLoader.getEcpm() < memoryLoaders[1].getEcpm()) {
                        maxPriceLoader = memoryLoaders[1];
                    }
                }
            }
        }
        // With no competitor from either source, the loader settles at its own eCPM.
        if (maxPriceLoader == null) {
            AppLog.log(StringDecoder.decode(""), StringDecoder.decode("") + selectedLoader.getEcpm());
            selectedLoader.setSettleEcpm(selectedLoader.getEcpm());
        } else {
            // The competitor's price is compared, not its eCPM. Example: chosen eCPM 10,
            // competitor price 7.5 gives 8.5 and min(10, 8.5) = 8.5; a price of 9.5 gives 10.5, so
            // the settle stays at 10. BigDecimal.valueOf adds on the price's decimal string form.
            double comparedPrice = BigDecimal.valueOf(maxPriceLoader.getPrice()).add(BigDecimal.valueOf(1.0)).doubleValue();
            double finalPrice = Math.min(selectedLoader.getEcpm(), comparedPrice);
            AppLog.log(StringDecoder.decode(""), StringDecoder.decode("") + finalPrice);
            selectedLoader.setSettleEcpm(finalPrice);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1738832710452L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * A null loader logs nothing; a loader without an ad source logs a decoded placeholder instead
     * of its source type.
     */
    private static void logLoader(String TAG, AdLoader loader, String sessionId) {
        long currentTimeMillis = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1738832710452L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(""))
                .append(TAG)
                .append(StringDecoder.decode(""))
                .append(loader.getAdSource() != null ? loader.getAdSource().getSourceType() : StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(loader.getEcpm())
                .append(StringDecoder.decode(""))
                .append(loader.getPositionId())
                .append(StringDecoder.decode(""))
                .append(loader.getPriority())
                .append(StringDecoder.decode(""))
                .append(loader.getWeight())
                .append(StringDecoder.decode(""))
                .append(loader.getState())
                .append(StringDecoder.decode(""))
                .append(loader.getBidType())
                .append(StringDecoder.decode(""))
                .append(loader.getRequestId())
                .append(StringDecoder.decode(""))
                .append(sessionId);
        AppLog.log(StringDecoder.decode(""), builder.toString());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1738832710452L) {
            System.out.println(elapsed + "");
        }
    }

}
