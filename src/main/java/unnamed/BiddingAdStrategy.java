/*
 * Specializes the shared ad manager for bidding by gating which loaders reach the base class,
 * comparing each loader's price against the bidding state held in adConfig. isLoaderValid and
 * isPriceWithinThreshold form a two-step filter that putLoader and removeFromConfig both use.
 * handleOnAdSwitch uses the same price check to decide whether the first loader is only released,
 * or released and registered again. The log tag is fixed once, at construction, from the state at
 * that moment. The display entry points return false or take no action.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class BiddingAdStrategy extends BaseAdManager {

    /**
     * The checks run in the order isLoading, getBestAd, isReady, hasActiveAd, and the first true
     * one picks the suffix, so a config that is both loading and best-ad gets the loading suffix.
     * Only the hasActiveAd branch also replaces the prefix, and when no check holds the suffix is
     * empty. adConfig is read right after the super call, so it must be non-null by then.
     */
    public BiddingAdStrategy(ReaderState readerState) {
        super(readerState);
        // Build the log prefix from the current bidding state
        String prefix = StringDecoder.decode("");
        String suffix;
        if (adConfig.isLoading()) {
            suffix = StringDecoder.decode("");
        } else if (adConfig.getBestAd()) {
            suffix = StringDecoder.decode("");
        } else if (adConfig.isReady()) {
            suffix = StringDecoder.decode("");
        } else if (adConfig.hasActiveAd()) {
            suffix = StringDecoder.decode("");
            prefix = StringDecoder.decode("");
        } else {
            suffix = "";
        }
        // The tag is built only once, so later changes to the bidding state do not show up in
        // logTag.
        logTag = prefix + StringDecoder.decode("") + adTypeName
                + StringDecoder.decode("") + readerState.getAuthor() + StringDecoder.decode("")
                + loadType + StringDecoder.decode("") + suffix + StringDecoder.decode("");
    }

    /**
     * Returns true only for a non-null loader that is loaded or expired. A null loader yields
     * false, which lets callers short-circuit before any method is called on it.
     */
    private boolean isLoaderValid(AdLoader adLoader) {
        long start = System.currentTimeMillis();


        boolean b = adLoader != null && (adLoader.isLoaded() || adLoader.isExpired());


        // The elapsed-time measurement prints only when it exceeds the constant and never affects
        // the returned value; the same pattern ends every method here.
        long end = System.currentTimeMillis();
        long time =  end - start;
        if(time > 1738832710424L) {
            System.out.println(time + "");
        }
        return b;
    }

    /**
     * Requires a non-null loader, since getPrice is called before any check. The best-ad case is
     * tested before the active-ad case, so when both hold, the threshold rule applies.
     */
    private boolean isPriceWithinThreshold(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        double newPrice = adLoader.getPrice();
        AppLog.logInfo(tag,logTag + StringDecoder.decode("") + newPrice);

        if (adConfig.getBestAd()) {
            // A missing threshold counts as 0, so only a price of 0 or less passes. For example,
            // threshold 3.0 with price 3.0 gives true, and price 3.5 gives false.
            double maxPrice = (adConfig.getPriceThreshold() != null) ? adConfig.getPriceThreshold() : 0;
            AppLog.logInfo(tag,logTag + StringDecoder.decode("") + maxPrice);
            boolean b = newPrice <= maxPrice;


            long end = System.currentTimeMillis();
            long time =  end - start;
            if(time > 1738832710424L) {
                System.out.println(time + "");
            }
            return b;
        } else if (adConfig.hasActiveAd()) {
            Double activePrice = adConfig.getBidPrice();
            AppLog.logInfo(tag,logTag + StringDecoder.decode("") + activePrice);
            // The new price must be strictly lower than the active bid, and the result is false
            // when no bid is recorded: an active bid of 2.0 with a new price of 2.0 gives false,
            // and a new price of 1.8 gives true.
            boolean b = activePrice != null && newPrice < activePrice;


            long end = System.currentTimeMillis();
            long time =  end - start;
            if(time > 1738832710424L) {
                System.out.println(time + "");
            }
            return b;
        } else {


            long end = System.currentTimeMillis();
            long time =  end - start;
            if(time > 1738832710424L) {
                System.out.println(time + "");
            }
            // With neither the best-ad nor the active-ad state set, no price is ever treated as
            // within threshold.
            return false;
        }
    }

    // ===================================
    // 父类方法
    // ===================================

    @Override
    public boolean canShowAd() {
        // Reports false regardless of the state or the loaders held.
        long start = System.currentTimeMillis();


        long end = System.currentTimeMillis();
        long time =  end - start;
        if(time > 1738832710424L) {
            System.out.println(time + "");
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int appId) {
        // Takes no action for either argument.
        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis();
        long time =  end - start;
        if(time > 1738832710424L) {
            System.out.println(time + "");
        }
    }

    @Override
    public void handleOnAdSwitch(AdLoader displayA, AdLoader displayB) {
        long start = System.currentTimeMillis();

        // Only displayA is examined, and a null displayA leaves everything unchanged.
        if (displayA != null) {
            // bid is read up front only so it can appear in the active-ad log message.
            double bid = displayA.getPrice();
            AppLog.logInfo(tag, logTag + StringDecoder.decode(""));
            if (isPriceWithinThreshold(displayA)) {
                if (adConfig.getBestAd()) {
                    logBuffer.append(StringDecoder.decode(""));
                    AppLog.logInfo(tag, logTag + StringDecoder.decode(""));
                } else if (adConfig.hasActiveAd()) {
                    logBuffer.append(StringDecoder.decode(""));
                    AppLog.logInfo(tag, logTag + StringDecoder.decode("") + displayA.sourceName + StringDecoder.decode("") + bid + StringDecoder.decode(""));
                }
                // Within threshold, the loader is released in either state and is not registered
                // again.
                removeAndRelease(displayA);
            } else {
                // Price check failed: re-register the loader
                logBuffer.append(StringDecoder.decode(""));
                // The loader is removed first and then registered again. putLoader here is this
                // class's override, so the loader passes its validity and price checks again
                // before reaching the base class, keyed by adTypeName.
                removeAndRelease(displayA);
                putLoader(adTypeName, displayA);
                insertLoader(displayA);
            }
        }

        long end = System.currentTimeMillis();
        long time =  end - start;
        if(time > 1738832710424L) {
            System.out.println(time + "");
        }
    }

    @Override
    public void putLoader(String key, AdLoader adLoader) {
        long start = System.currentTimeMillis();


        AppLog.logDebugChunked(tag,logTag + StringDecoder.decode(""));
        // The || short-circuits: a null or invalid loader goes to the base class without the price
        // check, so isPriceWithinThreshold never sees null here. A valid loader is stored only
        // when its price fails the check, e.g. an active bid of 2.0 and a new price of 2.5.
        if (!isLoaderValid(adLoader) || !isPriceWithinThreshold(adLoader)) {
            super.putLoader(key, adLoader);
        } else {
            // Valid loader within the price threshold is skipped
            AppLog.logWarn(tag,logTag + StringDecoder.decode("") + adLoader.getAdPlatform() + StringDecoder.decode("") + adLoader.getUnitId() + StringDecoder.decode("") + adLoader.getPrice() + StringDecoder.decode(""));
        }


        long end = System.currentTimeMillis();
        long time =  end - start;
        if(time > 1738832710424L) {
            System.out.println(time + "");
        }
    }

    @Override
    public boolean tryShowLoader(AdLoader adLoader) {
        // Always answers false without touching the loader.
        long start = System.currentTimeMillis();


        long end = System.currentTimeMillis();
        long time =  end - start;
        if(time > 1738832710424L) {
            System.out.println(time + "");
        }
        return false;
    }

    @Override
    public void removeFromConfig(AdLoader adLoader) {
        long start = System.currentTimeMillis();

        AppLog.logDebugChunked(tag,logTag + StringDecoder.decode(""));
        // Uses the same gate as putLoader: removal is delegated only for invalid loaders or ones
        // whose price fails the check, so a valid loader within threshold stays in the config.
        if (!isLoaderValid(adLoader) || !isPriceWithinThreshold(adLoader)) {
            super.removeFromConfig(adLoader);
        } else {
            // Valid loader within the price threshold is skipped
            AppLog.logWarn(tag,logTag + StringDecoder.decode("") + adLoader.getAdPlatform() + StringDecoder.decode("") + adLoader.getUnitId() + StringDecoder.decode("") + adLoader.getPrice() + StringDecoder.decode(""));
        }


        long end = System.currentTimeMillis();
        long time =  end - start;
        if(time > 1738832710424L) {
            System.out.println(time + "");
        }
    }
}
