package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** The waterfall of one priority: its loaders load in turn, and the first that has loaded is shown. */
public class WaterfallQueue extends AdWaterfall {

    public WaterfallQueue(ReaderState state) {
        super(state);
    }

    @Override
    public void release() {
        clearLoaders(true);
    }

    @Override
    public boolean canShowAd() {
        return peekLoader(false) != null;
    }

    @Override
    public void showAd(Activity activity, int slot) {
        AdLoader loader = peekLoader(false);
        if (loader != null) {
            loader.buildLoader(context, getAdConfig(), tracker, placeId, adListener).show(activity, slot);
        }
    }
}
