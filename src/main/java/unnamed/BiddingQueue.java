/*
 * Keeps its loaders as a chain that starts at firstLoader and follows getNext(). requestAd goes
 * through startRequest, which starts every available loader. canShowAd and showAd both choose
 * through peekLoader, so a subclass that overrides those two methods changes all three paths. A
 * loader added to the queue gets the queue set on it, and a removed one has it cleared to null.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** A bidding queue: all its loaders load at once, and the dearest that has loaded is shown. */
public class BiddingQueue extends BidAdLoaderQueue {

    public BiddingQueue(ReaderState state, PositionConfigBean config) {
        super(state, config);
    }

    @Override
    public void startRequest() {
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNext()) {
            if (loader.isAvailable()) {
                loader.load();
            }
        }
    }

    @Override
    public void requestAd() {
        startRequest();
    }

    @Override
    public AdLoader peekLoader(boolean allowFallback) {
        AdLoader best = null;
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNext()) {
            // Strict greater-than keeps the earlier loader on a tie: prices 5, 8, 8 in chain order
            // pick the first 8; loaders not yet loaded, or expired, never count.
            if (loader.isLoaded() && !loader.isExpired() && (best == null || loader.getPrice() > best.getPrice())) {
                best = loader;
            }
        }
        return best;
    }

    @Override
    public boolean canShowAd() {
        return peekLoader(false) != null;
    }

    @Override
    public void showAd(Activity activity, int slot) {
        AdLoader loader = peekLoader(false);
        // With no loaded, unexpired loader the call does nothing.
        if (loader != null) {
            loader.show(activity, slot);
        }
    }

    @Override
    public void release() {
        clearLoaders(true);
    }

    @Override
    public void onLoaderAdded(AdLoader loader) {
        loader.setQueue(this);
    }

    @Override
    public void onLoaderRemoved(AdLoader loader) {
        loader.setQueue(null);
    }
}
